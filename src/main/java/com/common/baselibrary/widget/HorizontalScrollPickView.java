package com.common.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of item views built by a PickAdapter. Tapping an item selects it: the
 * adapter restyles the old and the new item, the strip scrolls the new one to the middle and the
 * SelectListener is told.
 */
public class HorizontalScrollPickView extends HorizontalScrollView {
    private final LinearLayout container;
    private PickAdapter adapter;
    private SelectListener selectListener;
    private int selectedIndex = -1;

    /**
     * Builds and styles the item views.
     */
    public abstract static class PickAdapter {
        public abstract int getCount();

        public abstract View getPositionView(int position, ViewGroup parent, LayoutInflater inflater);

        /** The look of an item when the strip is built. */
        public abstract void initView(View view);

        /** The look of an item that has just lost the selection. */
        public abstract void preView(View view);

        /** The look of the selected item. */
        public abstract void selectView(View view);
    }

    public interface SelectListener {
        /**
         * @param view          the newly selected item view
         * @param previousIndex the index selected before, or -1
         * @param index         the index of the newly selected item
         */
        void onSelect(View view, int previousIndex, int index);
    }

    public HorizontalScrollPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void setAdapter(PickAdapter adapter) {
        this.adapter = adapter;
        updateView();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** Marks the item as selected without telling the listener; kept for the next build if the strip is empty. */
    public void setDefaultSelectedIndex(int index) {
        if (index >= container.getChildCount()) {
            selectedIndex = index;
        } else {
            select(index, false);
        }
    }

    /** Rebuilds all item views from the adapter, keeping the selection. */
    public void updateView() {
        container.removeAllViews();
        if (adapter == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getPositionView(i, container, inflater);
            adapter.initView(view);
            final int index = i;
            view.setOnClickListener(v -> select(index, true));
            container.addView(view);
        }
        if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
            adapter.selectView(container.getChildAt(selectedIndex));
        }
    }

    private void select(int index, boolean notify) {
        if (adapter == null || index < 0 || index >= container.getChildCount()) return;
        int previous = selectedIndex;
        if (previous >= 0 && previous < container.getChildCount() && previous != index) {
            adapter.preView(container.getChildAt(previous));
        }
        View view = container.getChildAt(index);
        adapter.selectView(view);
        selectedIndex = index;
        post(() -> smoothScrollTo(view.getLeft() + view.getWidth() / 2 - getWidth() / 2, 0));
        if (notify && selectListener != null) {
            selectListener.onSelect(view, previous, index);
        }
    }
}
