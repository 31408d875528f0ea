/*
 * Lists a PDF's pages through PdfRendererCore: the item count is the core's page count, and each
 * bound row shows the bitmap the core renders for that page index.
 */
package com.elbenex.album.pdf.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemPageBinding;

/**
 * One list row per PDF page, rendered as wide as the list.
 */
public final class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {
    public final PdfRendererCore core;

    public PageAdapter(PdfRendererCore core) {
        this.core = core;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageViewHolder(this, ItemPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        ViewGroup parent = (ViewGroup) holder.itemView.getParent();
        // Before the row is attached or laid out, its parent is missing or zero wide, so the
        // screen width is used instead.
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth()
                : holder.itemView.getResources().getDisplayMetrics().widthPixels;
        holder.itemBinding.pageView.setImageBitmap(core.renderPage(position, width));
    }

    @Override
    public int getItemViewType(int position) {
        return PageViewHolder.PAGE_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return core.getPageCount();
    }
}
