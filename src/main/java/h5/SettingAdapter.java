package h5;

import com.common.rootbaselibrary.bean.SettingUiBean;
import com.dalvitro.settingmodule.R;

import java.util.List;

/** The version rows of the device screen (item_ui_version: icon, name, value). */
public class SettingAdapter extends SettingGroup {
    public final List<SettingUiBean> items;

    public SettingAdapter(List<SettingUiBean> dataList) {
        super(dataList, R.layout.item_ui_version);
        this.items = dataList;
    }
}
