/*
 * Click listener whose debounced click handler does nothing at all.
 */
package feedback.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class EmptyClickListener
  extends BaseActivity.NoDoubleClickListener
{
  @Override
  public final void onNoDoubleClick(View paramView) {}
}
