/*
 * Opens TempProgressEditDialog from a TemProgressbar's edit button, enters high and low values,
 * and checks which pairs reach the bar's listener. The listener writes "max/min" into heard; a
 * refused entry leaves heard empty and the dialog open. The last test stores Fahrenheit as the
 * unit after the dialog is open and checks that the values arrive converted to Celsius.
 */
package com.common.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.R;
import com.common.rootbaselibrary.global.TempUnit;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class TempProgressEditDialogTest {
    /**
     * Each confirmed pair is recorded as "max/min" in float form, such as "120.0/30.0".
     */
    private final List<String> heard = new ArrayList<>();
    private TempProgressEditDialog dialog;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().clearAll();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The bar is the activity's content, so its edit button can be clicked like a real one.
        TemProgressbar bar = new TemProgressbar(activity);
        activity.setContentView(bar);
        bar.setBiaoChiTempChangeListener((max, min) -> heard.add(max + "/" + min));
        // The colour bar's edit button opens the dialog with the range -20..600.
        bar.findViewById(R.id.tvModelMin).performClick();
        // The click creates the dialog, so the most recently shown dialog is the one under test.
        dialog = (TempProgressEditDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fills both fields and presses confirm, without checking whether the dialog accepted the
     * values.
     */
    private void enter(String high, String low) {
        EditText highField = dialog.findViewById(R.id.edit_high_temp_value);
        EditText lowField = dialog.findViewById(R.id.edit_low_temp_value);
        highField.setText(high);
        lowField.setText(low);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void confirmedValuesReachTheColourBarListener() {
        enter("120", "30");
        // High comes first; ints typed as "120" and "30" arrive as floats.
        assertEquals(List.of("120.0/30.0"), heard);
    }

    @Test
    public void valuesOutsideTheRangeOrInTheWrongOrderAreNotPassedOn() {
        EditText lowField = dialog.findViewById(R.id.edit_low_temp_value);
        // Clearing and then appending one character at a time makes the field check each
        // intermediate value, as typing would.
        lowField.setText("");
        lowField.append("-");
        lowField.append("3");
        lowField.append("0");      // -30 is below -20 and is refused as typed
        assertEquals("-3", lowField.getText().toString());

        enter("30", "120");        // low above high
        // The swapped pair is refused, so the listener is never called.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void refusedValuesStayInTheOpenDialogToBeCorrected() {
        enter("30", "120");
        // The refused pair leaves the dialog open, and the valid pair entered next in the same
        // dialog is accepted and closes it.
        assertTrue(dialog.isShowing());
        enter("120", "30");
        assertEquals(List.of("120.0/30.0"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fahrenheitValuesReachTheListenerInCelsius() {
        // The unit is read at confirm time, so setting it after the dialog opened still takes
        // effect.
        MMKV.defaultMMKV().encode("TEMP_UNIT", TempUnit.UNITF.toString());
        enter("212", "32");
        // 212 °F gives (212-32)*5/9 = 100 °C and 32 °F gives 0 °C.
        assertEquals(List.of("100.0/0.0"), heard);
    }
}
