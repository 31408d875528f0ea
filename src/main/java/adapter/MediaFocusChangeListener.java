/*
 * Keeps a media row's delete button focusable only while that row's container or the button itself
 * has focus. Action 0 is attached to the container and any other value to the button. When focus
 * moves from the container to the button, the button stays focusable; when focus leaves both, it
 * becomes unfocusable again.
 */
package adapter;

import android.view.View;

public final class MediaFocusChangeListener implements View.OnFocusChangeListener {

  public final int action;
  public final MediaViewHolder holder;

  public MediaFocusChangeListener(final MediaViewHolder holder, final int action) {
    this.action = action;
    this.holder = holder;
  }

  @Override
  public final void onFocusChange(final View v, final boolean hasFocus) {
    switch (action) {
      case 0: if (hasFocus) holder.deleteButton.setFocusable(true);
      else if (!holder.deleteButton.hasFocus()) holder.deleteButton.setFocusable(false);
      break;

      default: if (!hasFocus && !holder.itemContainer.hasFocus()) holder.deleteButton.setFocusable(false);
    }
  }
}
