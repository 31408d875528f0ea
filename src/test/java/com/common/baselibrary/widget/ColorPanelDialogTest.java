/*
 * Opens ColorPanelDialog as the preview screens do, taps a colour in its grid or frequent list,
 * saves, and checks the listener, the MMKV keys, the color_panel_modify bus post and dismissal. A
 * second test saves a frequent colour and reopens the panel to see which items come up marked.
 * Each test starts from a cleared default MMKV.
 */
package com.common.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
public class ColorPanelDialogTest {
    private AppCompatActivity activity;
    /**
     * The colour_array strings; tests read grid[i] as the colour shown at position i of
     * rvColorPicker.
     */
    private String[] grid;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().clearAll();
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        grid = activity.getResources().getStringArray(com.gartelor.reslibrary.R.array.color_array);
    }

    /** Opens the panel as the preview screens do (update() once it shows). */
    private ColorPanelDialog open(List<String> picked) {
        // A new dialog each time, so reopening builds its lists again from what is stored.
        ColorPanelDialog dialog = new ColorPanelDialog(activity);
        dialog.setOnSelectedListener(picked::add);
        // The show listener must be set before show() so that update() runs when the panel
        // appears.
        dialog.setOnShowListener(d -> dialog.update());
        dialog.show();
        // Idling lets the RecyclerViews bind their rows; findViewHolderForAdapterPosition returns
        // null for a position not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private View item(ColorPanelDialog dialog, int list, int position) {
        RecyclerView rv = dialog.findViewById(list);
        // Returns the colour swatch inside the row, the view that takes clicks and carries the
        // selected state.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(com.common.rootbaselibrary.R.id.tvColor);
    }

    @Test
    public void savingAGridColourReachesListenerStoreAndBus() {
        List<String> posted = new ArrayList<>();
        LiveEventBus.get("color_panel_modify", String.class).observeForever(posted::add);
        List<String> picked = new ArrayList<>();
        ColorPanelDialog dialog = open(picked);

        // Picks grid position 3, then saves it.
        item(dialog, R.id.rvColorPicker, 3).performClick();
        dialog.findViewById(R.id.tvSaveColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(grid[3]), picked);
        // The colour goes under saved_selected_color, and "from_default" under saved_color_type
        // records that it came from the grid.
        assertEquals(grid[3], MMKV.defaultMMKV().decodeString("saved_selected_color"));
        assertEquals("from_default", MMKV.defaultMMKV().decodeString("saved_color_type"));
        assertEquals(List.of(grid[3]), posted);
        // Saving also dismisses the panel.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void savedColourIsMarkedWhenThePanelOpensAgain() {
        ColorPanelDialog first = open(new ArrayList<>());
        // Picks position 2 of the frequent list and saves it.
        item(first, R.id.rvFrequent, 2).performClick();
        first.findViewById(R.id.tvSaveColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A frequent pick is recorded as "from_frequent" rather than "from_default".
        assertEquals("from_frequent", MMKV.defaultMMKV().decodeString("saved_color_type"));

        // "#FDE644" is the third frequent colour and also in the grid: the frequent list keeps the mark.
        ColorPanelDialog second = open(new ArrayList<>());
        // After reopening, the saved row in the frequent list is selected again.
        assertTrue(item(second, R.id.rvFrequent, 2).isSelected());
        // Finds the same colour's position in the grid; the grid swatch at that position is also
        // marked.
        int inGrid = List.of(grid).indexOf("#FDE644");
        assertTrue(item(second, R.id.rvColorPicker, inGrid).isSelected());
        // Saving untouched stores the same colour again.
        List<String> picked = new ArrayList<>();
        // Swapping the listener on the open dialog captures just this second save.
        second.setOnSelectedListener(picked::add);
        second.findViewById(R.id.tvSaveColor).performClick();
        // Saving with no new tap hands back the stored colour once more.
        assertEquals(List.of("#FDE644"), picked);
    }
}
