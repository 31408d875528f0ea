/*
 * Binds a list of ModeContent presets to rows and provides the text checks used by the row's click
 * and dialog listeners. Each bind creates fresh listeners that hold the current holder, content
 * and position, so clicks always act on the row's current item. The fields callback, context,
 * storage and modes are public and are not set here, so the owner must assign them before
 * setModes, getItemCount or binding.
 */
package app.tempset.ui;

import android.text.TextUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.dalvitro.settingmodule.tempset.callback.ModeCallback;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：预置项数据管理
 */
public final class ModeAdapter extends RecyclerView.Adapter {

    /**
     * May be null. Every listener checks it before calling.
     */
    public ModeCallback callback;
    public Context context;
    public MMKV storage;
    /**
     * Must be non-null before setModes, because setModes clears it in place.
     */
    public ArrayList modes;

    /**
     * Both the temperature check and its toast pass "-10" and "55" through this helper, so the
     * bounds follow BaseTempUtil.dealTempWithUnit.
     */
    public static String toCelsiusText(String value) {
        return BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), value);
    }

    // 环境温度范围以摄氏度 -10~55 给出
    public static boolean isValidTemperature(String text) {
        try {
            // Only the first dot is checked. For example, "12." gives the substring "." of length
            // 1 and is rejected, while "12.5" gives ".5" and goes on.
            if (text.contains(".")) {
                int index = text.indexOf(".");
                if (text.substring(index).length() == 1) {
                    return false;
                }
            }

            // Empty text makes parseFloat throw, and null makes contains throw. Both land in the
            // catch and return false.
            float value = Float.parseFloat(text);
            float minValue = Float.parseFloat(toCelsiusText("-10"));
            float maxValue = Float.parseFloat(toCelsiusText("55"));
            // Both bounds are inclusive: a value equal to min or max passes.
            return !(value < minValue) && !(value > maxValue);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidDistance(String text) {
        try {

            if (text.contains(".")) {
                int index = text.indexOf(".");
                if (text.substring(index).length() == 1) {
                    return false;
                }
            }

            float value = Float.parseFloat(text);
            // Valid unless compareFloat reports -1 against 0.2 or 1 against 5.0, so 0.2 and 5
            // themselves pass.
            return !((BaseTempUtil.compareFloat(value, 0.2F) == -1) || (BaseTempUtil.compareFloat(value, 5.0F) == 1));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidEmissivity(String text) {
        try {
            //小数点不能是最后一位
            if (text.contains(".")) {
                int index = text.indexOf(".");
                if (text.substring(index).length() == 1) {
                    return false;
                }
            }

            float value = Float.parseFloat(text);
            // Accepted when compareFloat against 0.01 gives 0 or 1 and against 1.0 gives -1 or 0.
            // For example, 0.01 and 1 pass and 0.009 fails.
            return (BaseTempUtil.compareFloat(value, 0.01F) == 0 || BaseTempUtil.compareFloat(value, 0.01F) == 1)
                    && (BaseTempUtil.compareFloat(value, 1.0F) == -1 || BaseTempUtil.compareFloat(value, 1.0F) == 0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The list is copied into the existing modes list, then the whole list is redrawn.
     */
    public void setModes(List modes) {
        this.modes.clear();
        this.modes.addAll(modes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ModeViewHolder viewHolder = (ModeViewHolder) holder;
        ModeContent content = (ModeContent) modes.get(position);

        // Rows are labelled from 1, e.g. position 0 shows custom_mode followed by "1".
        viewHolder.modeView.setText(context.getString(com.gartelor.reslibrary.R.string.custom_mode) + (position + 1));


        // 范围值按摄氏度给出
        viewHolder.rangeView.setText(context.getString(com.gartelor.reslibrary.R.string.temperature_ambient, toCelsiusText("-10") + BaseTempUtil.getCurrentTempUnitStr() + "~" + toCelsiusText("55") + BaseTempUtil.getCurrentTempUnitStr()));


        // The stored temperature is rewritten in the model from the unit recorded at the last
        // bind. This must come before tempUnit is overwritten below, or the old unit would be
        // lost.
        if (!TextUtils.isEmpty(content.temp)
                && !TextUtils.isEmpty(content.tempUnit)) {
            content.temp = BaseTempUtil.dealTempAdapterUnit(content.tempUnit, content.temp);
        }

        viewHolder.ambientView.setText(content.temp);
        viewHolder.unitView.setText(BaseTempUtil.getCurrentTempUnitStr());

        viewHolder.distanceView.setText(content.distance);
        viewHolder.emissivityView.setText(content.emissivity);
        //记录当前温度单位，下次绑定时据此换算环境温度
        content.tempUnit = storage.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());


        // Shows the selection icon from isSelect.
        if (!content.isSelect) {
            viewHolder.selectView.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_not_selelct_circular);
        } else {
            viewHolder.selectView.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        }

        // Fresh listeners each bind replace the ones from an earlier item, since rows are reused.
        viewHolder.emissivityView.setOnClickListener(new EmissivityClickListener(this, viewHolder, content));

        viewHolder.ambientView.setOnClickListener(new TemperatureClickListener(this, viewHolder, content));

        viewHolder.distanceView.setOnClickListener(new DistanceClickListener(this, viewHolder, content));

        // Delete and select capture this bind's position.
        viewHolder.cleanView.setOnClickListener(new DeleteClickListener(this, position));

        viewHolder.selectView.setOnClickListener(new SelectClickListener(this, viewHolder, content, position));

        viewHolder.modeView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.rangeView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.unitView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.ambientView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.distanceView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.emissivityView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.disconnectView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        viewHolder.emsView.setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View childView = LayoutInflater.from(context).inflate(com.dalvitro.settingmodule.R.layout.item_mode, parent, false);
        ModeViewHolder viewHolder = new ModeViewHolder(childView);
        // Each holder field is filled from the layout here. ModeViewHolder's fields stay null
        // otherwise.
        viewHolder.modeView = childView.findViewById(com.dalvitro.settingmodule.R.id.tv_mode);
        viewHolder.ambientView = childView.findViewById(com.dalvitro.settingmodule.R.id.et_ambient);
        viewHolder.distanceView = childView.findViewById(com.dalvitro.settingmodule.R.id.et_distance);
        viewHolder.emissivityView = childView.findViewById(com.dalvitro.settingmodule.R.id.et_emissivity);
        viewHolder.selectView = childView.findViewById(com.dalvitro.settingmodule.R.id.iv_select);
        viewHolder.cleanView = childView.findViewById(com.dalvitro.settingmodule.R.id.iv_clean);
        viewHolder.rangeView = childView.findViewById(com.dalvitro.settingmodule.R.id.tv_range);
        viewHolder.unitView = childView.findViewById(com.dalvitro.settingmodule.R.id.tv_unit);
        viewHolder.disconnectView = childView.findViewById(com.dalvitro.settingmodule.R.id.mtClDisconnect);
        viewHolder.emsView = childView.findViewById(com.dalvitro.settingmodule.R.id.mtClEms);

        return viewHolder;
    }
}
