/*
 * Opens the device detail screen through Screens.route and checks what it shows and what restoring
 * factory settings leaves in the default MMKV store. Each test starts from an emptied store, so
 * keys seeded by one test never reach another.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.common.baselibrary.global.Constant;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceScreensTest {
    /**
     * The default instance the tests seed and inspect directly.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    @Before
    public void clear() {
        mmkv.clearAll();
    }

    @Test
    public void deviceDetailShowsTheStickyUsbStateAndTheAppVersion() {
        // Posted before the activity exists; the status row still shows "disconnected", so the
        // screen must receive the event as a sticky value.
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDISCONNECT);
        DeviceDetailActivity activity = Screens.<DeviceDetailActivity>route("/setting/DeviceDetailActivity").get();
        SuperTextView status = activity.findViewById(R.id.stConnectStatus);
        assertEquals(activity.getString(com.gartelor.reslibrary.R.string.device_disconnect),
                status.getLeftTextView().getText().toString());
        // The first row of the setting list is the software-version row.
        assertEquals(activity.getString(com.gartelor.reslibrary.R.string.soft_Version),
                activity.settingList.get(0).uiName);
    }

    @Test
    public void restoreFactorySettingsKeepsTheKeptKeys() {
        // Of the four seeded keys, restore keeps save_usb_status and LANGUAGE_SET and removes
        // TEMP_UNIT and ALERT_HIGH_TEMP_VALUE.
        mmkv.encode("save_usb_status", true);
        mmkv.encode("LANGUAGE_SET", "EN");
        mmkv.encode("TEMP_UNIT", "UNITF");
        mmkv.encode("ALERT_HIGH_TEMP_VALUE", 80f);
        DeviceDetailActivity activity = Screens.<DeviceDetailActivity>route("/setting/DeviceDetailActivity").get();

        // Row 0 opens the confirm dialog; its positive button confirms, and idling the looper runs
        // the restore.
        Screens.clickRow((RecyclerView) activity.findViewById(R.id.rvDate), 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(mmkv.containsKey("TEMP_UNIT"));
        assertFalse(mmkv.containsKey("ALERT_HIGH_TEMP_VALUE"));
        assertTrue(mmkv.decodeBool("save_usb_status"));
        assertEquals("EN", mmkv.decodeString("LANGUAGE_SET"));
        // Both flags were wiped by the clear before the test, so true here means restore writes
        // them.
        assertTrue(mmkv.decodeBool("IS_GUIDE_DISPLAYED"));
        assertTrue(mmkv.decodeBool("IS_AGREE_STATEMENT"));
        // A static flag, not reset by this test.
        assertTrue(Constant.IS_RESTORE_SETTING);
    }
}
