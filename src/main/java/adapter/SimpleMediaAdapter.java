/*
 * Lists dates from the cursor kept by CursorRecyclerAdapter as month header rows and day rows.
 * Headers show the date_modified text and pass clicks, with that text, to
 * NoticeDialogClickHandler. Day rows show the item's name and pass clicks to DayItemClickListener.
 * Every bound row shares one TouchFocusListener, and the row at position 0 takes focus whenever it
 * is bound.
 */
package adapter;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.SelectedItemCollection;
import app.album2.NoticeDialogClickHandler;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import album.ui.handlers.TouchFocusListener;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$CheckStateListener;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$OnMediaClickListener;

public final class SimpleMediaAdapter extends CursorRecyclerAdapter {

  public final TouchFocusListener touchListener;
  public final SelectedItemCollection selectedCollection;

  // sets callbacks
  public SimpleAlbumMediaAdapter$OnMediaClickListener clickListener;
  public SimpleAlbumMediaAdapter$CheckStateListener checkStateListener;

  public SimpleMediaAdapter(final SelectedItemCollection selectionManager) {
    touchListener = new TouchFocusListener();
    final AlbumOptions selectionSettings = AlbumDefaults.DEFAULT_OPTIONS;
    selectedCollection = selectionManager;
    // Sharing the collection with the base class lets rebuildSelection fill it when
    // restoreSelection is set.
    this.selectionManager = selectionManager;
  }
  
  @Override
  public final int getViewType(final Cursor cursor) {
    return Item.viewTypeOf(cursor);
  }

  @Override
  public final void bindViewHolder(final RecyclerView.ViewHolder holder, final Cursor cursor, final int position) {

    if (holder instanceof DateMonthViewHolder) {
      final DateMonthViewHolder dateMonthViewHolder = (DateMonthViewHolder) holder;
      // Gets the date from the cursor
      final String date = cursor.getString(cursor.getColumnIndex("date_modified"));
      // Sets the date to dateMonthText
      dateMonthViewHolder.dateMonthText.setText(date);
      // Click handling
      dateMonthViewHolder.itemView.setOnClickListener(new NoticeDialogClickHandler(this, date));

      // The last row hides its divider. With 5 rows, position 4 gets GONE and positions 0 to 3
      // stay VISIBLE.
      final int itemCount = getItemCount();
      dateMonthViewHolder.divider.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
    }else if(holder instanceof DayViewHolder){
      final DayViewHolder dayViewHolder = (DayViewHolder) holder;
      Item item = Item.valueOf(cursor);
      dayViewHolder.dayText.setText(item.name);

      dayViewHolder.itemView.setOnClickListener(new DayItemClickListener(this, item, holder));

      final int itemCount = getItemCount();
      dayViewHolder.divider.setVisibility(position == itemCount - 1 ? View.GONE : View.VISIBLE);
    }

    // A single touch listener instance is shared by all rows.
    holder.itemView.setOnTouchListener(touchListener);
    // Focus is requested on every bind of position 0, not only the first, so rebinding the top row
    // after scrolling back can move focus to it.
    if (position == 0){
      holder.itemView.requestFocus();
    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // View type 4 inflates a month header and view type 2 a day row; any other type returns null.
    if (viewType == 4) {
      // inflates the layout
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_photo_date_month_item, parent, false);
      return new DateMonthViewHolder(view);
    }else if(viewType == 2){
      // inflates the layout
      final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_photo_date_day_item, parent, false);

      // Initialize UI elements
      DayViewHolder mHolder = new DayViewHolder(view);
      // DayViewHolder leaves these fields null, so they are filled here before the holder is
      // returned.
      mHolder.dayText = view.findViewById(R.id.tvDateDay);
      mHolder.divider = view.findViewById(R.id.divide);

      return mHolder;
    }
    return null;
  }

  // sets the onclick callbacks
  public void registerOnMediaClickListener(final SimpleAlbumMediaAdapter$OnMediaClickListener listener) {
    // Replaces any earlier listener.
    clickListener = listener;
  }
}
