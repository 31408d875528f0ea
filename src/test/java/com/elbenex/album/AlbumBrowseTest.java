/*
 * Fills a test media store with two images and a video in the dalvitro folder and a PDF in the
 * infrared folder. Each test then opens one album screen with its launch intent and waits for the
 * grid to load, since loading runs asynchronously. rows() turns an adapter's cursor into strings
 * so a whole grid, date rows included, can be compared in one assertion. StoragePaths.path and
 * CalendarUtils.ts are static and get set during tests, so tearDown resets both.
 */
package com.elbenex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.TemperaAlbumActivity;
import com.elbenex.album.ui.ThermalPAlbumActivity;
import com.elbenex.album.ui.TsPAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import adapter.AlbumPathAdapter;
import album.config.AlbumDefaults;
import device.CalendarUtils;
import storage.StoragePaths;

/** Browse: folders, the type filter and the grid with its date rows, in each album screen. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBrowseTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestMediaStore.install();
        TestMediaStore.addImage(context, "dalvitro", "IR_0001.jpg", 1_700_000_000L); // 2023-11-14
        TestMediaStore.addImage(context, "dalvitro", "IR_0002.png", 1_700_000_500L); // same day
        TestMediaStore.addVideo(context, "dalvitro", "VID_0001.mp4", 1_700_200_000L); // 2023-11-17
        TestMediaStore.addPdf(context, "infrared", "report.pdf", 1_690_000_000L); // 2023-07-22
    }

    @After
    public void tearDown() {
        // Both fields are static, so resetting them stops one test's value from reaching the next.
        StoragePaths.path = null;
        CalendarUtils.ts = false;
    }

    /** Rows of the grid: "DATE:<day>" for a date row, else the file name. */
    private static List<String> rows(AlbumMediaAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Adapter positions map one to one onto cursor rows, date rows included, so moving the
            // cursor by position reads the grid in display order.
            adapter.cursor.moveToPosition(i);
            String mime = adapter.cursor.getString(adapter.cursor.getColumnIndex("mime_type"));
            rows.add("DATE".equals(mime) ? "DATE:" + adapter.cursor.getString(adapter.cursor.getColumnIndex("date_modified"))
                    : adapter.cursor.getString(adapter.cursor.getColumnIndex("_display_name")));
        }
        return rows;
    }

    @Test
    public void thermalPShowsDatedGridAndFiltersByTabs() {
        ThermalPAlbumActivity activity = Robolectric.buildActivity(ThermalPAlbumActivity.class,
                AlbumTestSupport.launchIntent(AlbumType.THERMAL_P, true)).setup().get();
        // The test waits for the fragment and a non-empty adapter, because the grid fills after
        // setup returns.
        AlbumTestSupport.waitFor(() -> activity.selectionFragment != null && activity.selectionFragment.adapter.getItemCount() > 0);
        // The camera folder ("dalvitro") opens first: newest first, one date row per day.
        assertEquals(List.of("DATE:2023-11-17", "VID_0001.mp4", "DATE:2023-11-14", "IR_0002.png", "IR_0001.jpg"),
                rows(activity.selectionFragment.adapter));

        AlbumTestSupport.tap(activity.allPicTab);
        // Waiting for exactly two rows means the filter has replaced the full list, which shrinks
        // from five rows to the two images.
        AlbumTestSupport.waitFor(() -> rows(activity.selectionFragment.adapter).size() == 2);
        // Only images, and no date rows once a single type is shown.
        assertEquals(List.of("IR_0002.png", "IR_0001.jpg"), rows(activity.selectionFragment.adapter));
        // After this screen opens, the shared default options allow only one item to be selected.
        assertEquals(1, AlbumDefaults.DEFAULT_OPTIONS.maxCount);

        AlbumTestSupport.tap(activity.allVideoTab);
        // The video tab leaves only the video, again without a date row.
        AlbumTestSupport.waitFor(() -> rows(activity.selectionFragment.adapter).equals(List.of("VID_0001.mp4")));
    }

    @Test
    public void standardListsFoldersAndSwitchesFolder() {
        android.content.Intent intent = AlbumTestSupport.launchIntent(AlbumType.STANDARD, false);
        AlbumDefaults.DEFAULT_OPTIONS.showVideo = true; // the folder switcher shows with videos on
        StandardAlbumActivity activity = Robolectric.buildActivity(StandardAlbumActivity.class, intent).setup().get();
        AlbumTestSupport.waitFor(() -> activity.mediaSelectionFragment != null && activity.mediaSelectionFragment.adapter.getItemCount() > 0);
        AlbumPathAdapter folders = activity.albumPathAdapter;
        // There are three folder rows: the all row plus one row for each of the two folders.
        assertEquals(3, folders.getItemCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            folders.cursor.moveToPosition(i);
            // Each entry is a display name and a count; for example, the all row counts 2 images,
            // 1 video and 1 PDF as 4.
            names.add(com.elbenex.album.internal.entity.Album.valueOf(folders.cursor).getDisplayName(context)
                    + "=" + com.elbenex.album.internal.entity.Album.valueOf(folders.cursor).getCount());
        }
        // "dalvitro" is the camera folder, so it is shown first; the all row leads the list.
        assertEquals(List.of("All=4", "dalvitro=3", "infrared=1"), names);

        // The folder list lives in the path helper's owner binding. Measuring with 0, 0
        // (unspecified) and laying it out at 600 by 1000 creates its view holders so that a row
        // can be clicked.
        RecyclerView list = (RecyclerView) ((app.binding.ContainerBinding) activity.pathHelper.owner).content;
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        // Position 2 is the infrared folder, following the order checked above.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Both conditions are required so that the old folder's files are gone before the rows are
        // compared.
        AlbumTestSupport.waitFor(() -> rows(activity.mediaSelectionFragment.adapter).contains("report.pdf")
                && !rows(activity.mediaSelectionFragment.adapter).contains("IR_0001.jpg"));
        assertEquals(List.of("DATE:2023-07-22", "report.pdf"), rows(activity.mediaSelectionFragment.adapter));
        // The path label shows the name of the chosen folder.
        assertEquals("infrared", ((android.widget.TextView) activity.findViewById(R.id.tv_path)).getText().toString());
    }

    @Test
    public void temperaListsMonthsThenTheFilesOfAMonth() {
        TemperaAlbumActivity activity = Robolectric.buildActivity(TemperaAlbumActivity.class,
                AlbumTestSupport.launchIntent(AlbumType.TEMPERA, false)).setup().get();
        // The Tempera screen first lists months, and exactly one month row is expected here.
        AlbumTestSupport.waitFor(() -> activity.mediaFragment != null && activity.mediaFragment.adapter != null
                && activity.mediaFragment.adapter.getItemCount() == 1);
        RecyclerView list = activity.mediaFragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        assertEquals("2023-11", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvDateMonth)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the month row lists that month's three rows, and the screen records the month
        // in StoragePaths.path, which tearDown clears.
        AlbumTestSupport.waitFor(() -> activity.mediaFragment.adapter.getItemCount() == 3);
        assertEquals("2023-11", StoragePaths.path);
    }

    @Test
    public void tsPShowsTheGridAndFiltersByTabs() {
        // The flag is set before the activity is built, so it is in effect while the screen sets
        // up.
        CalendarUtils.ts = true;
        TsPAlbumActivity activity = Robolectric.buildActivity(TsPAlbumActivity.class,
                AlbumTestSupport.launchIntent(AlbumType.TS_P, false)).setup().get();
        AlbumTestSupport.waitFor(() -> activity.mediaSelectionFragment != null && activity.mediaSelectionFragment.adapter.getItemCount() > 0);
        // These are the same five rows as the thermal grid: three files and two date rows.
        assertEquals(5, activity.mediaSelectionFragment.adapter.getItemCount());
        AlbumTestSupport.tap(activity.tvAllVideo);
        // The video tab leaves the single video.
        AlbumTestSupport.waitFor(() -> rows(activity.mediaSelectionFragment.adapter).equals(List.of("VID_0001.mp4")));
        // The edit button in the top bar stays visible after the filter is applied.
        assertTrue(activity.binding2.topBar.stvEdit.getVisibility() == android.view.View.VISIBLE);
    }
}
