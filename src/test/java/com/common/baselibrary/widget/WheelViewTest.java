/*
 * Lays out a WheelView with three items, scrolls it between two rows, releases, and checks the
 * single index and item its listener reports once the wheel has settled.
 */
package com.common.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class WheelViewTest {

    @Test
    public void restingOnAnItemReportsItsIndexPlusTheBlankRow() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        WheelView wheel = new WheelView(activity);
        // A fixed 400x300 size gives the rows a real height to scroll by.
        activity.setContentView(wheel, new FrameLayout.LayoutParams(400, 300));
        wheel.setItems(List.of("°C", "°F", "K"));
        List<String> reported = new ArrayList<>();
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                reported.add(selectedIndex + ":" + item);
            }
        });
        // Idling lets layout run, so item heights are known before scrolling.
        shadowOf(Looper.getMainLooper()).idle();

        // Height of one row, read from the first child of the wheel's inner container.
        int itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        // With row height h, 2h - h/3 sits one third of a row short of item 2 ("K"), so settling
        // rounds to item 2 rather than back to item 1.
        wheel.scrollTo(0, itemHeight * 2 - itemHeight / 3);   // nearer the third item than the second
        long now = SystemClock.uptimeMillis();
        // The release starts settling, and the 500 ms idle lets it finish and report.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Item 2 is reported as index 3, one higher, together with its text "K".
        assertEquals(List.of("3:K"), reported);
    }
}
