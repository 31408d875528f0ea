/*
 * Routes a click on a media row to the adapter's registered OnMobiMediaClickListener, carrying the
 * item and the position captured when the row was bound.
 */
package adapter;

import android.view.View;

import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter$OnMobiMediaClickListener;

public final class MediaActionClickListener implements View.OnClickListener {

  public final MediaAlbumAdapter adapter;
  public final Item item;
  public final int position, action;

  public MediaActionClickListener(final MediaAlbumAdapter adapter, final Item item, final int position, final int action) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
    this.action = action;
  }

  @Override
  public final void onClick(final View v) {
    MobiAlbumMediaAdapter$OnMobiMediaClickListener clickListener = adapter.clickListener;
    // Action 0 opens details, and any other value asks for deletion. Nothing happens when no
    // listener is registered, and the view argument is always passed as null.
    switch (action) {
      case 0: if (clickListener != null) clickListener.onMobiMediaDetailsClick(null, item, position); break;
      default: if (clickListener != null) clickListener.onMobiMediaDeleteClick(null, item, position);
    }
  }
}
