/*
 * Renders each tab row of the given item layout. convert writes the item's title into tv_title and
 * colours it white or grey by its selected flag, so a row changes its look only when its item's
 * flag changes and the row is bound again.
 */
package l5;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvitro.settingmodule.R;

/** Tabs of the other-devices screen; the selected one is drawn white, the others grey. */
public class TitleAdapter extends BaseQuickAdapter<TitleItem, BaseViewHolder> {
    public Context context;

    public TitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TitleItem item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(),
                item.selected ? com.gartelor.reslibrary.R.color.white : com.gartelor.reslibrary.R.color.gray));
    }
}
