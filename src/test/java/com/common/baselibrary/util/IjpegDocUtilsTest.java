package com.common.baselibrary.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.baselibrary.base.BaseApplication;
import com.common.rootbaselibrary.global.LanguageSet;
import com.dalvitro.ijpeglibrary.TestPhotos;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IjpegDocUtilsTest {

    /** The Word report of a captured photo holds its measuring conditions and measurements. */
    @Test
    public void wordReportHoldsValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String photo = TestPhotos.capture(app);
        File out = new File(BaseApplication.DEVICE_DATA_SAVE_DIR, "photo_Test report.docx");

        assertTrue(IjpegDocUtils.generateWordByIJPEGPath(app, photo, out.getPath(), LanguageSet.EN.toString()));

        String text;
        try (XWPFDocument document = new XWPFDocument(new FileInputStream(out));
             XWPFWordExtractor extractor = new XWPFWordExtractor(document)) {
            text = extractor.getText();
            assertTrue(document.getAllPictures().size() == 1);
        }
        assertTrue(text, text.contains("Test report"));
        assertTrue(text, text.contains("80.0"));   // P1 and the R1 maximum
        assertTrue(text, text.contains("26.4"));   // R1 average
        assertTrue(text, text.contains("31.5"));   // L1 maximum
        assertTrue(text, text.contains("0.95"));   // emissivity
        assertTrue(text, !text.contains("${"));
    }
}
