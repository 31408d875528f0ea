package com.common.rootbaselibrary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.rootbaselibrary.bean.DefaultColors;

/**
 * Type picks the handler: 0 expects a ColorPanelAdapter with DefaultColors data. Any mismatch
 * fails the cast; other types do nothing.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter target, Object item, int position, int t) {
        this.type = t;
        this.adapter = target;
        this.data = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ColorPanelAdapter.onColorClick((ColorPanelAdapter) this.adapter, (DefaultColors) this.data, this.position, view);
                break;
        }
    }

}
