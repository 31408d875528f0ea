/*
 * Stand-in for com.jzxiang.pickerview.config.PickerConfig (jzxiang TimePickerDialog, not served):
 * the settings TimePickerDialog.Builder collects. Field names follow the app's callers.
 */
package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

public class PickerConfig {
    public Type mType = Type.ALL;
    /** Background of the title bar. */
    public int mThemeColor = 0xFFE60012;
    public String mCancelString = "Cancel";
    public String mSureString = "Sure";
    public String mTitleString = "TimePicker";
    public int mToolBarTVColor = 0xFFFFFFFF;
    /** Text colour of the wheel items that are not selected. */
    public int textColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    /** Text size of the wheel items, in sp. */
    public int textSize = 12;
    /** The wheels wrap around. */
    public boolean cyclic = true;
    public String mYear = "";
    public String mMonth = "";
    public String mDay = "";
    public String mHour = "";
    public String mMinute = "";
    public long mMinMillseconds;
    public long mMaxMillseconds;
    public long mCurrentMillseconds;
    public OnDateSetListener mCallBack;
}
