/*
 * RecyclerView holder wrapping one ItemPageBinding, whose root becomes the item view, keeping the
 * owning adapter and the binding reachable for binding pages.
 */
package com.elbenex.album.pdf.view;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemPageBinding;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public static final int PAGE_VIEW_TYPE = 0;
    public final PageAdapter adapter;
    public final ItemPageBinding itemBinding;

    public PageViewHolder(PageAdapter adapter, ItemPageBinding view) {
        // super needs the root view, so the binding must already be inflated when the holder is
        // built.
        super(view.root);
        this.adapter = adapter;
        this.itemBinding = view;
    }

}
