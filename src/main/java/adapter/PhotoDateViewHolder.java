/*
 * Holds the date header row's text view, looked up once at construction so MediaAlbumAdapter only
 * sets its text on each bind.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;

public final class PhotoDateViewHolder extends RecyclerView.ViewHolder {

  public final TextView dateText;

  public PhotoDateViewHolder(final View itemView) {
    super(itemView);
    dateText = itemView.findViewById(R.id.tv_photo_date);
  }
}
