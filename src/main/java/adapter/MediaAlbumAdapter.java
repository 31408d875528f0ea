/*
 * Shows a media album in a RecyclerView as date header rows and media rows, read from the cursor
 * kept by CursorRecyclerAdapter. Each media row gets a thumbnail, a duration, a file name and a
 * delete button, and clicks on the row or the button go through MediaActionClickListener to
 * clickListener. Selection changes from the grid callbacks go into the shared
 * SelectedItemCollection, respecting its selection limit, and then notify checkStateListener. When
 * the list uses a GridLayoutManager, a DateHeaderSpanSizeLookup is installed on attach.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.album.ui.SelectedItemCollection;
import app.debug.IncapableCause;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;

import com.bumptech.glide.Glide;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter$CheckStateListener;
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter$OnMobiMediaClickListener;
import com.elbenex.album.internal.ui.widget.CheckView;
import com.elbenex.album.internal.ui.widget.MediaGrid;
import com.blankj.utilcode.util.SizeUtils;

public final class MediaAlbumAdapter extends CursorRecyclerAdapter implements MediaGrid.OnMediaGridClickListener {

  /**
   * Set by the first long press on a thumbnail. Nothing in this class sets it back to false, so
   * later long presses do nothing.
   */
  public boolean longPressed;

  public final Context context;

  public MobiAlbumMediaAdapter$OnMobiMediaClickListener clickListener;
  public MobiAlbumMediaAdapter$CheckStateListener checkStateListener;

  public final AlbumOptions selectionSettings;
  public final SelectedItemCollection selectedCollection;

  /**
   * While true, binding position 1 gives that row focus once and then clears the flag, so later
   * rebinds do not pull focus back.
   */
  public boolean focusPending;

  public MediaAlbumAdapter(final Context context, final SelectedItemCollection selectedCollection) {
    this.context = context;
    longPressed = false;
    selectionSettings = AlbumDefaults.DEFAULT_OPTIONS;
    this.focusPending = false;
    this.selectedCollection = selectedCollection;
    // The same collection serves as the base class's selectionManager, so rebuildSelection and
    // toggleSelection change one shared selection.
    this.selectionManager = selectedCollection;
    focusPending = true;
  }

  @Override
  public final int getViewType(final Cursor cursor) {
    return Item.viewTypeOf(cursor);
  }

  @Override
  public final void bindViewHolder(final RecyclerView.ViewHolder holder, final Cursor cursor, final int position) {

    if (holder instanceof PhotoDateViewHolder) {
      // Header rows show the raw date_modified text from the cursor.
      final String date = cursor.getString(cursor.getColumnIndex("date_modified"));
      PhotoDateViewHolder photoDateViewHolder = (PhotoDateViewHolder) holder;
      photoDateViewHolder.dateText.setText(date);
    } else if (holder instanceof MediaViewHolder) {
      MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

      // Only this row's delete button starts out focusable. Every other bound row has it made
      // unfocusable, because a recycled holder may still carry the flag from an earlier bind.
      if (position == 1 && focusPending) {
        this.focusPending = false;
        mediaViewHolder.deleteButton.setFocusable(true);
        mediaViewHolder.itemContainer.requestFocus();
      }else{
        mediaViewHolder.deleteButton.setFocusable(false);
      }

      final Item item = Item.valueOf(cursor);
      Glide.with(context).load(item.getContentUri())
      .centerCrop().into(mediaViewHolder.thumbnail);

      // Duration is stored in milliseconds and rounded to whole seconds. For example, 65400 ms
      // rounds to 65 seconds, which is formatted as "01:05" and, with the "00:" prefix, shows as
      // "00:01:05". From 3600 seconds the formatter already includes hours, so 3725 shows
      // "1:02:05".
      final int durationSeconds = Math.round(item.duration / 1000.f);
      final CharSequence duration = (durationSeconds < 3600 ? "00:" : "") + DateUtils.formatElapsedTime(durationSeconds);
      mediaViewHolder.durationText.setText(duration);

      // The name is shown without its extension, only for names of the form name.ext
      String[] parts =  item.name.split("\\.");
      // For example, "clip.mp4" shows "clip". A name with no dot or with several dots is shown
      // whole.
      mediaViewHolder.nameText.setText(item.name);
      if (parts.length == 2) {

        String prenom=parts[0];

        // The width limit and ellipsis are applied only when the orientation option is non-zero
        // and the extension was stripped. Otherwise the name keeps the view's existing settings.
        if (AlbumDefaults.DEFAULT_OPTIONS.orientation != 0) {
          // Sets max width
          mediaViewHolder.nameText.setMaxWidth(SizeUtils.dp2px(150f));
          // Sets ellipsize at the end
          mediaViewHolder.nameText.setEllipsize(TextUtils.TruncateAt.END);
          // Sets single line
          mediaViewHolder.nameText.setSingleLine(true);
        }
        // Sets file name
        mediaViewHolder.nameText.setText(prenom);
      }

      Log.i("", "hasFocus left=" + mediaViewHolder.itemContainer.isFocusable() + ",right=" + mediaViewHolder.deleteButton.isFocusable());

      // The position is captured at bind time, so both listeners report that position even if rows
      // move later.
      mediaViewHolder.itemContainer.setOnClickListener(new MediaActionClickListener(this, item, position, 0));
      mediaViewHolder.deleteButton.setOnClickListener(new MediaActionClickListener(this, item, position, 1));
    }
  }

  /**
   * With a limit, an item counts as unselected when checkedNumOf returns Integer.MIN_VALUE;
   * without a limit, when it is absent from items. Adding requires checkSelectionLimit to return null;
   * otherwise its message is toasted and the selection is unchanged.
   */
  public final void toggleSelection(final Item item, final RecyclerView.ViewHolder holder, final int position) {
    if (selectionSettings.hasLimit) {

      if (selectedCollection.checkedNumOf(item) == Integer.MIN_VALUE) {
        final Context context = holder.itemView.getContext();
        final IncapableCause incapableCause = selectedCollection.checkSelectionLimit();
        if (incapableCause != null) Toast.makeText(context, incapableCause.message, Toast.LENGTH_SHORT).show();
        if (incapableCause == null) {
          selectedCollection.add(item);
          // With a limit in force, every row is redrawn. The unlimited branches below refresh only
          // this position.
          notifyDataSetChanged();
          if (checkStateListener != null) checkStateListener.onUpdate();
        }
      } else {
        // Clearing restoreSelection stops the next swapCursor from re-selecting every item and
        // undoing this removal.
        restoreSelection = false;
        selectedCollection.remove(item);
        notifyDataSetChanged();
        if (checkStateListener != null) checkStateListener.onUpdate();
      }

    } else if (!selectedCollection.items.contains(item)) {
      final Context context = holder.itemView.getContext();
      final IncapableCause incapableCause = selectedCollection.checkSelectionLimit();
      if (incapableCause != null) Toast.makeText(context, incapableCause.message, Toast.LENGTH_SHORT).show();
      if (incapableCause == null) {
        selectedCollection.add(item);
        notifyItemChanged(position, "Album_" + position);
        if (checkStateListener != null) checkStateListener.onUpdate();
      }
    } else {
      restoreSelection = false;
      selectedCollection.remove(item);
      notifyItemChanged(position, "Album_" + position);
      if (checkStateListener != null) checkStateListener.onUpdate();
    }
  }

  @Override
  public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
      // The span lookup is installed only for a grid; other layout managers are left as they are.
      gridLayoutManager.setSpanSizeLookup(new DateHeaderSpanSizeLookup(this, gridLayoutManager, 1));
    }
  }

  @Override
  public final void onCheckViewClicked(final CheckView checkView, final Item item, final RecyclerView.ViewHolder holder, final int position) {
    toggleSelection(item, holder, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

    // View type 4 inflates a date header and view type 2 a media row; any other type returns null.
    if (viewType == 4) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_date_item, parent, false);
      return new PhotoDateViewHolder(view);

    } else if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobi_media_grid_item, parent, false);

      // Initialize UI elements
      MediaViewHolder mHolder = new MediaViewHolder(view);
      mHolder.itemContainer = view.findViewById(R.id.media_parent);
      mHolder.thumbnail = view.findViewById(R.id.media_img);
      mHolder.nameText = view.findViewById(R.id.media_name);
      mHolder.durationText = view.findViewById(R.id.media_duration);
      mHolder.deleteButton = view.findViewById(R.id.media_delete);

      // Handle focus behaviour
      mHolder.deleteButton.setFocusable(false);

      mHolder.itemContainer.setOnFocusChangeListener(new MediaFocusChangeListener(mHolder, 0));
      mHolder.deleteButton.setOnFocusChangeListener(new MediaFocusChangeListener(mHolder, 1));

      return mHolder;
    }
    return null;
  }

  @Override
  public final void onThumbnailClicked(final ImageView thumbnail, final Item item, final RecyclerView.ViewHolder holder, final int position) {
    // With showGrid set, a thumbnail tap opens details using the holder's current adapter position
    // instead of toggling selection.
    if (selectionSettings.showGrid) {
      if (clickListener != null) clickListener.onMobiMediaDetailsClick(null, item, holder.getAdapterPosition());
    } else toggleSelection(item, holder, position);
  }

  @Override
  public final void onThumbnailLongClicked(final RecyclerView.ViewHolder holder) {
    if (!longPressed) {
      // enableEdit is set on the shared default options, so every reader of
      // AlbumDefaults.DEFAULT_OPTIONS sees edit mode turned on.
      AlbumDefaults.DEFAULT_OPTIONS.enableEdit = true;
      longPressed = true;
      notifyDataSetChanged();
      if (checkStateListener != null) checkStateListener.onUpdate();
    }
  }

  public void registerOnMediaClickListener(final MobiAlbumMediaAdapter$OnMobiMediaClickListener listener) {
    // Replaces any previous listener. Passing null silences both details and delete clicks, since
    // every caller checks for null.
    clickListener = listener;
  }



}
