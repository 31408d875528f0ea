package adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid spans of a media adapter: a date header row (view type 4) takes the whole row, a media cell
 * one column.
 */
public final class DateHeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final CursorRecyclerAdapter adapter;
    public final GridLayoutManager layoutManager;
    public final int span;

    public DateHeaderSpanSizeLookup(CursorRecyclerAdapter adapter, GridLayoutManager layoutManager, int span) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.span = span;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 4 ? layoutManager.getSpanCount() : span;
    }
}
