/*
 * Drives DialogUtil's dialogs inside a Robolectric activity by clicking their views, then checks
 * what reached the listeners, the default MMKV store and each dialog's showing state. Before every
 * test the store is cleared and a new activity is built, so values such as MODE_SELECT never leak
 * from one test into the next. The notice and edit listener helpers append to one shared list,
 * heard, and comparing that whole list checks both how many callbacks ran and in what order.
 */
package com.common.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.base.BaseApplication;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.R;
import com.common.baselibrary.widget.DialogCircleSceneMode;
import com.common.rootbaselibrary.util.CustomDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class DialogUtilTest {
    /**
     * Host for every dialog here; setUp replaces it before each test.
     */
    private AppCompatActivity activity;
    /**
     * Tests compare the whole list, so an extra or repeated callback fails them just as a missing
     * one does.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // MMKV must be initialized before defaultMMKV() is usable, and clearAll wipes keys written
        // by earlier tests in the same process.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().clearAll();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /**
     * Records "sure" or "cancel", so a test can tell which button fired.
     */
    private DialogUtil.OnNoticeDialogClickListener notice() {
        return new DialogUtil.OnNoticeDialogClickListener() {
            @Override
            public void onCancelClickListener() {
                heard.add("cancel");
            }

            @Override
            public void onSureClickListener() {
                heard.add("sure");
            }
        };
    }

    /**
     * Records the accepted value itself rather than a marker, so the text the dialog hands back
     * after clamping and formatting can be compared exactly.
     */
    private DialogUtil.OnEditDialogClickListener edit() {
        return new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String value) {
                heard.add(value);
            }

            @Override
            public void onCancelClickListener() {
                heard.add("cancel");
            }
        };
    }

    @Test
    public void noticeDialogReportsSureAndCloses() {
        // The returned dialog is already showing, so its views can be clicked at once.
        Dialog dialog = DialogUtil.showNoticeDialog(activity, "Language", "Switch the language?", notice());
        // tv_ok is the confirm button; one click must report "sure" exactly once and dismiss the
        // dialog.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(List.of("sure"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emissivityBelowTheMinimumIsHandedBackAsTheMinimum() {
        // As the emissivity row opens it: bounds 0.01..1, pattern 0.00.
        Dialog dialog = DialogUtil.showEMSEditDialog(activity, "Emissivity", "0.95", "0.01", "1", "0.00", edit());
        EditText field = dialog.findViewById(R.id.tv_content);
        // Typing "0" is below the 0.01 minimum; on confirm it comes back as "0.01", the minimum
        // written in the 0.00 pattern, not "0" or "0.0".
        field.setText("0");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(List.of("0.01"), heard);
    }

    @Test
    public void emissivityOfALoneDecimalPointIsRefusedAndTheDialogStays() {
        // Utils is set up before the dialog opens, as the application does at start-up.
        Utils.init(RuntimeEnvironment.getApplication());
        Dialog dialog = DialogUtil.showEMSEditDialog(activity, "Emissivity", "0.95", "0.01", "1", "0.00", edit());
        ((EditText) dialog.findViewById(R.id.tv_content)).setText(".");
        // A lone "." is not a number: the listener stays silent and the dialog remains open for
        // correction.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(heard.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void permissionDeniedDialogExitClosesTheApp() {
        Utils.init(RuntimeEnvironment.getApplication());      // as the application does at start-up
        AppCompatActivity screen = Robolectric.setupActivity(AppCompatActivity.class);
        // mButtonLeft is the dialog's left button, whose label must be the exit string.
        CustomDialog dialog = DialogUtil.showPermissionDeniedDialog(screen);
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.exit), dialog.mButtonLeft.getText().toString());
        // The click must both dismiss the dialog and finish the activity that opened it.
        dialog.mButtonLeft.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sceneModePickIsStoredAsModeSelect() {
        List<Integer> modes = new ArrayList<>();
        // modes::add receives the value of each mode the dialog reports.
        DialogCircleSceneMode dialog = DialogUtil.getCircleModeSelectDialog(activity, modes::add);
        // The cell in row 2, column 1 stands for MODE_BIRD, as the assertions below require.
        dialog.findViewById(R.id.llRow2Column1).performClick();
        assertEquals(List.of(ModeSelect.MODE_BIRD.getValue()), modes);
        // The -1 default makes a missing MODE_SELECT key fail the check, rather than read as some
        // valid mode.
        assertEquals(ModeSelect.MODE_BIRD.getValue(), MMKV.defaultMMKV().decodeInt("MODE_SELECT", -1));
        // The mode already chosen is not reported again.
        dialog.findViewById(R.id.llRow2Column1).performClick();
        // A second click on the already chosen cell must not call the listener again, so the list
        // still holds one entry.
        assertEquals(1, modes.size());
    }

    @Test
    public void floatMenuReportsTheTappedCell() {
        List<Integer> cells = new ArrayList<>();
        // cells::add receives the index of each tapped cell.
        Dialog dialog = DialogUtil.getFloatMenuDialog(activity, cells::add);
        // Indexes follow a row-major order over three columns from zero: row 3, column 3 gives
        // (3-1)*3+(3-1) = 8 and row 1, column 2 gives (1-1)*3+(2-1) = 1.
        dialog.findViewById(R.id.llRow3Column3).performClick();
        dialog.findViewById(R.id.llRow1Column2).performClick();
        // Idling the main looper first lets any callback posted there run before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(8, 1), cells);
    }
}
