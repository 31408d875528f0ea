package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$OnMediaClickListener;

/**
 * A tap on a day row of SimpleMediaAdapter (the adapter role of feedback.ui.ItemClickHandler, kind 1):
 * the row's item and its position at tap time go to the adapter's listener, if any.
 */
public final class DayItemClickListener implements View.OnClickListener {
    public final SimpleMediaAdapter adapter;
    public final Item item;
    public final RecyclerView.ViewHolder holder;

    public DayItemClickListener(SimpleMediaAdapter adapter, Item item, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SimpleAlbumMediaAdapter$OnMediaClickListener listener = adapter.clickListener;
        if (listener != null) {
            listener.onMediaClick(null, item, holder.getAdapterPosition());
        }
    }
}
