/*
 * Checks the analysis form of a thermal photo. The first test opens a captured photo from the
 * album and checks that the screen asks for write access. It then fills the text fields, turns off
 * two switches and presses next, which must start ReportPreviewActivity carrying the photo path
 * and an AnalysisStatus built from the form. The second test opens a path with no file behind it;
 * the time reads "unknown  unknown", and the switches and next still produce a report.
 */
package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dalvitro.ijpeglibrary.TestPhotos;
import com.dalvitro.previewmodule.mode.AnalysisStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IJpegAnalysisActivityTest {

    /** The report form of a photo: its EXIF time, the fields and switches, then next opens the report. */
    @Test
    public void analysisToReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String photo = TestPhotos.capture(app);
        // fromAlbum with false opens the photo through TestMediaStore, the store installed here,
        // as the album would.
        IJpegAnalysisActivity activity = IJpegScreens.fromAlbum(false, new File(photo), TestMediaStore.install(), IJpegAnalysisActivity.class);
        // Android 11 and later: the screen first asks for write access to the photo.
        assertEquals(TestMediaStore.CONSENT, shadowOf(app).getNextStartedActivity().getAction());

        String time = activity.mBinding.tvTime.getText().toString();
        // The EXIF-style date (colons between year, month and day) and the time are separated by
        // two spaces; the failure message shows the actual text.
        assertTrue(time, time.matches("\\d{4}:\\d{2}:\\d{2}  \\d{2}:\\d{2}:\\d{2}"));
        activity.mBinding.etAnalysisName.setText("Roof survey");
        activity.mBinding.etAuthor.setText("Ann");
        activity.mBinding.etAnalysis.setText("Warm joint at the ridge");
        activity.mBinding.swEms.setChecked(false);
        activity.mBinding.swDate.setChecked(false);
        // Turning off swDate hides the time row.
        assertEquals(View.GONE, activity.mBinding.layoutTime.getVisibility());
        // The counter is the analysis text's length over 800; "Warm joint at the ridge" is 23
        // characters long.
        assertEquals("23/800", activity.mBinding.tvCount.getText().toString());

        activity.mBinding.tvNext.performClick();
        // Idling runs the work the click posted, so the report intent has been started before it
        // is read.
        ShadowLooper.idleMainLooper();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportPreviewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(photo, report.getStringExtra("IJPEG_PATH"));
        AnalysisStatus status = (AnalysisStatus) report.getSerializableExtra("analysis_bean");
        assertEquals("Roof survey", status.name);
        assertEquals("Ann", status.authorName);
        assertEquals("Warm joint at the ridge", status.content);
        assertFalse(status.isShowEms);
        assertFalse(status.isShowTime);
        // The show-temperature, distance and author switches were not touched, so they stay on in
        // the report.
        assertTrue(status.isShowTemp && status.isShowDis && status.isShowAuthor);
    }

    /** A photo whose EXIF can't be read (gone from disk): the time reads unknown; switches and next still work. */
    @Test
    public void unreadableExifStillReports() {
        Application app = RuntimeEnvironment.getApplication();
        TestMediaStore.install();
        // No file is created at this path, so reading its EXIF fails.
        String photo = new File(app.getFilesDir(), "gone.jpg").getPath();
        IJpegAnalysisActivity activity = IJpegScreens.open("/usbir/IJpegAnalysisActivity", photo, IJpegAnalysisActivity.class);
        assertEquals("unknown  unknown", activity.mBinding.tvTime.getText().toString());
        activity.mBinding.swDis.setChecked(false);
        // Clears the intents already started, including any access request, so the next read
        // returns the report intent.
        shadowOf(app).clearNextStartedActivities();

        activity.mBinding.tvNext.performClick();
        ShadowLooper.idleMainLooper();
        AnalysisStatus status = (AnalysisStatus) shadowOf(app).getNextStartedActivity().getSerializableExtra("analysis_bean");
        // The unknown time is passed into the report unchanged.
        assertEquals("unknown  unknown", status.time);
        assertFalse(status.isShowDis);
    }
}
