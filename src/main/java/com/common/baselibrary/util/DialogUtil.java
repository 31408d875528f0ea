/*
 * Builds the app's modal dialogs from layout resources and wires their buttons to the small
 * callback interfaces declared near the end of the class. Most methods follow one pattern: inflate
 * a layout, fill its texts, size the window to a fraction of the screen width, set cancel
 * behaviour, call show(), then attach click listeners that notify the listener and dismiss. The
 * overexposure, disconnect, circle-mode and SSL builders return their dialog without calling
 * show(), so showing it is up to the caller. The numeric edit dialogs validate the typed text,
 * reformat it with DecimalFormat under Locale.US and pass the resulting string to
 * OnEditDialogClickListener. Stored settings such as the temperature unit and pro mode are read
 * from the default MMKV store.
 */
package com.common.baselibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.widget.DialogCircleSceneMode;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.util.CustomDialog;
import com.common.rootbaselibrary.widget.DecimalEditText;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Holds only static members and no instance state, so each call builds an independent dialog that
 * the caller owns through the returned reference.
 */
public class DialogUtil {

    public static final String TEMP_MIX_ALARM = "TEMP_MIX_ALARM";

    public static final String TEMP_LOW_ALARM = "TEMP_MIX_ALARM";

    public static final String TEMP_CORRECT_TAG_LABEL = "TEMP_CORRECT_TAG_LABEL";

    public static final String TEMP_CORRECT_TAG_DIST = "TEMP_CORRECT_TAG_DIST";

    public static final String TEMP_CORRECT_TAG_RADI = "TEMP_CORRECT_TAG_RADI";

    public static final String TEMP_CORRECT_TAG_TEMP = "TEMP_CORRECT_TAG_TEMP";

