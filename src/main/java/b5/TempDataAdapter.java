package b5;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvitro.settingmodule.R;

import listeners.DeviceItem;

/**
 * The device rows of the other-devices screen (item_device_content, type 2): picture and name.
 * The report screen's rows (adapter.TempDataAdapter, types 0 and default) are another role of the
 * same merged class, kept apart.
 */
public class TempDataAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {
    public final int type;

    public TempDataAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceItem item) {
        holder.setImageResource(R.id.iv_devices, item.imageRes);
        holder.setText(R.id.tv_device_name, item.name);
    }
}
