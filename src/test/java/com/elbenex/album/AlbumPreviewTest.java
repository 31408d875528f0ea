/*
 * Builds a media store with an image, a video and a PDF in one folder and opens the thermal album.
 * It taps the image's thumbnail and starts the preview activity from the intent the album sent for
 * a result. It then pages through the preview to check titles, the info panel, the video player
 * and the PDF pages, and deletes a file from there. A second test builds the preview intent by
 * hand with the mobi flag on. PDF rendering runs through the shadow classes named in the Config
 * annotation, and tearDown resets the two static CalendarUtils flags the second test sets.
 */
package com.elbenex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.MobiPreviewItemFragment;
import com.elbenex.album.internal.ui.PreviewItemFragment;
import com.elbenex.album.internal.ui.ThermalPAlbumPreviewActivity;
import com.elbenex.album.pdf.view.PdfRendererView;
import com.elbenex.album.ui.ThermalPAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import device.CalendarUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Preview: opened from the grid, swiping through an image, a video and a PDF, and the info panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class AlbumPreviewTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestMediaStore.install();
        TestMediaStore.addImage(context, "dalvitro", "IR_0001.jpg", 1_700_000_000L);
        TestMediaStore.addVideo(context, "dalvitro", "VID_0001.mp4", 1_700_100_000L);
        TestMediaStore.addPdf(context, "dalvitro", "report.pdf", 1_700_200_000L);
    }

    @After
    public void tearDown() {
        CalendarUtils.mobi = false;
        CalendarUtils.noTouch = false;
    }

    private static Fragment page(ThermalPAlbumPreviewActivity preview, int position) {
        // Finds a page's fragment by the tag "f" followed by the adapter's item id; null means
        // that page has not been created yet.
        return preview.getSupportFragmentManager().findFragmentByTag("f" + preview.adapter.getItemId(position));
    }

    @Test
    public void previewsMediaAndShowsFileInfo() {
        ThermalPAlbumActivity album = Robolectric.buildActivity(ThermalPAlbumActivity.class,
                AlbumTestSupport.launchIntent(AlbumType.THERMAL_P, false)).setup().get();
        // Six rows are expected: the three files plus three date rows.
        AlbumTestSupport.waitFor(() -> album.selectionFragment != null && album.selectionFragment.adapter.getItemCount() == 6);
        AlbumTestSupport.cell(album.selectionFragment.recyclerView, "IR_0001.jpg").thumbnail.performClick();
        // The album starts the preview for a result, so the intent is read from the for-result
        // record.
        Intent intent = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(ThermalPAlbumPreviewActivity.class.getName(), intent.getComponent().getClassName());

        ThermalPAlbumPreviewActivity preview = Robolectric.buildActivity(ThermalPAlbumPreviewActivity.class, intent).setup().get();
        // The test waits for all three items and for the last page's fragment before checking the
        // pager.
        AlbumTestSupport.waitFor(() -> preview.adapter.items.size() == 3 && page(preview, 2) != null);
        // Newest first, so the image is the last page; the title is its name without the extension.
        assertEquals(2, preview.mViewPager.getCurrentItem());
        assertEquals("IR_0001", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        // The info panel: name, size with its unit and the date added.
        AlbumTestSupport.tap(preview.findViewById(R.id.iv_right));
        assertEquals(View.VISIBLE, preview.mInfoLayout.getVisibility());
        File image = new File(TestMediaStore.folder("dalvitro"), "IR_0001.jpg");
        // The expected date is the image's time in milliseconds formatted in the default time
        // zone, so it matches whatever zone the test runs in.
        String added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1_700_000_000_000L));
        // The size is the file's byte length with two decimals and a B unit; for example, a
        // 1234-byte file shows 1234.00B.
        assertEquals(image.length() + ".00B · " + added,
                ((TextView) preview.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("IR_0001", ((TextView) preview.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Infrared", ((TextView) preview.findViewById(R.id.tv_more_info)).getText().toString());

        // The video page plays in ExoPlayer; the PDF page lists its pages.
        preview.mViewPager.setCurrentItem(1, false);
        // setCurrentItem without smooth scrolling changes the page at once; the wait is for that
        // page's fragment to be created.
        AlbumTestSupport.waitFor(() -> page(preview, 1) != null);
        assertEquals("VID_0001", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        PreviewItemFragment video = (PreviewItemFragment) page(preview, 1);
        // The video page must hold a player once it has been shown.
        assertNotNull(video.player);
        assertEquals(View.VISIBLE, video.getView().findViewById(R.id.video_view).getVisibility());

        preview.mViewPager.setCurrentItem(0, false);
        AlbumTestSupport.waitFor(() -> page(preview, 0) != null);
        PdfRendererView pdf = page(preview, 0).getView().findViewById(R.id.pdf_view);
        // The PDF is opened through ShadowPdfRenderer, and its page adapter must list two pages.
        assertTrue(pdf.loaded);
        assertEquals(2, pdf.pageAdapter.getItemCount());

        // Delete from the preview: the shown file goes, and the album hears 10001.
        AlbumTestSupport.tap(preview.findViewById(R.id.pre_bottom_bar_p).findViewById(R.id.tv_delete));
        // The delete takes effect only after the confirm dialog's OK button is pressed.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Two of the three files remain, and the one deleted is the PDF on the current page 0, not
        // the image that was tapped first.
        assertEquals(2, TestMediaStore.count(context));
        assertTrue(!new File(TestMediaStore.folder("dalvitro"), "report.pdf").exists());
        assertEquals(10001, shadowOf(preview).getResultCode());
        // The preview finishes itself after the delete.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void mobiPreviewShowsPdfWithPdfView() {
        // The flag is set before the preview is built, so its pages are created as
        // MobiPreviewItemFragment, as the cast below expects.
        CalendarUtils.mobi = true;
        Intent launch = AlbumTestSupport.launchIntent(AlbumType.THERMAL_P, false);
        File pdfFile = new File(TestMediaStore.folder("dalvitro"), "report.pdf");
        Item pdf = new Item(3, "application/pdf", 0, pdfFile.getPath(), "report.pdf");
        // The intent carries the all album and the PDF as the item to show, so the grid is skipped
        // entirely.
        Intent intent = new Intent(context, ThermalPAlbumPreviewActivity.class)
                .putExtra("extra_album", new Album(Album.ALBUM_ID_ALL, Album.ALBUM_ID_ALL, pdf.uri, "All", 3))
                .putExtra("extra_item", pdf);
        ThermalPAlbumPreviewActivity preview = Robolectric.buildActivity(ThermalPAlbumPreviewActivity.class, intent).setup().get();
        // The adapter still loads all three files, and the hand-built PDF item lands on page 0.
        AlbumTestSupport.waitFor(() -> preview.adapter.items.size() == 3 && page(preview, 0) != null);
        MobiPreviewItemFragment page = (MobiPreviewItemFragment) page(preview, 0);
        assertEquals("report", ((TextView) page.getView().findViewById(R.id.tv_mobi_preview_title)).getText().toString());
        // The test waits until pdfView reports two pages.
        AlbumTestSupport.waitFor(() -> page.pdfView.getPageCount() == 2);

        // On a no-touch device Enter reaches every page; a page with no player ignores it.
        CalendarUtils.noTouch = true;
        // This passes as long as no exception is thrown, since no assertion follows.
        page.keyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
