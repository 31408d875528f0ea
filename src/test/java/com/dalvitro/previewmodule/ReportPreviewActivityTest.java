/*
 * Opens the report preview for a captured test photo with a fixed analysis status, then checks the
 * filled header, info items and measurement sections before exporting a PDF through the shadowed
 * PdfDocument. The PDF file is read back as Latin-1 text so the strings the shadow wrote into its
 * content streams can be searched directly.
 */
package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.common.baselibrary.base.BaseApplication;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import adapter.TempDataAdapter;
import app.data.ResultData;
import app.data.TextEntry;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportPreviewActivityTest {

    /** The report of a photo shows its conditions and measurements; the PDF export holds them. */
    @Test
    public void reportAndPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String photo = TestPhotos.capture(app);
        AnalysisStatus status = new AnalysisStatus("Roof survey", "Ann", "2026:01:02  03:04:05", true, true, true, false, true, true);
        status.content = "Warm joint at the ridge";
        // The activity is opened as from an IJPEG view, with the photo path and the analysis
        // status passed as extras.
        Intent open = new Intent(app, ReportPreviewActivity.class).putExtra("IJPEG_PATH", photo)
                .putExtra("VIEW_SOURCE", ViewSource.IJPEG).putExtra("analysis_bean", status);
        // setup() runs the activity through create, start and resume, so the binding, infoItems
        // and sections are already filled when the asserts run.
        ReportPreviewActivity activity = Robolectric.buildActivity(ReportPreviewActivity.class, open).setup().get();

        assertEquals("Roof survey", activity.binding.tvName.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tvAuthor.getVisibility());
        assertEquals(2, activity.infoItems.size());   // ambient temperature and distance; emissivity is off
        assertEquals("0.25", activity.infoItems.get(1).content);
        assertEquals(3, activity.sections.size());    // points, lines, areas
        // The first section holds the points, and its first entry is the photo's point P1.
        TextEntry p1 = (TextEntry) activity.sections.get(0).firstList.get(0);
        assertEquals("P1", p1.title);
        assertTrue(p1.content, p1.content.startsWith("80"));
        ResultData areas = activity.sections.get(2);
        // The rows text doubles as the failure message, so a miss shows what the areas table did
        // contain.
        assertTrue(TempDataAdapter.rowsOf(areas), TempDataAdapter.rowsOf(areas).contains("26.4"));

        // The file is read right after the click, so the test relies on the export having finished
        // by the time the click returns.
        activity.binding.tvPdf.performClick();
        // The name is the photo's base name plus a fixed suffix, so a photo named a.jpg gives
        // a_Test_report.pdf in the device data folder.
        File pdf = new File(BaseApplication.DEVICE_DATA_SAVE_DIR, FileUtils.getFileNameNoExtension(photo) + "_Test_report.pdf");
        // ISO_8859_1 maps each byte to exactly one char, so the whole file decodes without errors
        // and matches what ShadowPdfDocument wrote.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF"));
        assertTrue(text, text.contains("(Roof survey)"));
        assertTrue(text, text.contains("(Warm joint at the ridge)"));
        assertTrue(text, text.contains("0.25"));
        // The shadow writes ℃ as °C, so the expected line applies the same replacement to the
        // on-screen value.
        assertTrue(text, text.contains("(P1: " + p1.content.replace("\u2103", "\u00b0C") + ")"));
        assertEquals(View.VISIBLE, activity.binding.llBottom.getVisibility());
    }
}
