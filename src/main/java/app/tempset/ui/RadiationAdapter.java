/*
 * Shows radiation meter entries, one row per RadiationMeter with its date and name. context and
 * meters are public and not set here. They must be assigned before the RecyclerView asks for the
 * item count or creates rows.
 */
package app.tempset.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.settingmodule.tempset.mode.RadiationMeter;

import java.util.List;

/**
 * 描述：辐射计列表适配器
 */
public final class RadiationAdapter extends RecyclerView.Adapter {

    public Context context;
    public List meters;

    @Override
    public int getItemCount() {
        // meters must be non-null before the list is laid out.
        return meters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        RadiationViewHolder viewHolder = (RadiationViewHolder) holder;
        // Each row takes date and name from the RadiationMeter at this position.
        viewHolder.dateView.setText(((RadiationMeter) meters.get(position)).date);
        viewHolder.nameView.setText(((RadiationMeter) meters.get(position)).name);

        // The typeface is set on every bind, since rows are reused.
        viewHolder.dateView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.nameView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row.
        View childView = LayoutInflater.from(context).inflate(com.dalvitro.settingmodule.R.layout.item_radiation, parent, false);

        RadiationViewHolder viewHolder = new RadiationViewHolder(childView);
        viewHolder.nameView = childView.findViewById(com.dalvitro.settingmodule.R.id.tv_name);
        // dateView comes from the view with id tv_data.
        viewHolder.dateView = childView.findViewById(com.dalvitro.settingmodule.R.id.tv_data);
        return viewHolder;
    }
}