    /**
     * 图片编辑之后进行保存
     */
    public static Dialog showIJpegEditSaveDialog(Context mContext, String title, String content, OnIJpegEditSaveDialogClickListener onDialogClickListener) {
        // Offers three exits: cancel, overwrite the old image, or save as a new one. Each button
        // dismisses first and then notifies the listener, which may be null.
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_ijpeg_edit_save, null);
        MarqueeTextView tev_cancel = view.findViewById(R.id.tv_cancel);
        MarqueeTextView tev_old = view.findViewById(R.id.tv_old);
        MarqueeTextView tev_new = view.findViewById(R.id.tv_new);
        // Marquee text scrolls only while the view is selected, so both labels are selected up
        // front to let long captions run.
        tev_new.setSelected(true);
        tev_old.setSelected(true);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        // The content view must be set before getWindow() attributes are changed, so the layout
        // exists when the window is sized.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window width is 80% of the screen width, truncated by the int cast. A 1080 px wide
        // display gives 864 px. Most dialogs below repeat this rule.
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        // A back press or outside touch closes the dialog without any callback. Only the three
        // buttons reach the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tev_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
            }
        });
        tev_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onOverOldClickListener();
                }
            }
        });
        tev_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSaveNewClickListener();
                }
            }
        });
        return dialog;
    }

    /**
     * Plain text-input dialog. It preloads content, shows hint when the field is empty, and
     * returns the trimmed text on OK without any validation. An empty field yields an empty
     * string.
     */
    public static Dialog showEditTempDialog(Context mContext, String title, String content, String hint, OnEditDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_temp, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setHint(hint);
        tv_content.setText(content);
        // Focus and cursor are set before showing so typing continues after the existing text. For
        // example, content "36.5" puts the cursor at index 4.
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) runs after setCanceledOnTouchOutside(true) and clears the
        // cancelable flag, so neither back nor an outside touch closes the dialog. The two buttons
        // are the only way out.
        dialog.setCancelable(false);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops surrounding spaces, so "  12 " reaches the listener as "12".
                String value = tv_content.getText().toString().trim();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener(value);
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Same layout flow as showEditTempDialog, but the typed text is capped by LengthFilterUtil and
     * the dialog stays open on OK.
     */
    public static Dialog showEditLabelDialog(Context mContext, String title, String content, int length, OnEditDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_label, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final EditText tv_content = view.findViewById(R.id.tv_content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        // setFilters replaces every filter on the field, including any maxLength declared in the
        // layout, so length alone sets the cap.
        tv_content.setFilters(new InputFilter[]{new LengthFilterUtil(length)});
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
        // OK only reports the trimmed text and does not dismiss. The caller must dismiss the
        // returned dialog once it accepts the value, while cancel both reports and dismisses.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = tv_content.getText().toString().trim();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener(value);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Numeric input dialog bounded by minVal..maxVal and formatted with pattern. minVal and maxVal
     * must parse as floats, or Float.parseFloat throws after the dialog is already showing.
     */
    public static Dialog showEMSEditDialog(Context mContext, String title, String content, String minVal, String maxVal, String pattern, OnEditDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        // Reuses layout_edit_temp, the layout of showEditTempDialog. Here its tv_content must be a
        // DecimalEditText, or the assignment fails with a ClassCastException.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_temp, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final DecimalEditText tv_content = view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The parsed bounds go to the DecimalEditText, and the original strings fill the
        // input_range hint, formatted under Locale.US.
        tv_content.setRange(Float.parseFloat(minVal), Float.parseFloat(maxVal));
        tv_content.setHint(String.format(Locale.US, mContext.getString(com.gartelor.reslibrary.R.string.input_range), minVal, maxVal));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and the keyboard hidden before the text is read, so the soft
                // keyboard does not linger behind a toast or after dismissal.
                tv_content.clearFocus();
                KeyboardUtils.hideSoftInput(tv_content);
                String value = tv_content.getText().toString().trim();
                // Empty input shows the radiation_message toast and a non-float shows
                // ivalid_message. Both cases leave the dialog open for another try.
                if (!TextUtils.isEmpty(value)) {
                    if (!BaseTempUtil.isFloat(value)) {
                        AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.ivalid_message);
                        return;
                    }
                    float fvalue = Float.parseFloat(value);
                    // Rounds to the caller's pattern using US symbols, so the decimal separator is
                    // a dot. For example, pattern "0.0" turns 12.345 into "12.3".
                    value = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US)).format(fvalue);
                    // Avoid showing a negative zero
                    if (value.equals("-0") || value.equals("-0.0") || value.equals("-0.00"))
                        value = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US)).format(0.0);
                    // For example, with pattern "0.00" an input of -0.004 formats as "-0.00" and
                    // is replaced by "0.00" before the listener sees it.
                    onDialogClickListener.onSureClickListener(value);
                    // The dialog closes only after a valid value has been delivered.
                    dialog.dismiss();
                } else {
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.radiation_message);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Same flow as showEMSEditDialog, except the bounds can be converted from Celsius into the
     * stored unit and the keyboard is not hidden on OK.
     */
    public static Dialog showRangeEditDialog(Context mContext, String title, String content, String minVal, String maxVal, String pattern, boolean isTransTemp, OnEditDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_temp, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final DecimalEditText tv_content = view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_content.setText(content);
        tv_content.requestFocus();
        tv_content.setSelection(tv_content.getText().length());
        // Reads the unit saved under TEMP_UNIT and falls back to Celsius when nothing is stored.
        String unit = MMKV.defaultMMKV().decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The range is given in Celsius; convert it to the current unit when requested
        if (isTransTemp && !unit.equals(TempUnit.UNITC.toString())) {
            // Fahrenheit and Kelvin bounds are converted through BaseTempUtil.dealTempWithUnit and
            // reformatted with decimalFormat00. Any other stored unit keeps the Celsius strings
            // unchanged.
            if (unit.equals(TempUnit.UNITF.toString())) {
                minVal = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minVal, TempUnit.UNITF.toString())));
                maxVal = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxVal, TempUnit.UNITF.toString())));
            } else if (unit.equals(TempUnit.UNITK.toString())) {
                minVal = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minVal, TempUnit.UNITK.toString())));
                maxVal = BaseTempUtil.decimalFormat00.format(Float.parseFloat(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxVal, TempUnit.UNITK.toString())));
            }
        }
        // The bounds are parsed after the optional conversion, so the enforced range and the hint
        // both show values in the current unit.
        tv_content.setRange(Float.parseFloat(minVal), Float.parseFloat(maxVal));
        tv_content.setHint(String.format(Locale.US, mContext.getString(com.gartelor.reslibrary.R.string.input_range), minVal, maxVal));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_content.clearFocus();
                String value = tv_content.getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    // Validation order matches showEMSEditDialog: emptiness is checked first, then
                    // float parsing, and only a valid value dismisses.
                    if (BaseTempUtil.isFloat(value)) {
                        float fvalue = Float.parseFloat(value);
                        value = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US)).format(fvalue);
                        // Avoid showing a negative zero
                        if (value.equals("-0") || value.equals("-0.0") || value.equals("-0.00"))
                            value = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US)).format(0.0);
                        onDialogClickListener.onSureClickListener(value);
                        dialog.dismiss();
                    } else {
                        AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.ivalid_message);
                    }
                } else {
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.radiation_message);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickListener.onCancelClickListener();
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Two-button confirmation dialog on layout_delete. OK and cancel each notify the optional
     * listener before dismissing, while back or an outside touch close it with no callback.
     */
    public static Dialog showNoticeDialog(Context mContext, String title, String content, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Confirmation dialog on layout_avoid_close. No width is set, so the layout decides its size.
     * setCancelable(false) runs after setCanceledOnTouchOutside(true), which leaves only the two
     * buttons to close it.
     */
    public static Dialog showAvoidDialog(Context mContext, String content, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_avoid_close, null);
        TextView tv_ok = view.findViewById(R.id.tevConfirm);
        TextView tv_cancel = view.findViewById(R.id.tevCancel);
        TextView tv_content = view.findViewById(R.id.tevContent);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
        // Both buttons use the typeface held by BaseApplication, so they match the custom face
        // used elsewhere.
        tv_ok.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        tv_cancel.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Reuses showAvoidDialog with the burn_protect_hint string as its content.
     */
    public static Dialog showAvoidBurnDialog(Context mContext, OnNoticeDialogClickListener onDialogClickListener) {
        return showAvoidDialog(mContext, mContext.getString(com.gartelor.reslibrary.R.string.burn_protect_hint), onDialogClickListener);
    }

    /**
     * Builds but does not show the dialog, so the caller must call show(). Neither button
     * dismisses, so the listener is responsible for closing the returned dialog.
     */
    public static Dialog showAvoidOverexposureDialog(Context mContext, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_avoid_overexposure, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText(mContext.getResources().getString(com.gartelor.reslibrary.R.string.avoid_overexposure_title));
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(mContext.getResources().getString(com.gartelor.reslibrary.R.string.avoid_overexposure_content));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
            }
        });
        return dialog;
    }

    /**
     * Returned unshown, and not cancelable by back or an outside touch. Tapping the tip text is
     * the only exit: it calls onSureClickListener and then dismisses, and the cancel callback is
     * never invoked here.
     */
    public static Dialog showDisconnectDialog(Context mContext, OnNoticeDialogClickListener onDialogClickListener) {
        LogUtils.d("showDisconnectDialog");
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_disconnect, null);
        TextView mtDisconnectTip = view.findViewById(R.id.mtDisconnectTip);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        // Uses a fixed height of 140 dp, converted to pixels through DensityUtil, on top of the
        // usual 80% width.
        layoutParams.height = DensityUtil.dip2px(mContext, 140f);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        mtDisconnectTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Explains the camera and media permissions, with bold parts applied by AppUtil.setBoldText,
     * in a dialog anchored near the bottom of the screen.
     */
    public static Dialog showPermissionExpDialog(Context mContext, OnNoticeDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_permisssion_explain, null);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        TextView tv_content1 = view.findViewById(R.id.tv_content1);
        TextView tv_content2 = view.findViewById(R.id.tv_content2);

        // Each call takes a full string and the part of it to embolden, both as resource ids.
        AppUtil.setBoldText(tv_content1, com.gartelor.reslibrary.R.string.camera_permission_exp, com.gartelor.reslibrary.R.string.camera_permission_bold);
        AppUtil.setBoldText(tv_content2, com.gartelor.reslibrary.R.string.media_permission, com.gartelor.reslibrary.R.string.media_permission_bold);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
        // With BOTTOM gravity, y lifts the window up from the bottom edge, here by 20 dp. The
        // width is 90% of the screen, for example 972 px on a 1080 px display.
        layoutParams.y = DensityUtil.dip2px(mContext, 20f);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClickListener();
                }
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClickListener();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shows a top-anchored banner with the given text and no buttons. It closes only by a back
     * press, an outside touch, or dismiss() on the returned dialog.
     */
    public static Dialog showPermissionNotification(Context mContext, String content) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_notification, null);
        TextView tv_notification_content = view.findViewById(R.id.tv_notification_content);
        tv_notification_content.setText(content);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Shows an informational dialog whose single button only dismisses it. No listener is
     * involved.
     */
    public static Dialog showAustraliaDialog(Context mContext) {
        LogUtils.d("showAustraliaDialog 123");
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_australia_dialog, null);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        TextView tv_title = view.findViewById(R.id.tv_title);

        // The title text comes from the layout. When AppUtil.isP2Device() is true, every
        // occurrence of one fixed substring in it is replaced by another and the rest of the text
        // is kept.
        String titleContent = tv_title.getText().toString();
        if (AppUtil.isP2Device()) {
            tv_title.setText(titleContent.replace("P3", "PA"));
        }

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.9);
        layoutParams.y = DensityUtil.dip2px(mContext, 20f);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LogUtils.d("showAustraliaDialog 456");
        return dialog;
    }

    /**
     * Shows the help layout, which closes through its iv_clean view, a back press or an outside
     * touch.
     */
    public static Dialog showHelpDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.help_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((mContext.getResources().getDisplayMetrics().widthPixels) * 0.8);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // iv_clean is looked up on the dialog rather than the inflated view. This works because
        // setContentView has already attached the view.
        dialog.findViewById(R.id.iv_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Holds the app until the user chooses, since neither back nor an outside touch closes it. The
     * left button dismisses and finishes every activity through ActivityUtils.
     */
    public static CustomDialog showPermissionDeniedDialog(Activity activity) {
        CustomDialog customDialog = new CustomDialog(activity, 1);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
        customDialog.mContent.setText(activity.getString(com.gartelor.reslibrary.R.string.permission_denied_notice));
        customDialog.mContent.setGravity(Gravity.LEFT);
        customDialog.mTitleCenter.setText(activity.getString(com.gartelor.reslibrary.R.string.remind));
        customDialog.mButtonLeft.setText(activity.getString(com.gartelor.reslibrary.R.string.exit));
        customDialog.mButtonRight.setText(activity.getString(com.gartelor.reslibrary.R.string.confirm));
        customDialog.mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                ActivityUtils.finishAllActivities();
            }
        });
        customDialog.mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's details page in system settings and leaves the dialog up, so
                // returning to the app still shows the notice.
                PermissionUtils.launchAppDetailsSettings();
            }
        });
        return customDialog;
    }

    /**
     * Returns null when mContext is null, so callers must check the result. Otherwise it returns a
     * DialogCircleSceneMode with the listener attached, not yet shown.
     */
    public static DialogCircleSceneMode getCircleModeSelectDialog(Context mContext, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (mContext == null) {
            LogUtils.e("getCircleModeSelectDialog context is null, return null");
            return null;
        }
        // Uses TranslucentDialogStyle instead of the ActionSheetDialogStyle shared by the other
        // dialogs.
        DialogCircleSceneMode dialog = new DialogCircleSceneMode(mContext, com.gartelor.reslibrary.R.style.TranslucentDialogStyle);

        dialog.setOnFloatMenuClickListener(onFloatMenuClickListener);
        return dialog;
    }

    /**
     * Builds and shows a 3x3 grid menu. Each cell reports its index row by row as (row - 1) * 3 +
     * (column - 1), so row 2, column 3 reports 5. Cells do not dismiss the dialog. Returns null
     * for a null context.
     */
    public static Dialog getFloatMenuDialog(Context mContext, OnFloatMenuClickListener onFloatMenuClickListener) {
        if (mContext == null) {
            LogUtils.e("getFloatMenuDialog context is null, return null");
            return null;
        }
        MMKV kv = MMKV.defaultMMKV();
        Dialog dialog = new Dialog(mContext, com.gartelor.reslibrary.R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_float_menu, null);
        LinearLayout llRow1Column1 = view.findViewById(R.id.llRow1Column1);
        LinearLayout llRow1Column2 = view.findViewById(R.id.llRow1Column2);
        ImageView ivGlobalTemp = view.findViewById(R.id.ivGlobalTemp);
        TextView tvGlobalTemp = view.findViewById(R.id.tvGlobalTemp);
        LinearLayout llRow1Column3 = view.findViewById(R.id.llRow1Column3);
        LinearLayout llRow2Column1 = view.findViewById(R.id.llRow2Column1);
        LinearLayout llRow2Column2 = view.findViewById(R.id.llRow2Column2);
        LinearLayout llRow2Column3 = view.findViewById(R.id.llRow2Column3);
        LinearLayout llRow3Column1 = view.findViewById(R.id.llRow3Column1);
        LinearLayout llRow3Column2 = view.findViewById(R.id.llRow3Column2);
        LinearLayout llRow3Column3 = view.findViewById(R.id.llRow3Column3);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Writes back the window's own attributes unchanged, so unlike most dialogs here no width
        // is forced and the layout's size applies.
        window.setAttributes(window.getAttributes());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // Pro mode, read from TEMP_MEAS_PRO_MODE with a default of false, disables the
        // global-temperature cell and greys its icon and label.
        boolean isProMode = kv.decodeBool("TEMP_MEAS_PRO_MODE", false);
        if (isProMode) {
            // A disabled view does not deliver clicks from touches, so index 1 is not reported
            // while pro mode is on, even though a listener is attached below.
            llRow1Column2.setEnabled(false);
            ivGlobalTemp.setImageResource(com.gartelor.reslibrary.R.mipmap.global_temp_disable);
            tvGlobalTemp.setTextColor(ContextCompat.getColor(mContext, com.gartelor.reslibrary.R.color.gray));
        } else {
            llRow1Column2.setEnabled(true);
            // Outside pro mode, the cell's icon and text colour follow GLOBAL_TEMP_STATE, which
            // counts as on when unset.
            boolean isTempOn = kv.decodeBool("GLOBAL_TEMP_STATE", true);
            if (isTempOn) {
                ivGlobalTemp.setImageResource(com.gartelor.reslibrary.R.mipmap.global_temp_on);
                tvGlobalTemp.setTextColor(ContextCompat.getColor(mContext, com.gartelor.reslibrary.R.color.main_blue));
            } else {
                ivGlobalTemp.setImageResource(com.gartelor.reslibrary.R.mipmap.global_temp_off);
                tvGlobalTemp.setTextColor(ContextCompat.getColor(mContext, com.gartelor.reslibrary.R.color.white));
            }
        }
        llRow1Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(0);
                }
            }
        });
        llRow1Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(1);
                }
            }
        });
        llRow1Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(2);
                }
            }
        });
        llRow2Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(3);
                }
            }
        });
        llRow2Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(4);
                }
            }
        });
        llRow2Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(5);
                }
            }
        });
        llRow3Column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(6);
                }
            }
        });
        llRow3Column2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(7);
                }
            }
        });
        llRow3Column3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFloatMenuClickListener != null) {
                    onFloatMenuClickListener.onFloatMenuClickListener(8);
                }
            }
        });
        return dialog;
    }


    /**
     * Receives the cell index from getFloatMenuDialog, in the range 0..8.
     */
    public interface OnFloatMenuClickListener {
        void onFloatMenuClickListener(int whichOne);
    }

    /**
     * Two-button callback shared by the notice, avoid, overexposure, disconnect and permission
     * dialogs. A back press or outside touch calls neither method, so implementations cannot tell
     * those apart from no action.
     */
    public interface OnNoticeDialogClickListener {
        void onCancelClickListener();

        void onSureClickListener();
    }

    /**
     * The sure callback carries the entered text, trimmed and, in the numeric dialogs, reformatted
     * to the caller's pattern.
     */
    public interface OnEditDialogClickListener {
        void onSureClickListener(String value);

        void onCancelClickListener();
    }

    /**
     * Callbacks for the three buttons of the image-save dialog, each called after the dialog has
     * already been dismissed.
     */
    public interface OnIJpegEditSaveDialogClickListener {
        void onCancelClickListener();

        void onOverOldClickListener();

        void onSaveNewClickListener();
    }

    /**
     * Builds, without showing, an AlertDialog whose positive button calls proceed() on the handler
     * and whose negative button calls cancel(). A back press or outside touch closes it without
     * calling either.
     */
    public static AlertDialog showSSLInvalidDialog(Context context, SslErrorHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("notification error ssl cert invalid").setPositiveButton(com.gartelor.reslibrary.R.string.reset_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(com.gartelor.reslibrary.R.string.reset_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                handler.cancel();
            }
        });
        return builder.create();
    }

}
