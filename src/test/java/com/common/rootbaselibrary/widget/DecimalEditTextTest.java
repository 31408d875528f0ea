/*
 * Types into DecimalEditText one character at a time and checks its range rules: characters that
 * would push the value out of range are dropped while typing, a small value below the minimum can
 * still be typed, and a value left below the minimum is raised to it when focus leaves.
 */
package com.common.rootbaselibrary.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class DecimalEditTextTest {

    /**
     * Each call builds its own activity and field with the given inclusive bounds.
     */
    private DecimalEditText field(float min, float max) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        DecimalEditText edit = new DecimalEditText(activity);
        edit.setRange(min, max);
        return edit;
    }

    @Test
    public void typingPastTheBoundsIsRefused() {
        DecimalEditText edit = field(-20f, 600f);
        edit.append("60");
        edit.append("0");
        edit.append("1");      // 6001 > 600
        // The refused "1" is dropped, so the text stays at "600".
        assertEquals("600", edit.getText().toString());

        edit.setText("");
        edit.append("-");
        edit.append("2");
        edit.append("5");      // -25 < -20
        assertEquals("-2", edit.getText().toString());
        // getMinDouble reads back the lower bound that setRange set.
        assertEquals(-20.0, edit.getMinDouble(), 0.0);
    }

    @Test
    public void aSmallPositiveValueCanStillBeTypedAndIsRaisedToTheMinimumOnLeaving() {
        DecimalEditText edit = field(0.01f, 1f);
        // The field needs focus first, so that clearFocus below counts as leaving it.
        edit.requestFocus();
        edit.append("0");
        edit.append(".");
        // The intermediate "0" and "0.0" are below the 0.01 minimum yet still accepted, since
        // otherwise no value such as 0.05 could ever be typed.
        edit.append("0");
        edit.append("5");
        assertEquals("0.05", edit.getText().toString());

        // "0" is left in place while typing, but leaving the field raises it to "0.01".
        edit.setText("0");
        edit.clearFocus();
        assertEquals("0.01", edit.getText().toString());
    }
}
