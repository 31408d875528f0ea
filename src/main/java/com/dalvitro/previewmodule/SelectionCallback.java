/*
 * One callback class implements four listener interfaces, and target is cast to whichever type the
 * invoked callback needs. onActivityResult closes the analysis activity unless the launched screen
 * returned RESULT_OK. onCall handles checkbox changes, and onSelect applies a chosen pseudo-colour
 * palette to the preview fragment. onSelected sets the temperature label colour. Only onCall reads
 * kind: kind 2 forwards to onProCheckedChanged, and every other kind handles the ruler item.
 */
package com.dalvitro.previewmodule;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.SwitchUtil;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.rootbaselibrary.callback.OnSelectedListener;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.listener.CheckedCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.valrirel.ValriRelItem;
import app.utils.AppUtils2;

public final class SelectionCallback implements HorizontalScrollPickView.SelectListener, OnSelectedListener, CheckedCallback, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public SelectionCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int defaultFlag = IJpegAnalysisActivity.DEFAULT_FLAG;
        IJpegAnalysisActivity iJpegAnalysisActivity = (IJpegAnalysisActivity) this.target;
        // Close the page unless the launched screen returned RESULT_OK
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            iJpegAnalysisActivity.finish();
        }
    }

    @Override // com.dalvitro.previewmodule.listener.CheckedCallback
    public final void onCall(Object obj, Object obj2) {
        // Both onCall branches expect target to be a UsbIRFragment, obj to be a String tag and
        // obj2 to be a Boolean.
        int kind = this.kind;
        String tag = (String) obj;
        Boolean isChecked = (Boolean) obj2;
        switch (kind) {
            case 2:
                UsbIRFragment.onProCheckedChanged((UsbIRFragment) this.target, tag, isChecked);
                return;
            default:
                UsbIRFragment usbIRFragment = (UsbIRFragment) this.target;
                LogUtils.e("tag = " + tag + ", isChecked = " + isChecked);
                // Only the item whose tag equals the pro_ruler string does anything. Other tags
                // are logged and then ignored.
                if (tag.equals(usbIRFragment.getString(R.string.pro_ruler))) {
                    // The saved ruler setting is checked before isChecked. When the setting is on,
                    // the ruler opens whatever isChecked is. When it is off, the ruler closes only
                    // if isChecked is true, and false does nothing.
                    if (SwitchUtil.getRulerOn()) {
                        usbIRFragment.openRuler();
                        return;
                    } else if (!SwitchUtil.getRulerOn() && isChecked.booleanValue()) {
                        usbIRFragment.closeRuler();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    @Override // com.common.baselibrary.widget.HorizontalScrollPickView.SelectListener
    public final void onSelect(View view, int position, int value) {
        UsbIRFragment usbIRFragment = (UsbIRFragment) this.target;
        // value, not position, indexes the palette list for the current device; the P2LD flag
        // picks the list. value must be a valid index of that list, or get throws. For example,
        // value 2 takes the third item's colorType.
        ValrirelType type = ((ValriRelItem) AppUtils2.getValriRelList(usbIRFragment.getActivity(), AppUtil.isP2LD()).get(value)).colorType;
        if (AppUtil.isP2LD()) {
            // A P2LD device stores the mode under the dual key, other devices under the plain key.
            // Both also store it under the table key below.
            usbIRFragment.mmkv.encode("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", type.getValue());
        } else {
            usbIRFragment.mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", type.getValue());
        }
        usbIRFragment.mmkv.encode("PSEUDO_COLOR_MODE_FOR_TABLE", type.getValue());
        // The palette is applied, parsed and then used to update the ruler. It is done in that
        // order after the mode has been saved.
        usbIRFragment.dealPseudo(type);
        AppUtils2.parseValriRelInt(type.getValue());
        usbIRFragment.updateRulerForValrirel(type);
        // Choosing YP0100 or YP0200 turns the saved ruler setting off. It also posts true on
        // UPDATE_RULER_UI so that observers refresh the ruler controls.
        if (ValrirelType.YP0100.equals(type) || ValrirelType.YP0200.equals(type)) {
            SwitchUtil.saveRulerOn(false);
            LiveEventBus.get("UPDATE_RULER_UI").post(true);
        }
    }

    @Override // com.common.rootbaselibrary.callback.OnSelectedListener
    public final void onSelected(Object obj) {
        String color = (String) obj;
        UsbIRFragment usbIRFragment = (UsbIRFragment) this.target;
        TemperatureView temperatureView = usbIRFragment.binding.temperatureView;
        // color must be a colour string that Color.parseColor accepts, or that call throws
        // IllegalArgumentException. postInvalidate allows the redraw to be requested from any
        // thread.
        temperatureView.labelTextPaint.setColor(Color.parseColor(color));
        temperatureView.postInvalidate();
    }
}
