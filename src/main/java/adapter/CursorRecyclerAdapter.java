/*
 * Feeds a RecyclerView from a database Cursor. swapCursor installs or clears the cursor, and the
 * item count, stable ids, view types and binding all read that cursor after moving it to the
 * requested position. Subclasses supply getViewType and bindViewHolder, which receive the cursor
 * already positioned on the row. When restoreSelection is true, each new cursor also resets
 * selectionManager to every media row it holds.
 */
package adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.SelectedItemCollection;

import album.config.AlbumDefaults;

import com.elbenex.album.internal.entity.Item;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter {

  /**
   * When true, each non-null swapCursor re-selects all media rows of the new cursor.
   * MediaAlbumAdapter sets it back to false whenever an item is deselected.
   */
  public boolean restoreSelection = false;

  public SelectedItemCollection selectionManager;

  public Cursor cursor;

  /**
   * Index of the "_id" column used for stable ids; -1 once the cursor has been cleared.
   */
  public int idColumn;

  public CursorRecyclerAdapter() {
    // Stable ids must be enabled before the adapter is attached, because RecyclerView rejects the
    // change once the adapter has observers.
    setHasStableIds(true);
  }

  // Re-selects every media item of the cursor, skipping date headers
  public final void rebuildSelection() {
    // An absent or empty cursor leaves the current selection untouched, since clearAll is only
    // reached when there is a first row.
    if (cursor == null || !cursor.moveToFirst()) return;
    selectionManager.clearAll();
    do {
      final Item item = Item.valueOf(cursor);
      if (!item.mimeType.equals("DATE") && item.id != -1) selectionManager.add(item);
    } while (cursor.moveToNext());
  }

  public final void swapCursor(final Cursor newCursor) {
    AlbumDefaults.DEFAULT_OPTIONS.logger.logD("RecyclerViewCursorAdapter", "swapCursor: " + newCursor);

    // Passing the current cursor again does nothing, not even a refresh. The replaced cursor is
    // not closed here.
    if (newCursor == cursor) return;

    if (newCursor != null) {
      cursor = newCursor;
      // The selection is rebuilt before notifyDataSetChanged, so the rebind that follows already
      // sees the new selection.
      if (restoreSelection) rebuildSelection();
      idColumn = cursor.getColumnIndexOrThrow("_id");
      notifyDataSetChanged();
    } else {
      // The removal is announced while cursor still holds its rows, because getItemCount reads it.
      // Clearing the cursor first would report zero removed items.
      notifyItemRangeRemoved(0, getItemCount());
      cursor = null;
      idColumn = -1;
    }
  }

  @Override
  public final int getItemCount() {
    final boolean validCursor = cursor != null && !cursor.isClosed();
    if (validCursor) {
      AlbumDefaults.DEFAULT_OPTIONS.logger.logD("onBindViewHolder", "mCursor="+cursor.getCount());
      return cursor.getCount();
    } else {
      AlbumDefaults.DEFAULT_OPTIONS.logger.logD("onBindViewHolder", "mCursor=null");
      return 0;
    }
  }

  @Override
  public final long getItemId(final int position) {
    if (cursor != null && !cursor.isClosed()) {
      if (cursor.moveToPosition(position)) {
        // The id comes from "_id", so an item keeps its id when rows above it are added or
        // removed.
        return cursor.getLong(idColumn);
      } else throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
    } else throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
  }

  @Override
  public final int getItemViewType(final int position) {
    if (cursor.moveToPosition(position)) return getViewType(cursor);
    else throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get item view type.");
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (cursor != null && !cursor.isClosed()) {
      if (cursor.moveToPosition(position)) bindViewHolder(holder, cursor, position);
      else throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");

    } else throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
  }

  public abstract int getViewType(Cursor cursor);

  public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position);
}
