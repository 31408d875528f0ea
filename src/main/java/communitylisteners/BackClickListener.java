/*
 * Ends the community screen: each click on the view this listener is set on calls finish on the
 * activity given at construction.
 */
package communitylisteners;

import android.view.View;

import com.dalvitro.settingmodule.community.CommunityActivity;

/** The community page's back button. */
public final class BackClickListener implements View.OnClickListener {
    public final CommunityActivity activity;

    public BackClickListener(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
