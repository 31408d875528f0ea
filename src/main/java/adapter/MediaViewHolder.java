/*
 * Holds the views of one media row. Every field is null until MediaAlbumAdapter.onCreateViewHolder
 * looks it up after construction.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

  public ImageView thumbnail, deleteButton;

  public TextView nameText, durationText;

  public ConstraintLayout itemContainer;

  public MediaViewHolder(final View itemView) {
    super(itemView);
  }
}
