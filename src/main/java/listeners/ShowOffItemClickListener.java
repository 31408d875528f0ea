package listeners;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.rootbaselibrary.global.ShowOffState;

import adapter.LoadMoreAdapter;
import navigation.ArouterNavigator;

/**
 * Positions 0 to 2 open ShowOffActivity with DEVICE_DOC; any other position does nothing.
 */
public final class ShowOffItemClickListener implements OnItemClickListener {
    @Override
    public final void onItemClick(LoadMoreAdapter loadMoreAdapter, View view, int i) {
        if (i == 0) {
            ArouterNavigator navigator = ArouterNavigator.getInstance();
            ShowOffState showOffState = ShowOffState.DEVICE_DOC;
            navigator.getClass();
            // Position 0 sends IS_P2_PRO true and position 1 sends it false. Position 2 sends
            // IS_P2_D true and no IS_P2_PRO extra.
            ArouterNavigator.build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", showOffState).withBoolean("IS_P2_PRO", true).navigation();
        } else if (i == 1) {
            ArouterNavigator navigator2 = ArouterNavigator.getInstance();
            ShowOffState showOffState2 = ShowOffState.DEVICE_DOC;
            navigator2.getClass();
            ArouterNavigator.build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", showOffState2).withBoolean("IS_P2_PRO", false).navigation();
        } else if (i == 2) {
            ArouterNavigator navigator3 = ArouterNavigator.getInstance();
            ShowOffState showOffState3 = ShowOffState.DEVICE_DOC;
            navigator3.getClass();
            ArouterNavigator.build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", showOffState3).withBoolean("IS_P2_D", true).navigation();
        }
    }
}
