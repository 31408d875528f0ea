/*
 * Holds a day row's text and divider; both stay null until SimpleMediaAdapter.onCreateViewHolder
 * assigns them.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DayViewHolder extends RecyclerView.ViewHolder {
  public View divider;
  public TextView dayText;
  public DayViewHolder(final View itemView) {
    super(itemView);
  }
}
