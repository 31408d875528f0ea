/*
 * Adapts a list of SettingUiBean rows to a RecyclerView, inflating one layout for every row and
 * binding the icon, name, value and arrow from each bean. The list is held by reference, so
 * changes to it show only after the caller notifies the adapter. The click listener is read at tap
 * time, so it may be set after the rows are bound.
 */
package h5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.rootbaselibrary.bean.SettingUiBean;
import com.common.rootbaselibrary.callback.OnItemClickListener;
import com.dalvitro.settingmodule.R;

import java.util.List;

/**
 * Rows of a settings list (item_ui_setting): icon, name, optional value, and the arrow when the
 * row leads to another screen. A tap reports the row's position and bean.
 */
public class SettingGroup extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SettingUiBean> settingUiBeans;
    /** The group's title; the copy button leaves out rows named like it. No screen sets one. */
    public String title;
    private final int layoutId;
    private OnItemClickListener<SettingUiBean> onItemClickListener;

    /**
     * context is not used; the public constructor always picks item_ui_setting, while the
     * package-private one lets a subclass such as SettingAdapter supply its own row layout.
     */
    public SettingGroup(Context context, List<SettingUiBean> settingUiBeans) {
        this(settingUiBeans, R.layout.item_ui_setting);
    }

    SettingGroup(List<SettingUiBean> settingUiBeans, int layoutId) {
        this.settingUiBeans = settingUiBeans;
        this.layoutId = layoutId;
    }

    /**
     * The parameter has a raw type, so any OnItemClickListener is accepted and stored without a
     * type check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return settingUiBeans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and every view
        // lookup happens in onBindViewHolder.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingUiBean bean = settingUiBeans.get(position);
        View item = holder.itemView;
        ((ImageView) item.findViewById(R.id.imgSettingIcon)).setImageResource(bean.uiIcon);
        ((TextView) item.findViewById(R.id.tvSettingName)).setText(bean.uiName);
        TextView value = item.findViewById(R.id.tvValue);
        value.setText(bean.uiValue);
        // A null or empty value hides the view, so rows without a value leave no gap.
        value.setVisibility(bean.uiValue == null || bean.uiValue.isEmpty() ? View.GONE : View.VISIBLE);
        View next = item.findViewById(R.id.imgNext);
        // The null check lets a row layout without imgNext be used with this adapter.
        if (next != null) {
            next.setVisibility(bean.showNext ? View.VISIBLE : View.GONE);
        }
        item.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time and can differ from the bound position after
                // moves; the bean is the one captured at bind time.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });
    }
}
