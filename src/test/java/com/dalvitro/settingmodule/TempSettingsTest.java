/*
 * Exercises the temperature settings screens and reads back what they store in the default MMKV
 * store, which is cleared before each test. The tests cover the anti-burn confirmation, the alarm
 * thresholds and their limits, the correction modes and the unit. Values typed into the shared
 * edit dialog go through enter(), which fills the latest dialog's field and presses OK. Two tests
 * observe LiveEventBus channels forever and check the last value posted on them.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.settingmodule.tempset.TempAlarmActivity;
import com.dalvitro.settingmodule.tempset.TempCorrectActivity;
import com.dalvitro.settingmodule.tempset.TempSetActivity;
import com.dalvitro.settingmodule.tempset.TempUnitActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TempSettingsTest {
    private final MMKV mmkv = MMKV.defaultMMKV();

    @Before
    public void clear() {
        mmkv.clearAll();
    }

    /** Types a value into the open edit dialog and confirms it. */
    private static void enter(String value) {
        // It takes the most recently shown dialog, so it must be called right after the click that
        // opens that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.common.baselibrary.R.id.tv_content)).setText(value);
        dialog.findViewById(com.common.baselibrary.R.id.tv_ok).performClick();
    }

    @Test
    public void antiBurnIsTurnedOffOnlyAfterTheConfirmDialog() {
        TempSetActivity activity = Screens.open(TempSetActivity.class).get();
        activity.findViewById(R.id.sw_AntiBurnProt).performClick();
        // The click alone writes nothing: the fallback true is still what is read back until the
        // dialog is confirmed.
        assertTrue(mmkv.decodeBool("ANTI_BURN_PROT", true));
        ShadowDialog.getLatestDialog().findViewById(com.common.baselibrary.R.id.tevConfirm).performClick();
        assertFalse(mmkv.decodeBool("ANTI_BURN_PROT", true));
    }

    @Test
    public void alarmThresholdsStayWithinTheirLimitsAndHighStaysAboveLow() {
        TempAlarmActivity activity = Screens.open(TempAlarmActivity.class).get();
        Screens.switchIn(activity.findViewById(R.id.clHighAlarm)).performClick();
        assertTrue(mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false));

        activity.findViewById(R.id.et_high).performClick();
        enter("700");
        // 700 is rejected and nothing is stored, so reading falls back to 25 and shows the value
        // has an upper limit.
        assertEquals(25f, mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", 25f), 0.001f);

        activity.findViewById(R.id.et_high).performClick();
        enter("10");
        // 10 is rejected too, in line with the rule that the high threshold must stay above the
        // low one.
        assertEquals(25f, mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", 25f), 0.001f);

        activity.findViewById(R.id.et_high).performClick();
        enter("60");
        assertEquals(60f, mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", 25f), 0.001f);
        // The field shows the stored float as 60.0, not the 60 that was typed.
        assertEquals("60.0", ((TextView) activity.findViewById(R.id.et_high)).getText().toString());

        activity.findViewById(R.id.et_low).performClick();
        enter("70");
        // 70 is above the stored high threshold of 60, so the low value is not written and reading
        // falls back to 15.
        assertEquals(15f, mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", 15f), 0.001f);
    }

    @Test
    public void theDefaultModeStoresTheDefaultCorrection() {
        // The screen is paused and stopped before any value is read, because the assertions expect
        // the values to be written by then.
        Screens.open(TempCorrectActivity.class).pause().stop();
        // With no custom mode added, the default mode's values are stored: 25 for the temperature,
        // 0.25 for the distance and 0.95 under the EMS custom key.
        assertEquals(25f, mmkv.decodeFloat("TEMP_MODE_TEMP", 0f), 0.001f);
        assertEquals(0.25f, mmkv.decodeFloat("TEMP_MODE_DISTANCE", 0f), 0.001f);
        assertEquals(0.95f, mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", 0f), 0.001f);
    }

    @Test
    public void customModesAreAddedUpToThreeDeletedAndTheSelectedOneIsStoredAndPosted() {
        List<Object> posted = new ArrayList<>();
        // Observing forever collects every post on the channel for the whole test, so the list's
        // last element is the latest change.
        LiveEventBus.get("TPD_PARAS_CHANGE").observeForever(posted::add);
        ActivityController<TempCorrectActivity> controller = Screens.open(TempCorrectActivity.class);
        TempCorrectActivity activity = controller.get();
        // The button is clicked four times but only three modes are kept, which shows that adding
        // stops at three.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.cl_custom).performClick();
        }
        assertEquals(3, activity.customModes.size());
        RecyclerView modes = activity.findViewById(R.id.rv_mode);
        // The clean icon in the third row deletes that mode, leaving two rows; Screens.row lays
        // the list out first so the holder exists.
        Screens.row(modes, 2).findViewById(R.id.iv_clean).performClick();
        assertEquals(2, modes.getAdapter().getItemCount());

        // The select icon in the second row marks that mode as selected in the activity's list.
        Screens.row(modes, 1).findViewById(R.id.iv_select).performClick();
        assertTrue(activity.customModes.get(1).isSelect);
        controller.pause().stop();

        // After the stop, the selected custom mode's EMS value of 1.0 is stored and the
        // default-mode flag is cleared, while the distance stays at 0.25.
        assertEquals(1.0f, mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", 0f), 0.001f);
        assertEquals(0.25f, mmkv.decodeFloat("TEMP_MODE_DISTANCE", 0f), 0.001f);
        assertFalse(mmkv.decodeBool("TEMP_CORRECT_SELECT_DEFAULT", true));
        assertNotNull(mmkv.decodeString("TEMP_CORRECT_CUSTOM_MODE"));
        // The last post on the parameter channel names the EMS property.
        assertEquals("TPD_PROP_EMS", posted.get(posted.size() - 1));
    }

    @Test
    public void unitPageStoresTheUnitAndTellsThePreview() {
        List<Object> posted = new ArrayList<>();
        LiveEventBus.get("TEMP_UNIT_CHANGE").observeForever(posted::add);
        TempUnitActivity activity = Screens.open(TempUnitActivity.class).get();
        activity.findViewById(R.id.stUnitF).performClick();
        // The F unit row stores UNITF, and true is the last value posted on the unit channel.
        assertEquals("UNITF", mmkv.decodeString("TEMP_UNIT"));
        assertEquals(true, posted.get(posted.size() - 1));
    }
}
