package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.hardware.usb.UsbDevice;
import android.os.SystemClock;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.rs300.CameraFragment;
import com.dalvitro.previewmodule.service.AlarmService;
import com.dalvitro.previewmodule.service.CMDDataService;
import com.gartelor.standin.ThermalScene;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.TakeVideoHelper;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.standin.StandInCamera;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The capture, gain, shutter and alarm tools of a live preview (a P2, or P2L, camera plugged in through
 * UsbManager, home screen opened as the app does, the camera streaming a known scene).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewToolsTest {
    /**
     * Kept only to destroy the service in tearDown.
     */
    private ServiceController<USBMonitorService> monitor;
    private ServiceController<CMDDataService> cmdData;
    private ServiceController<AlarmService> alarm;
    private ActivityController<HomeActivity> host;
    /**
     * The live screen fragment the host shows after plug-in, cast to UsbIRFragment.
     */
    private UsbIRFragment preview;
    private StandInCamera camera;
    /**
     * Kept for unplugging; stays null if the test fails before plug-in.
     */
    private UsbDevice device;

    /** A P2 camera streaming the scene (background °C with a hot spot), previewed as the app does. */
    private void openLivePreview(float background, float hot) throws Exception {
        // 22592 is the product id these tests use for the P2 camera.
        openLivePreview(22592, background, hot);
    }

    /** The camera of that product id plugged in, the live host opened, until its tau tables arrived. */
    private void openLivePreview(int productId, float background, float hot) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Recording needs the microphone and saving needs media access; with them granted no
        // permission prompt stops the flow.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // Any data source the app sets on a MediaPlayer gets a 200 ms duration and no preparation
        // delay, so playing a sound does not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // A 100 x 80 frame at the background temperature with a hot spot at the given temperature.
        CameraRigAccess.feed(background, 100, 80, hot);
        monitor = Robolectric.buildService(USBMonitorService.class).create();
        cmdData = CameraRigAccess.bindable(CMDDataService.class);
        alarm = CameraRigAccess.bindable(AlarmService.class);
        device = CameraRigAccess.plugIn(productId);
        camera = StandInCamera.of(device);
        host = CameraRigAccess.openLiveHost();
        preview = (UsbIRFragment) BaseApplication.getInstance().getCurrentFragment();
        // Capture only works once the tau table and the capture data are present, so every test
        // waits for both, up to 15 s.
        assertTrue("command data arrives", await(() -> UsbIRFragment.getTauDataH(preview) != null
                && preview.binding.cameraView.getCaptureBean() != null));
    }

    /** Runs the main looper in step with the camera's real-time stream until done (15 s unless told). */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        return await(done, 15);
    }

    static boolean await(BooleanSupplier done, int seconds) throws InterruptedException {
        // The long multiplier keeps the product from overflowing: 15 s is 15,000,000,000 ns,
        // beyond the int maximum of 2,147,483,647.
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        // The condition is checked before each step, so one that already holds returns true at
        // once.
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            // Each round moves the looper clock 50 ms and sleeps 50 ms of real time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return true;
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        // The toast's view may itself be the TextView, or hold one with android.R.id.message;
        // without either, Robolectric's stored toast text is used.
        TextView text = view instanceof TextView ? (TextView) view : view == null ? null : view.findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Lets ms of real time pass, the app's clock and main looper in step. */
    static void pump(long ms) throws InterruptedException {
        // 50 ms steps: 1100 ms runs 22 rounds, and a value that is not a multiple of 50 rounds up
        // by one step.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static File[] saved(String suffix) {
        // listFiles returns null when the folder is missing or is not a directory, as after the
        // folder is replaced by a plain file.
        File[] files = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR).listFiles((d, n) -> n.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    @After
    public void tearDown() {
        // host stays null when openLivePreview failed early.
        if (host != null) host.pause().stop().destroy();
        // the camera goes, and with it its state (gain, shutter)
        if (device != null) CameraRigAccess.unplug(device);
        cmdData.destroy();
        alarm.destroy();
        monitor.destroy();
        // System properties persist across tests in one JVM, so the scene property is cleared.
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    @Test
    public void cameraBarShutterSavesTheCameraJpegWithItsTemperatures() throws Exception {
        openLivePreview(30f, 80.5f);
        CameraFragment bar = openCameraBar();
        ImageView thumbnail = bar.requireView().findViewById(R.id.imgGalley);
        // The drawable before the first photo, compared by identity at the end of the check.
        Drawable noPhoto = thumbnail.getDrawable();
        bar.requireView().findViewById(R.id.imgStartup).performClick();

        // The file must exist, have content and have been passed to the media scanner, which
        // happens only after the write ends.
        assertTrue("a photo is saved", await(() -> saved(".jpg").length == 1 && saved(".jpg")[0].length() > 0
                && ShadowMediaScannerConnection.getSavedPaths().contains(saved(".jpg")[0].getPath())));
        // The saved temperatures must run from exactly the fed background to the hot spot.
        IJpegBean0210 header = assertTemperaturesReadBack(saved(".jpg")[0].getPath(), 30f, 80.5f);
        assertEquals(1, header.getFact_status_gain());
        assertTrue("the camera bar shows the new photo", await(() -> thumbnail.getDrawable() != noPhoto));

        // continuous capture: one save every CONTINUE_CAPTURE_DURATION seconds, for 10 s
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE", true);
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE_DURATION", 2.5f);
        // A pause of over a second after the first shot before the next capture starts.
        pump(1100);
        // Message 3000 on the preview's handler starts the continuous capture here.
        preview.mHandler.sendEmptyMessage(3000);
        for (int i = 0; i < 11; i++) {
            // 11 looper seconds, each with 150 ms of real time for the save thread to write.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(150);
        }
        assertTrue("four more saves, at 0, 2.5, 5 and 7.5 s", await(() -> saved(".jpg").length == 5));

        // a photo that can't be written is reported as not saved
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE", false);
        File folder = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        // The folder is emptied first so it can be deleted.
        for (File file : folder.listFiles()) file.delete();
        // A plain file with the folder's name takes its place, so the next photo cannot be written
        // there; createNewFile gives true only if it created the file.
        assertTrue(folder.delete() && folder.createNewFile());
        pump(1100);
        bar.requireView().findViewById(R.id.imgStartup).performClick();
        // The failed write is reported in a toast.
        assertTrue(await(() -> "Could not save".equals(toastText())));
    }

    /** The logo and date watermark settings put the logo and the date into the saved photo. */
    @Test
    public void logoAndDateWatermarksGoIntoThePhoto() throws Exception {
        openLivePreview(30f, 80.5f);
        // The same shutter view is used for both photos.
        View shutter = openCameraBar().requireView().findViewById(R.id.imgStartup);
        shutter.performClick();
        assertTrue(await(() -> saved(".jpg").length == 1 && ShadowMediaScannerConnection.getSavedPaths().size() == 1));
        Bitmap plain = BitmapFactory.decodeFile(saved(".jpg")[0].getPath());
        // The photo taken before the watermark settings has no logo-coloured pixels.
        assertEquals(0, logoPixels(plain));

        // The watermark settings are stored only after the first photo, so it stays unmarked.
        MMKV.defaultMMKV().encode("LOGO_WATER_ENABLE", true);
        MMKV.defaultMMKV().encode("date_show_or_not", true);
        // the end of the loading animation turns the watermark layer on (ltGift has no animation
        // to play here)
        preview.binding.ltGift.post(() -> new FragmentAnimatorListener(preview).onAnimationEnd(null));
        // The preview's work bitmap, watched until the logo appears on it.
        Bitmap work = preview.binding.temperatureView.getWorkBitmap();
        assertTrue("the preview shows the logo", await(() -> logoPixels(work) > 100));
        // A gap after the first shot before the shutter is pressed again.
        pump(1100);
        shutter.performClick();
        assertTrue(await(() -> saved(".jpg").length == 2 && ShadowMediaScannerConnection.getSavedPaths().size() == 2));
        File[] photos = saved(".jpg");
        // Sorted by path, the later of the two names is taken as the marked photo.
        java.util.Arrays.sort(photos);
        Bitmap marked = BitmapFactory.decodeFile(photos[1].getPath());
        assertTrue(logoPixels(marked) > 100);
        // More than 20 extra bright pixels in the top band than in the unmarked photo, so a bright
        // scene does not count as the date.
        assertTrue("the date in white, top left", datePixels(marked) > datePixels(plain) + 20);
    }

    /** Pixels of the logo's colour (#3A7BD5) in the lower right quarter. */
    private static int logoPixels(Bitmap bitmap) {
        int count = 0;
        // The lower right quarter: both loops start at half the height or width.
        for (int y = bitmap.getHeight() / 2; y < bitmap.getHeight(); y++) {
            for (int x = bitmap.getWidth() / 2; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // Each channel must lie within 15 of 0x3A, 0x7B and 0xD5; (0x40, 0x80, 0xD0) is
                // off by 6, 5 and 5 and counts.
                if (Math.abs(Color.red(c) - 0x3A) < 16 && Math.abs(Color.green(c) - 0x7B) < 16 && Math.abs(Color.blue(c) - 0xD5) < 16) count++;
            }
        }
        return count;
    }

    /** Near-white pixels in the top band, where the date is written. */
    private static int datePixels(Bitmap bitmap) {
        int count = 0;
        // The top tenth of the height and the left half of the width.
        for (int y = 0; y < bitmap.getHeight() / 10; y++) {
            for (int x = 0; x < bitmap.getWidth() / 2; x++) {
                int c = bitmap.getPixel(x, y);
                // All three channels above 200 count as near-white.
                if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) > 200) count++;
            }
        }
        return count;
    }

    /** A P2L (RS300 family) camera: the same shutter saves its frame with the temperatures. */
    @Test
    public void p2lCameraBarShutterSavesTheTemperatures() throws Exception {
        openLivePreview(17025, 25f, 61.25f);
        openCameraBar().requireView().findViewById(R.id.imgStartup).performClick();
        assertTrue("a photo is saved", await(() -> saved(".jpg").length == 1
                && ShadowMediaScannerConnection.getSavedPaths().contains(saved(".jpg")[0].getPath())));
        assertTemperaturesReadBack(saved(".jpg")[0].getPath(), 25f, 61.25f);
    }

    /** Reads the photo back through the IJPEG reader: its temperatures span background to hot. */
    private static IJpegBean0210 assertTemperaturesReadBack(String photo, float background, float hot) {
        // The same buffer is passed to both reads.
        byte[] version = new byte[5];
        IJpegBean0210 header = (IJpegBean0210) IJpegUtils.unPackIJpegWithoutImg(photo, version);
        assertEquals("IJPEG", header.getIjpeg_sign());
        // Buffer sizes come from the header's sizes for the temperature and image data.
        byte[] temperature = new byte[header.getTemp_data_size()];
        IJpegUtils.unPackIJpeg(new byte[header.getIr_data_size()], temperature, null, photo, version);
        // Starting values outside any reading, so the first value replaces both.
        float max = -300, min = 1000;
        // Two bytes per value, low byte first: bytes 0x49 then 0x64 give 0x6449 = 25673. The i + 1
        // bound skips a last single byte.
        for (int i = 0; i + 1 < temperature.length; i += 2) {
            float c = ThermalScene.toCelsius((temperature[i] & 0xFF) | (temperature[i + 1] & 0xFF) << 8);
            max = Math.max(max, c);
            min = Math.min(min, c);
        }
        assertEquals(hot, max, 0.05f);
        assertEquals(background, min, 0.05f);
        return header;
    }

    private CameraFragment openCameraBar() {
        // The camera tab opens the capture bar, which the fragment then gives back.
        preview.binding.imgCamera.performClick();
        ShadowLooper.idleMainLooper();
        return UsbIRFragment.getCameraFragment(preview);
    }

    @Test
    public void cameraBarRecordsAVideoFileWithSoundAsSet() throws Exception {
        AtomicInteger microphones = new AtomicInteger();
        // Counts each AudioRecord the app creates, so the test knows whether the microphone was
        // used.
        ShadowAudioRecord.setSourceProvider(recorder -> {
            microphones.incrementAndGet();
            // An empty source with the interface's defaults, enough for recording to go on.
            return new ShadowAudioRecord.AudioRecordSource() { };
        });
        openLivePreview(30f, 80.5f);
        View record = openCameraBar().requireView().findViewById(R.id.imgTakeVideo);
        // Sound on first, then off; each round starts its own counts.
        for (boolean sound : new boolean[]{true, false}) {
            MMKV.defaultMMKV().encode("VIDEO_VOICE_SHUTTER", sound);
            // The MP4s already saved, so the round checks for exactly one more.
            int videos = saved(".mp4").length;
            microphones.set(0);
            record.performClick();
            assertTrue("recording", await(() -> TakeVideoHelper.getInstance().isRecording()));
            assertEquals(View.VISIBLE, preview.binding.lelVideoTiming.getVisibility());
            // One and a half seconds of frames into the recording.
            pump(1500);
            record.performClick();
            assertTrue("an MP4 is saved", await(() -> saved(".mp4").length == videos + 1
                    && ShadowMediaScannerConnection.getSavedPaths().size() == videos + 1));
            assertFalse(TakeVideoHelper.getInstance().isRecording());
            assertEquals(View.GONE, preview.binding.lelVideoTiming.getVisibility());
            assertEquals("the microphone records only with sound on", sound, microphones.get() > 0);
            // A pause before the next round's recording starts.
            pump(600);
        }
    }

    /** The gain popup reaches the camera; in auto gain the camera's own switch is followed. */
    @Test
    public void gainPopupSwitchesTheCameraAndAutoGainFollowsAHotScene() throws Exception {
        openLivePreview(30f, 80.5f);
        preview.binding.llStateSwitch.performClick();
        ShadowLooper.idleMainLooper();
        // The gain popup opened by the state switch, reached through the fragment.
        BasePopupView popup = UsbIRFragment.getGainSwitchPopup(preview);
        View low = popup.findViewById(com.common.baselibrary.R.id.rlLowGain);
        assertEquals(View.VISIBLE, low.getVisibility());
        low.performClick();
        assertTrue("low gain reaches the camera", await(() -> !camera.highGain
                && UsbIRFragment.getGainStatus(preview) == CommonParams.GainStatus.LOW_GAIN));
        // The chosen gain is also stored as the app's gain setting.
        assertEquals(TempZoneSwitchState.LOW_GAIN.toString(), AppUtil.getGainStatus());

        preview.binding.llStateSwitch.performClick();
        ShadowLooper.idleMainLooper();
        UsbIRFragment.getGainSwitchPopup(preview).findViewById(com.common.baselibrary.R.id.rlHighGain).performClick();
        assertTrue("high gain reaches the camera", await(() -> camera.highGain
                && UsbIRFragment.getGainStatus(preview) == CommonParams.GainStatus.HIGH_GAIN));

        preview.binding.llStateSwitch.performClick();
        ShadowLooper.idleMainLooper();
        UsbIRFragment.getGainSwitchPopup(preview).findViewById(com.common.baselibrary.R.id.rlAutoSwitch).performClick();
        // below 130 °C (25801, kelvin x 64) the camera stays in high gain
        pump(4000);
        // Four seconds of a scene at most 80.5 °C leave the camera in high gain.
        assertTrue(camera.highGain);
        // more than a tenth of the pixels above it for 75 frames: the camera goes to low gain
        CameraRigAccess.feed(140f, 100, 80, 140f);
        assertTrue("auto gain switches to low", await(() -> !camera.highGain
                && UsbIRFragment.getGainStatus(preview) == CommonParams.GainStatus.LOW_GAIN));
        // The stored setting stays auto switch while the camera itself is now in low gain.
        assertEquals(TempZoneSwitchState.AUTO_SWITCH.toString(), AppUtil.getGainStatus());
    }

    /** On a P2L camera the popup's gain goes through the camera's engine. */
    @Test
    public void p2lGainPopupSwitchesTheCamera() throws Exception {
        openLivePreview(17025, 25f, 61.25f);
        preview.binding.llStateSwitch.performClick();
        ShadowLooper.idleMainLooper();
        UsbIRFragment.getGainSwitchPopup(preview).findViewById(com.common.baselibrary.R.id.rlLowGain).performClick();
        assertTrue("low gain reaches the camera", await(() -> !camera.highGain
                && UsbIRFragment.getGainStatus(preview) == CommonParams.GainStatus.LOW_GAIN));
    }

    /** Shutter now, auto shutter off, and the anti-burn dialog of a scene too hot for high gain. */
    @Test
    public void shutterAutoShutterAndAntiBurnProtection() throws Exception {
        // High gain is stored before the preview opens, so the preview starts in it.
        AppUtil.saveGainStatus(TempZoneSwitchState.HIGH_GAIN.toString());
        openLivePreview(30f, 80.5f);
        // The camera's shutter count before the manual shutter, so one more is expected.
        int shutters = camera.ffcCount;
        preview.binding.ivManFFC.performClick();
        assertTrue(await(() -> camera.ffcCount == shutters + 1 && "Corrected".equals(toastText())));
        // Posting false on the AUTO_SHUTTER bus turns the camera's auto shutter off.
        LiveEventBus.get("AUTO_SHUTTER").post(false);
        assertTrue(await(() -> !camera.autoShutter));

        // more than 2 % of the pixels above 150 °C (27081) for 105 frames
        CameraRigAccess.feed(200f, 100, 80, 200f);
        // 105 frames in a row: the stream runs in real time, slower when the machine is busy
        assertTrue("the anti-burn dialog shows", await(() -> antiBurnDialog() != null, 40));
        // Cancel in the anti-burn dialog turns off the protection.
        antiBurnDialog().findViewById(com.common.baselibrary.R.id.tevCancel).performClick();
        // The default true makes a key that was never written fail the check.
        assertFalse(MMKV.defaultMMKV().decodeBool("ANTI_BURN_PROT", true));
    }

    private static Dialog antiBurnDialog() {
        // The first dialog still showing that has a cancel button with this id; finished dialogs
        // are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(com.common.baselibrary.R.id.tevCancel) != null) return dialog;
        }
        return null;
    }

    /** Above the high or below the low threshold set in settings: sound, vibration and toast. */
    @Test
    public void alarmFiresPastTheThresholds() throws Exception {
        openLivePreview(30f, 80.5f);
        MMKV settings = MMKV.defaultMMKV();
        settings.encode("ALERT_HIGH_TEMP_SWITCH", true);
        // 80 °C is below the 80.5 °C spot and 29 °C below the 30 °C background, so only the high
        // alarm fires.
        settings.encode("ALERT_HIGH_TEMP_VALUE", 80f);
        settings.encode("ALERT_LOW_TEMP_SWITCH", true);
        settings.encode("ALERT_LOW_TEMP_VALUE", 29f);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // The alarm's vibration lasts 500 ms.
        assertTrue("high alarm", await(() -> "High temperature alarm".equals(toastText())
                && shadowOf(vibrator).getMilliseconds() == 500));

        // Now 81 °C is above the spot and 31 °C above the background, so only the low alarm fires.
        settings.encode("ALERT_HIGH_TEMP_VALUE", 81f);
        settings.encode("ALERT_LOW_TEMP_VALUE", 31f);
        assertTrue("low alarm", await(() -> "Low temperature alarm".equals(toastText())));
    }
}
