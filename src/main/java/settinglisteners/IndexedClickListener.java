/*
 * Routes a tap through ARouter to one of two settings screens, chosen by the index given at
 * construction.
 */
package settinglisteners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/** Settings home rows: 0 is common questions, 1 is help and feedback. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;

    public IndexedClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Only 0 picks the first screen; any other value, whether negative or above 1, falls to
        // the help screen.
        if (index == 0) {
            ARouter.getInstance().build("/setting/CommonProblemActivity").navigation();
        } else {
            ARouter.getInstance().build("/setting/HelpActivity").navigation();
        }
    }
}
