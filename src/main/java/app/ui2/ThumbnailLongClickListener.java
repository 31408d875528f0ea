/*
 * Long-click listener for a MediaGrid that passes the grid's viewHolder to the grid's click
 * listener.
 */
package app.ui2;

import android.view.View;


import com.elbenex.album.internal.ui.widget.MediaGrid;

public final class ThumbnailLongClickListener implements View.OnLongClickListener
{

    public final MediaGrid root;

    public ThumbnailLongClickListener(MediaGrid grid)
    {
        root = grid;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        MediaGrid.OnMediaGridClickListener listener = root.clickListener;
        if (listener != null)
        {
            listener.onThumbnailLongClicked(root.viewHolder);
        }
        // The long press counts as handled even when no listener is set.
        return true;
    }
}
