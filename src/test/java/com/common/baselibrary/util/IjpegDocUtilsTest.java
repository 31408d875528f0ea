/*
 * Saves a P2 photo with TestPhotos.capture, runs AlbumUtil's Word export on it, and waits until
 * the export starts an activity to open the result. The .docx is then read back with Apache POI to
 * check its text and embedded picture. The measurement values it looks for come from
 * TestPhotos.measures.
 */
package com.common.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.ijpeglibrary.TestPhotos;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IjpegDocUtilsTest {

    /** The Word report of a captured photo (AlbumUtil's export) holds its measuring conditions and measurements, and opens. */
    @Test
    public void wordReportHoldsValues() throws Exception {
        // A plain Activity is enough here because the check only needs an activity that can record
        // started intents.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String photo = TestPhotos.capture(activity);

        // The export finishes asynchronously; its sign of completion is the opening intent polled
        // for below.
        AlbumUtil.dealImageReport(activity, photo, false);
        Intent open = null;
        // Polls up to 500 rounds of 40 ms, about 20 s in all, idling the main looper each round so
        // work posted there can run, and stops at the first started activity.
        for (int i = 0; i < 500 && open == null; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper();
            open = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(open);
        assertEquals("application/msword", open.getType());

        // The report is named after the photo without its extension plus "_Test report.docx", in
        // DEVICE_DATA_SAVE_DIR.
        File out = new File(BaseApplication.DEVICE_DATA_SAVE_DIR, FileUtils.getFileNameNoExtension(photo) + "_Test report.docx");
        String text;
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(out));
             XWPFWordExtractor extractor = new XWPFWordExtractor(document)) {
            text = extractor.getText();
            // The report embeds exactly one picture.
            assertTrue(document.getAllPictures().size() == 1);
        }
        assertTrue(text, text.contains("Test report"));
        assertTrue(text, text.contains("80.0"));   // P1 and the R1 maximum
        assertTrue(text, text.contains("26.4"));   // R1 average
        assertTrue(text, text.contains("31.5"));   // L1 maximum
        assertTrue(text, text.contains("0.95"));   // emissivity
        // No "${" text is left, so no placeholder of that form went unfilled.
        assertTrue(text, !text.contains("${"));
    }
}
