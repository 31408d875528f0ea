/*
 * Holds the two text views of one radiation meter row, filled by
 * RadiationAdapter.onCreateViewHolder.
 */
package app.tempset.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rootbaselibrary.widget.MarqueeTextView;

/**
 * 描述：辐射计列表项视图
 */
public final class RadiationViewHolder extends RecyclerView.ViewHolder {

    public TextView dateView;
    public MarqueeTextView nameView;

    public RadiationViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
