/*
 * Opens the ShowOffActivity route with page DEVICE_DOC for the first three list positions, and
 * only the extras differ. Position 0 sets IS_P2_PRO true, 1 sets it false, and 2 sets IS_P2_D true
 * instead. Any other position is ignored.
 */
package listeners;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.rootbaselibrary.global.ShowOffState;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ShowOffItemClickListener implements OnItemClickListener {
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> loadMoreAdapter, View view, int i) {
        if (i == 0) {
            ARouter navigator = ARouter.getInstance();
            ShowOffState showOffState = ShowOffState.DEVICE_DOC;
            navigator.getClass();
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", showOffState).withBoolean("IS_P2_PRO", true).navigation();
        } else if (i == 1) {
            ARouter navigator2 = ARouter.getInstance();
            ShowOffState showOffState2 = ShowOffState.DEVICE_DOC;
            navigator2.getClass();
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", showOffState2).withBoolean("IS_P2_PRO", false).navigation();
        } else if (i == 2) {
            ARouter navigator3 = ARouter.getInstance();
            ShowOffState showOffState3 = ShowOffState.DEVICE_DOC;
            navigator3.getClass();
            // Position 2 sends no IS_P2_PRO extra at all. It sends only IS_P2_D, a different key
            // from the other two positions.
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", showOffState3).withBoolean("IS_P2_D", true).navigation();
        }
    }
}
