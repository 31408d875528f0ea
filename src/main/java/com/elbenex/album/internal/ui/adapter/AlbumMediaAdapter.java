/*
 * Binds an album cursor to a grid of date headers and media cells and turns taps into selection
 * changes or opens. Each cell's MediaGrid calls back into this adapter. toggleSelection updates
 * the shared SelectedItemCollection, rebinds every cell and notifies checkStateListener, while
 * plain taps outside check mode go to clickListener. The check mode flag lives in the shared
 * default options, so it outlasts this adapter. When attached to a GridLayoutManager, the adapter
 * installs a DateHeaderSpanSizeLookup on it.
 */
package com.elbenex.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.MimeType;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.widget.CheckView;
import com.elbenex.album.internal.ui.widget.MediaGrid;

import adapter.CursorRecyclerAdapter;
import adapter.DateHeaderSpanSizeLookup;
import adapter.PhotoDateViewHolder;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import app.album.ui.SelectedItemCollection;
import app.debug.IncapableCause;

/**
 * The album's media grid: date header rows (view type 4) across the grid and media cells (view type
 * 2, MediaGrid). A long press enters check mode (enableEdit); in check mode a tap toggles the item's
 * selection, otherwise it opens the item.
 */
public final class AlbumMediaAdapter extends CursorRecyclerAdapter implements MediaGrid.OnMediaGridClickListener {
    public final Context context;
    /**
     * The shared AlbumDefaults.DEFAULT_OPTIONS object, not a copy: writing enableEdit here is seen
     * by every other reader of that object.
     */
    public final AlbumOptions options;
    public final SelectedItemCollection selectedCollection;
    public CheckStateListener checkStateListener;
    public OnMediaClickListener clickListener;

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection) {
        this.context = context;
        this.selectedCollection = selectedCollection;
        // The same collection is also handed to the base class's selectionManager.
        this.selectionManager = selectedCollection;
        options = AlbumDefaults.DEFAULT_OPTIONS;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getViewType(Cursor cursor) {
        // The row's view type comes from the cursor row itself; 4 marks a date header, and any
        // other value is built as a media cell below.
        return Item.viewTypeOf(cursor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_date_item, parent, false);
            return new PhotoDateViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_grid_item, parent, false);
        return new MediaHolder((MediaGrid) view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position) {
        // Header rows only show the date_modified column as text and skip all media binding.
        if (holder instanceof PhotoDateViewHolder) {
            ((PhotoDateViewHolder) holder).dateText.setText(cursor.getString(cursor.getColumnIndex("date_modified")));
            return;
        }
        MediaGrid grid = ((MediaHolder) holder).grid;
        Item item = Item.valueOf(cursor);
        grid.media = item;
        grid.viewHolder = holder;
        grid.position = position;
        // Position and holder are stored on the cell so its callbacks can report them back to this
        // adapter.
        grid.setOnMediaGridClickListener(this);
        boolean gif = MimeType.isGif(item.mimeType);
        boolean video = MimeType.isVideo(item.mimeType);
        boolean pdf = MimeType.isPdf(item.mimeType);
        grid.gifView.setVisibility(gif ? View.VISIBLE : View.GONE);
        grid.videoIcon.setVisibility(video ? View.VISIBLE : View.GONE);
        grid.videoDuration.setVisibility(video ? View.VISIBLE : View.GONE);
        grid.pdfText.setVisibility(pdf ? View.VISIBLE : View.GONE);
        if (video) {
            // Duration is in milliseconds and formatElapsedTime takes seconds: 65000 becomes 65,
            // shown as 01:05.
            grid.videoDuration.setText(DateUtils.formatElapsedTime(item.duration / 1000));
        }
        if (gif) {
            options.imageEngine.loadGifThumbnail(context, grid.thumbnail, item.uri);
        } else if (!pdf) {
            options.imageEngine.loadThumbnail(context, grid.thumbnail, item.uri, 10);
        }
        // The check view shows in check mode only: the item's number when counted, else a tick.
        grid.checkView.setVisibility(options.enableEdit ? View.VISIBLE : View.GONE);
        // Counted mode: a num other than Integer.MIN_VALUE, the value CheckView treats as
        // unchecked, keeps the check enabled. Otherwise the check stays enabled only while
        // checkSelectionLimit reports no cause.
        if (options.hasLimit) {
            int num = selectedCollection.checkedNumOf(item);
            grid.setCheckedNum(num);
            grid.setCheckEnabled(num != Integer.MIN_VALUE || selectedCollection.checkSelectionLimit() == null);
        } else {
            // Plain mode works the same with a boolean: selected items stay tappable, others only
            // below the limit.
            boolean selected = selectedCollection.items.contains(item);
            grid.setChecked(selected);
            grid.setCheckEnabled(selected || selectedCollection.checkSelectionLimit() == null);
        }
    }

    /** Adds the item, or says why it can't be, or removes it if selected. */
    public void toggleSelection(Item item, RecyclerView.ViewHolder holder) {
        if (selectedCollection.items.contains(item)) {
            // Deselecting by hand stops a reload from selecting every item again.
            restoreSelection = false;
            selectedCollection.remove(item);
        } else {
            // The limit is checked only when adding; a full selection shows the cause as a toast
            // and changes nothing, so no listener is told.
            IncapableCause cause = selectedCollection.checkSelectionLimit();
            if (cause != null) {
                Toast.makeText(holder.itemView.getContext(), cause.message, Toast.LENGTH_SHORT).show();
                return;
            }
            selectedCollection.add(item);
        }
        // Every cell is rebound, not just this one, because a change can renumber other counted
        // items or enable and disable their checks at the limit.
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    @Override
    public void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder, int position) {
        if (options.enableEdit) {
            toggleSelection(item, holder);
        } else if (clickListener != null) {
            // The album is passed as null, and the position is read from the holder now rather
            // than the bound position, which may have moved since binding.
            clickListener.onMediaClick(null, item, holder.getAdapterPosition());
        }
    }

    @Override
    public void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holder, int position) {
        // A check view tap toggles even outside check mode, then tells clickListener separately.
        toggleSelection(item, holder);
        if (clickListener != null) {
            clickListener.onCheckViewClick();
        }
    }

    @Override
    public void onThumbnailLongClicked(RecyclerView.ViewHolder holder) {
        // The first long press turns check mode on in the shared options and shows the check views.
        if (!options.enableEdit) {
            options.enableEdit = true;
            notifyDataSetChanged();
            if (checkStateListener != null) {
                checkStateListener.onUpdate();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Only grid layouts get the span lookup; with any other layout manager nothing is
            // installed.
            gridLayoutManager.setSpanSizeLookup(new DateHeaderSpanSizeLookup(this, gridLayoutManager, 1));
        }
    }

    public static final class MediaHolder extends RecyclerView.ViewHolder {
        public final MediaGrid grid;

        public MediaHolder(MediaGrid grid) {
            super(grid);
            this.grid = grid;
        }
    }

    /**
     * Notified after the selection changed.
     */
    public interface CheckStateListener {
        void onUpdate();
    }

    /**
     * Callbacks from the album media grid: a tap on an item's check view, or a tap on the media
     * itself.
     */
    public interface OnMediaClickListener {
        void onCheckViewClick();

        /**
         * Hands over the album, the tapped item and its position in the adapter.
         */
        void onMediaClick(Album album, Item item, int adapterPosition);
    }
}
