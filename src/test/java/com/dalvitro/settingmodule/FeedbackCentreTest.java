/*
 * Exercises the feedback screen against a local FeedbackServer: attachments from the album or from
 * a direct selection, the type and size checks, the text counter, and submit. open starts the
 * server, points "p2plus.feedback.uploadUrl" at it and routes to the screen; stop shuts the server
 * and clears the property. submit waits out the screen's tap guard, and select passes paths to
 * onImagesSelected as the album's result would.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.baselibrary.util.AppUtil;
import com.dalvitro.settingmodule.help.FeedBackCenterActivity;
import com.elbenex.album.AlbumTestSupport;
import com.elbenex.album.TestMediaStore;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.constant.MimeType;
import com.elbenex.album.engine.GlideImageLoader;
import com.elbenex.album.ui.StandardAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import album.config.AlbumOptions;
import app.album.SelectionCreator;
import app.album.SignedActivityHolder;
import feedback.ui.FeedBackAlbumListener;
import server.feedback.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackCentreTest {
    private FeedbackServer server;
    private FeedBackCenterActivity activity;

    @Before
    public void open() throws Exception {
        // The property is set before the screen is routed, so the URL is in place when the
        // activity is created.
        server = FeedbackServer.start(0, null);
        System.setProperty("p2plus.feedback.uploadUrl", server.url());
        activity = Screens.<FeedBackCenterActivity>route("/setting/PAGE_FeedBackCenterActivity").get();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("p2plus.feedback.uploadUrl");
    }

    /**
     * Writes three bytes, then setLength grows the file to the given size; a size under 3 cuts it
     * short, and 30 MB is made without writing that much data.
     */
    private File file(String name, long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    /** Taps submit; the screen ignores a second tap within half a second. */
    private void submit() throws InterruptedException {
        // 600 ms is past the half-second guard, so consecutive calls each count as a tap.
        Thread.sleep(600);
        activity.findViewById(R.id.tvSubmit).performClick();
    }

    /** What the album hands back after a selection. */
    private void select(File... files) {
        String[] paths = Arrays.stream(files).map(File::getPath).toArray(String[]::new);
        // An empty Activity takes the album activity's place in the call.
        Activity album = Robolectric.buildActivity(Activity.class).get();
        FeedBackCenterActivity.onImagesSelected(activity, album, null, Arrays.asList(paths));
    }

    /** FeedBackCenterActivity.openAlbum once the album's signature check has passed: its options and launch. */
    private Intent openAlbumPastTheSignatureCheck() {
        // Repeats openAlbum's options; at most maxImageCount minus the pictures already attached
        // may be picked.
        SelectionCreator builder = new SelectionCreator(new SignedActivityHolder(activity, null), new int[]{MimeType.ALL.getValue()});
        AlbumOptions option = builder.options;
        option.dateMode = DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        option.cameraPath = AppUtil.getBasicFilePath();
        option.filterTypes = AppUtil.getAllFilePath().toArray(new String[0]);
        option.themeRes = com.gartelor.reslibrary.R.style.Theme_Customize;
        option.enableEdit = true;
        option.enableReport = true;
        option.hasLimit = option.maxSelectable != Integer.MAX_VALUE;
        builder.maxSelectable(activity.maxImageCount - activity.feedbackInfo.imagePaths.size());
        option.columnCount = 4;
        option.selectedListener = new FeedBackAlbumListener(activity);
        option.imageEngine = new GlideImageLoader(3);
        builder.forResult(activity.albumRequestCode);
        // forResult starts the album; the intent it started is read back from the shadow.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void picturesPickedInTheAlbumAreAttached() throws Exception {
        TestMediaStore.install();
        TestMediaStore.addImage(activity, "dalvitro", "IR_0001.jpg", 1_700_000_000L);
        TestMediaStore.addImage(activity, "dalvitro", "IR_0002.png", 1_700_000_500L);
        StandardAlbumActivity album = Robolectric.buildActivity(StandardAlbumActivity.class, openAlbumPastTheSignatureCheck()).setup().get();
        // Waits until the adapter holds at least three items before tapping cells by file name.
        AlbumTestSupport.waitFor(() -> album.mediaSelectionFragment != null && album.mediaSelectionFragment.adapter.getItemCount() >= 3);
        AlbumTestSupport.cell(album.mediaSelectionFragment.recyclerView, "IR_0001.jpg").thumbnail.performClick();
        AlbumTestSupport.cell(album.mediaSelectionFragment.recyclerView, "IR_0002.png").thumbnail.performClick();
        album.findViewById(com.elbenex.album.R.id.cd_finish).performClick();

        // Both pictures are attached as paths and as views in llImgList, and the album finishes
        // after finishing.
        assertEquals(2, activity.feedbackInfo.imagePaths.size());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llImgList)).getChildCount());
        assertTrue(album.isFinishing());
    }

    @Test
    public void attachmentsAreCheckedForTypeAndSizeAndCanBeDeleted() throws Exception {
        ((EditText) activity.findViewById(R.id.etProblemInput)).setText("screen flickers");
        // "screen flickers" is 15 characters of the 800 allowed.
        assertEquals("15/800", ((TextView) activity.findViewById(R.id.tvProblemLength)).getText().toString());

        // Only a.jpg is kept: notes.txt fails the type check and big.mp4, 30 × 1024 × 1024 =
        // 31,457,280 bytes, fails the size check.
        select(file("a.jpg", 100), file("notes.txt", 100), file("big.mp4", 30L * 1024 * 1024));
        assertEquals(1, activity.feedbackInfo.imagePaths.size());
        ViewGroup pictures = activity.findViewById(R.id.llImgList);
        assertEquals(1, pictures.getChildCount());

        ((ViewGroup) pictures.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(0, activity.feedbackInfo.imagePaths.size());
        assertEquals(0, pictures.getChildCount());

        // With four files of accepted types attached, the add button is hidden.
        select(file("1.jpg", 10), file("2.png", 10), file("3.JPEG", 10), file("4.mp4", 10));
        assertEquals(View.GONE, activity.findViewById(R.id.imgAddPic).getVisibility());
    }

    @Test
    public void submitUploadsTextEmailAndAttachmentsToTheFeedbackEndpoint() throws Exception {
        // An empty form uploads nothing; an invalid email below also uploads nothing.
        submit();
        assertEquals(0, server.uploads.size());

        ((EditText) activity.findViewById(R.id.etProblemInput)).setText("screen flickers");
        ((EditText) activity.findViewById(R.id.etEmailAddressInput)).setText("not an address");
        submit();
        assertEquals(0, server.uploads.size());

        ((EditText) activity.findViewById(R.id.etEmailAddressInput)).setText("ada@example.org");
        select(file("a.jpg", 100));
        submit();
        // Polls up to 250 × 20 ms = 5 s, idling the main looper each step so work posted back by
        // the upload can finish the activity.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        FeedbackServer.Upload upload = server.uploads.get(0);
        assertEquals("screen flickers", upload.content);
        assertEquals("ada@example.org", upload.email);
        assertTrue(upload.entries.contains("a.jpg"));
        // The upload holds the attached file by name and a property.json entry.
        assertTrue(upload.entries.contains("property.json"));
    }
}
