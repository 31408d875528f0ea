/*
 * Mutable record of a temperature mode, holding temperature, emissivity, unit, distance, a count
 * and a selection flag.
 */
package com.dalvitro.settingmodule.tempset.mode;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.rootbaselibrary.global.TempUnit;

public class  ModeContent {
    public String temp;
    public String emissivity;
    public String tempUnit;
    public String distance;
    public int    count;
    public boolean isSelect;

    /**
     * Returns the stored value as is when tempUnit is null or empty; otherwise passes tempUnit and
     * the stored value to BaseTempUtil.dealTempAdapterUnit.
     */
    public String getTemp() {
        LogUtils.d("温度数据：：：===的到保存的温度未转换为摄氏度"+temp);
        if (TextUtils.isEmpty(tempUnit)) {
            return temp;
        }
        return BaseTempUtil.dealTempAdapterUnit(tempUnit,temp);
    }

    /**
     * Passes the input through BaseTempUtil.dealTempWithUnit with the UNITC unit before storing
     * it; assigning the public temp field directly skips this step.
     */
    public void setTemp(String temp) {
        this.temp = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(),temp);
    }
}
