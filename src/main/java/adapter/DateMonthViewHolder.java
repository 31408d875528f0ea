/*
 * Holds the month header row's date text and divider, looked up once from the inflated view so
 * SimpleMediaAdapter only sets them on each bind.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;

public final class DateMonthViewHolder extends RecyclerView.ViewHolder {
  
  public final View divider;
  public final TextView dateMonthText;

  public DateMonthViewHolder(final View itemView) {
    super(itemView);
    dateMonthText = itemView.findViewById(R.id.tvDateMonth);
    divider = itemView.findViewById(R.id.divide);
  }
}
