package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.common.rootbaselibrary.global.ViewSource;
import com.dalvitro.ijpeglibrary.TestPhotos;
import com.dalvitro.previewmodule.mode.AnalysisStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IJpegAnalysisActivityTest {

    /** The report form of a photo: its EXIF time, the fields and switches, then next opens the report. */
    @Test
    public void analysisToReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String photo = TestPhotos.capture(app);
        TestMediaStore.install().add(new File(photo));
        Intent open = new Intent(app, IJpegAnalysisActivity.class).putExtra("IJPEG_PATH", photo)
                .putExtra("VIEW_SOURCE", ViewSource.IJPEG);
        IJpegAnalysisActivity activity = Robolectric.buildActivity(IJpegAnalysisActivity.class, open).setup().get();
        // Android 11 and later: the screen first asks for write access to the photo.
        assertEquals(TestMediaStore.CONSENT, shadowOf(app).getNextStartedActivity().getAction());

        String time = activity.mBinding.tvTime.getText().toString();
        assertTrue(time, time.matches("\\d{4}:\\d{2}:\\d{2}  \\d{2}:\\d{2}:\\d{2}"));
        activity.mBinding.etAnalysisName.setText("Roof survey");
        activity.mBinding.etAuthor.setText("Ann");
        activity.mBinding.etAnalysis.setText("Warm joint at the ridge");
        activity.mBinding.swEms.setChecked(false);
        activity.mBinding.swDate.setChecked(false);
        assertEquals(View.GONE, activity.mBinding.layoutTime.getVisibility());
        assertEquals("23/800", activity.mBinding.tvCount.getText().toString());

        activity.mBinding.tvNext.performClick();
        ShadowLooper.idleMainLooper();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalvitro.previewmodule.ReportPreviewActivity", report.getComponent().getClassName());
        assertEquals(photo, report.getStringExtra("IJPEG_PATH"));
        AnalysisStatus status = (AnalysisStatus) report.getSerializableExtra("analysis_bean");
        assertEquals("Roof survey", status.name);
        assertEquals("Ann", status.authorName);
        assertEquals("Warm joint at the ridge", status.content);
        assertFalse(status.isShowEms);
        assertFalse(status.isShowTime);
        assertTrue(status.isShowTemp && status.isShowDis && status.isShowAuthor);
    }
}
