/*
 * Holds the views of one preset row. Its public fields are filled by
 * ModeAdapter.onCreateViewHolder and then read by the adapter and the row listeners.
 */
package app.tempset.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rootbaselibrary.widget.MarqueeTextView;

/**
 * 描述：预置项列表项视图
 */
public final class ModeViewHolder extends RecyclerView.ViewHolder {

    public TextView modeView;
    public TextView rangeView;
    public TextView unitView;
    public TextView emissivityView;
    public TextView ambientView;
    public TextView distanceView;
    /**
     * These two get only a typeface in onBindViewHolder, no text.
     */
    public MarqueeTextView disconnectView;
    public MarqueeTextView emsView;
    /**
     * Shows the selection icon and takes the select click.
     */
    public ImageView selectView;
    /**
     * Takes the delete click.
     */
    public ImageView cleanView;

    public ModeViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
