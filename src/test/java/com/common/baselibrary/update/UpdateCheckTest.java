/*
 * Drives single update checks and the home page's automatic chain against a loopback update
 * server, then reads the outcome from the check callback's resultSuccess, the popup windows found
 * by view id, MMKV and the server's request log. Most tests first file one version entry with the
 * server (tenant, channel, version, lowest allowed version, a force flag, file name, notes), then
 * start a check, wait with waitFor until a result or window appears, and assert. Setup sets the
 * current product id to the P3 one and opens a plain activity for check to hold weakly; teardown
 * unplugs every camera and closes the server.
 */
package com.common.baselibrary.update;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselibrary.R;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.common.baselibrary.update.UpdateTestSupport.shownWindowWith;
import static com.common.baselibrary.update.UpdateTestSupport.tap;
import static com.common.baselibrary.update.UpdateTestSupport.text;
import static com.common.baselibrary.update.UpdateTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check: the info GET, the answer against the installed version, the "new version" popup. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Release notes per language; the popup shows the English entry.
     */
    private static final String NOTES = "{\"en\":\"Sharper images\",\"zh\":\"图像更清晰\"}";
    private UpdateTestSupport support;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        support = new UpdateTestSupport();
        UpdateTestSupport.useP3Camera();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cameras plugged in by the home-page tests are removed so the next test starts with an
        // empty USB device list.
        for (UsbDevice camera : CameraRigAccess.usbManager().getDeviceList().values()) CameraRigAccess.unplug(camera);
        support.close();
    }

    @Test
    public void homePageOffersNewerFirmwareOfTheConnectedCamera() {
        support.server.put("fw_p3", "official", "9.9.9.9", "0.0.0.0", 0, "RS300_P3_9.9.9.9.zip", NOTES);

        support.homePageWithP3Camera();
        waitFor("the new-version popup", () -> shownWindowWith(R.id.tvVersion) != null);

        String firmware = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
        // The info request names tenant, installed firmware version, channel and platform in its
        // path, so the installed version is read back here rather than assumed.
        assertTrue(support.server.infoRequests().contains("/v/fw_p3-" + firmware + "-official-android"));
        View pop = shownWindowWith(R.id.tvVersion);
        assertEquals("V9.9.9.9", text(pop, R.id.tvVersion));
        assertEquals("Sharper images", text(pop, R.id.tvMsg));
        // Not forced, so the don't-remind option stays offered.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tvNotNotice).getVisibility());
        tap(R.id.tvCancel);
        waitFor("the popup to close", () -> shownWindowWith(R.id.tvVersion) == null);
    }

    @Test
    public void sameFirmwareVersionOffersNothing() {
        support.server.put("fw_p3", "official", "1.0.0.1", "1.0.0.0", 0, "RS300_P3_1.0.0.1.zip", NOTES);

        // Installed equals offered: nothing newer, so the callback reports false and no popup
        // opens.
        support.check(activity, UpdateType.FIRMWARE, "1.0.0.1", true);
        waitFor("the check result", () -> support.resultSuccess != null);

        assertFalse(support.resultSuccess);
        assertNull(shownWindowWith(R.id.tvVersion));
    }

    @Test
    public void dontRemindSilencesThatVersionOnTheHomePage() {
        support.server.put("fw_p3", "official", "1.0.0.2", "1.0.0.0", 0, "RS300_P3_1.0.0.2.zip", NOTES);
        support.check(activity, UpdateType.FIRMWARE, "1.0.0.1", true);
        waitFor("the popup", () -> shownWindowWith(R.id.tvNotNotice) != null);

        tap(R.id.tvNotNotice);
        waitFor("the popup to close", () -> shownWindowWith(R.id.tvNotNotice) == null);
        // Don't remind stores the offered version under this MMKV key.
        assertEquals("1.0.0.2", MMKV.defaultMMKV().decodeString("FIRMWARE_NOT_NOTICE_VERSION", ""));

        List<String> offered = new ArrayList<>();
        Observer<String> offers = offered::add;
        // The second check still reads the answer and posts the offered version on this event,
        // which tells the test the answer was handled before it asserts there is no popup.
        LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION", String.class).observeForever(offers);
        support.check(activity, UpdateType.FIRMWARE, "1.0.0.1", true);
        waitFor("the second answer to be read", () -> offered.contains("1.0.0.2"));
        LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION", String.class).removeObserver(offers);
        assertNull(shownWindowWith(R.id.tvVersion));
    }

    @Test
    public void versionSilencedOnTheHomePageStillEndsTheCheck() {
        support.server.put("fw_p3", "official", "1.0.0.2", "1.0.0.0", 0, "RS300_P3_1.0.0.2.zip", NOTES);
        // Silenced before the check; the callback must still arrive, with false, so the check
        // still ends.
        MMKV.defaultMMKV().encode("FIRMWARE_NOT_NOTICE_VERSION", "1.0.0.2");

        support.check(activity, UpdateType.FIRMWARE, "1.0.0.1", true);
        waitFor("the check result", () -> support.resultSuccess != null);

        assertFalse(support.resultSuccess);
        assertNull(shownWindowWith(R.id.tvVersion));
    }

    @Test
    public void forcedUpdateLeavesOnlyUpdate() {
        // Force flag 1: only the update button may remain.
        support.server.put("fw_p3", "official", "1.0.0.2", "1.0.0.0", 1, "RS300_P3_1.0.0.2.zip", NOTES);

        support.check(activity, UpdateType.FIRMWARE, "1.0.0.1", true);
        waitFor("the popup", () -> shownWindowWith(R.id.tvUpdate) != null);

        View pop = shownWindowWith(R.id.tvUpdate);
        assertEquals(View.GONE, pop.findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.tvNotNotice).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.ivClose).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tvUpdate).getVisibility());
    }

    @Test
    public void firmwareBelowTheLowestAllowedVersionIsNotOffered() {
        support.server.put("fw_p3", "official", "1.2.0.0", "1.1.0.0", 0, "RS300_P3_1.2.0.0.zip", NOTES);

        support.check(activity, UpdateType.FIRMWARE, "1.0.0.5", true);
        waitFor("the check result", () -> support.resultSuccess != null);

        assertFalse(support.resultSuccess);
        assertNull(shownWindowWith(R.id.tvVersion));
    }

    @Test
    public void factoryFirmwareSuffixIsLeftOutOfTheComparison() {
        support.server.put("fw_p3", "official", "1.0.0.2", "1.0.0.0", 0, "RS300_P3_1.0.0.2.zip", NOTES);

        support.check(activity, UpdateType.FIRMWARE, "1.0.0.1_FC", true);
        waitFor("the check result", () -> support.resultSuccess != null);

        assertTrue(support.resultSuccess);
        assertEquals("V1.0.0.2", text(shownWindowWith(R.id.tvVersion), R.id.tvVersion));
    }

    @Test
    public void deviceDetailFirmwareRowOffersEvenAVersionSilencedOnTheHomePage() {
        support.server.put("fw_p3", "official", "9.9.9.9", "0.0.0.0", 0, "RS300_P3_9.9.9.9.zip", NOTES);
        // Silenced for the home page, which therefore shows no popup before the detail page is
        // opened.
        MMKV.defaultMMKV().encode("FIRMWARE_NOT_NOTICE_VERSION", "9.9.9.9");
        support.homePageWithP3Camera();
        ARouter.getInstance().build("/setting/DeviceDetailActivity").navigation();
        // ARouter starts the activity through the app; Robolectric records the intent instead of
        // launching it, so the detail page is built from it by hand.
        Intent route = shadowOf(support.app).getNextStartedActivity();
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, route).setup().get();
        // Two info requests mean the automatic checks have run, so the null check below tests the
        // silencing rather than timing.
        waitFor("the automatic checks", () -> support.server.infoRequests().size() >= 2);
        assertNull(shownWindowWith(R.id.tvVersion));

        RecyclerView rows = detail.findViewById(com.dalvitro.settingmodule.R.id.rvVersion);
        // A RecyclerView creates its row views only when measured and laid out; without this
        // findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        // The firmware row is last, or second to last when a serial number row follows it: with 6
        // rows and an empty SN code it is position 5, otherwise 4.
        int firmwareRow = detail.settingList.size() - (PublicModuleInfoUtils.getInstance().getSnCode().isEmpty() ? 1 : 2);
        rows.findViewHolderForAdapterPosition(firmwareRow).itemView.performClick();

        waitFor("the new-version popup", () -> shownWindowWith(R.id.tvVersion) != null);
        assertEquals("V9.9.9.9", text(shownWindowWith(R.id.tvVersion), R.id.tvVersion));
    }

    @Test
    public void deviceDetailOffersANewerSystemConfigOfTheCamera() throws InterruptedException {
        support.homePageWithP3Camera();
        // the camera's command thread reads its system version; the home page's chain, with nothing newer, ends at that step
        for (int i = 0; i < 50 && PublicModuleInfoUtils.getInstance().getSystemConfigParamsVersion().isEmpty(); i++) Thread.sleep(100);
        waitFor("the home page's checks", () -> support.server.infoRequests().contains("/v/p3_system_config-00.00.00.01-official-android"));
        support.server.put("p3_system_config", "official", "00.00.00.02", "00.00.00.00", 0, "encrypt_system_cfg_p300.00.00.02.bin", NOTES);
        ARouter.getInstance().build("/setting/DeviceDetailActivity").navigation();
        Robolectric.buildActivity(DeviceDetailActivity.class, shadowOf(support.app).getNextStartedActivity()).setup();

        waitFor("the new-version popup", () -> shownWindowWith(R.id.tvVersion) != null);
        assertEquals("New system configuration", text(shownWindowWith(R.id.tvUpdateTitle), R.id.tvUpdateTitle));
        assertEquals("V00.00.00.02", text(shownWindowWith(R.id.tvVersion), R.id.tvVersion));
    }
}
