/*
 * Shows each album row of a cursor as one pop_albums_item view with its cover, name and item
 * count. CursorRecyclerAdapter supplies the cursor for each bind. A tap reports the row's position
 * to the listener set through setOnAlbumPathItemClickListener.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter;

import album.config.AlbumDefaults;

/**
 * The folder list of the album popup (pop_albums_item rows) over the album list cursor: cover,
 * name and item count. A tap passes the row's position to the listener.
 */
public final class AlbumPathAdapter extends CursorRecyclerAdapter {
    /**
     * Used to get the album's display name and to load the cover thumbnail on each bind.
     */
    public final Context context;
    /**
     * May be null; it is read when a row is tapped, not when the row is bound.
     */
    public AlbumsAdapter.OnAlbumPathItemClickListener listener;

    public AlbumPathAdapter(Context context) {
        this.context = context;
    }

    public void setOnAlbumPathItemClickListener(AlbumsAdapter.OnAlbumPathItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses the same layout, so a single view type is returned.
     */
    @Override
    public int getViewType(Cursor cursor) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_albums_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created to hold
        // the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        // The album is built from the cursor row given for this position.
        Album album = Album.valueOf(cursor);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.album_name)).setText(album.getDisplayName(context));
        ((TextView) itemView.findViewById(R.id.album_media_count)).setText(String.valueOf(album.getCount()));
        AlbumDefaults.DEFAULT_OPTIONS.imageEngine.loadThumbnail(context,
                (ImageView) itemView.findViewById(R.id.album_cover), album.coverUri, 10);
        // The position is read at tap time, so a row that has moved since it was bound reports
        // where it is now.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlbumPathItemClick(holder.getAdapterPosition());
            }
        });
    }
}
