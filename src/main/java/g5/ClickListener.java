package g5;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/** Kind 2: the language row of the other-settings screen opens the language list. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            ARouter.getInstance().build("/setting/LanguageActivity").navigation();
        }
    }
}
