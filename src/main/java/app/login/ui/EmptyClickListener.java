/*
 * Click listener whose handler does nothing, so a click passed to it has no effect.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class EmptyClickListener extends BaseActivity.NoDoubleClickListener {
    @Override
    public final void onNoDoubleClick(View view) {
    }
}
