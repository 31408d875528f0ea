/*
 * Opens TemperatureRangeDialog the way the temperature settings and range rows do, selects or
 * confirms a value, and checks what it stores in MMKV, posts on LiveEventBus and reports to its
 * callback. Each test starts from a cleared default MMKV and a new activity. The callback writes
 * "position:text" into the shared list heard, so a single entry shows both which row was chosen
 * and its label.
 */
package com.common.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.R;
import com.common.baselibrary.widget.WheelView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class TemperatureRangeDialogTest {
    /**
     * Host activity, rebuilt before each test.
     */
    private AppCompatActivity activity;
    /**
     * Each callback adds "pos:text", for example "1:" plus the Fahrenheit label.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().clearAll();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /**
     * Builds the dialog with the given content, index and type, attaches the recording callback
     * and shows it. Idling the main looper afterwards lets layout run, so wheel rows have a real
     * height before a test scrolls by it.
     */
    private TemperatureRangeDialog open(String content, int index, int type) {
        TemperatureRangeDialog dialog = new TemperatureRangeDialog(activity, content, index, type);
        dialog.setRangDialogCallBack((text, pos) -> heard.add(pos + ":" + text));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void unitPickedOnTheWheelIsStoredAndReported() {
        // As the temperature settings open it: the current unit's label, no index, type 1.
        TemperatureRangeDialog dialog = open(activity.getString(com.gartelor.reslibrary.R.string.sheshidu), -1, 1);
        WheelView wheel = dialog.findViewById(R.id.rv_option);
        // Height of one row, read from the wheel's inner container; it is only non-zero because
        // open() idled the looper after show().
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, itemHeight);                    // rests on the second unit, Fahrenheit
        long now = SystemClock.uptimeMillis();
        // Lifting the finger lets the wheel settle on the nearest row, and the 500 ms idle gives
        // that settling time to finish before confirming.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        dialog.findViewById(R.id.tv_ok).performClick();

        // Fahrenheit is stored as the string "UNITF" under TEMP_UNIT.
        assertEquals("UNITF", MMKV.defaultMMKV().decodeString("TEMP_UNIT"));
        assertEquals(List.of("1:" + activity.getString(com.gartelor.reslibrary.R.string.Felsius)), heard);
    }

    @Test
    public void gainRangeIsSavedAndPostedOnGainState() {
        List<String> posted = new ArrayList<>();
        // observeForever records posts without needing a lifecycle owner.
        LiveEventBus.get("GAIN_STATE", String.class).observeForever(posted::add);
        // As the range row opens it with the stored index 2 (low gain), type 0.
        TemperatureRangeDialog dialog = open("", 2, 0);
        // Confirms at once, so the stored index 2 is what gets applied.
        dialog.findViewById(R.id.tv_ok).performClick();
        // Idling lets the GAIN_STATE post reach the observer before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The choice is saved, so AppUtil.getGainStatus reads back LOW_GAIN.
        assertEquals("LOW_GAIN", AppUtil.getGainStatus());
        assertEquals(List.of("LOW_GAIN"), posted);
        assertEquals(1, heard.size());
        // Only the position prefix "2:" is checked; the label text is left unchecked.
        assertEquals("2:", heard.get(0).substring(0, 2));
    }
}
