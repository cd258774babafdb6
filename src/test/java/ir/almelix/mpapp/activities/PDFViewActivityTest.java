/*
 * Opens PDFViewActivity on PDFs served from the Backend's uploads and checks the download and its
 * cache, the error and retry path, and the page-jump dialog. Each file is given to the viewer as a
 * url extra, and the Backend's request log counts how often a file was actually downloaded. setUp
 * also launches the app before every test.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import backend.MediaHandlers;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A post's PDF opened in the viewer, against the backend stand-in's sample PDF. The platform's
 * PdfRenderer has no native side under Robolectric, so the pager shows the stand-in's placeholder
 * pages, counted from the file.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        // A full app launch comes before every viewer, so each viewer opens with the app's start
        // already done.
        Start.launch(new Intent());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private PDFViewActivity open(String name) {
        // The viewer takes only a url extra; name is a file under the Backend's uploads.
        Intent intent = new Intent().putExtra("url", backend.url() + "uploads/" + name);
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    private long fetches(String name) {
        // Counts the log lines for a GET of this file; one line after a download and a reopen from
        // the cache means the reopen made no request.
        return backend.log().stream().filter(l -> l.contains("GET /uploads/" + name)).count();
    }

    @Test
    public void downloadsOnceAndReopensFromTheCache() throws Exception {
        PDFViewActivity pdf = open("sample.pdf");
        Start.waitFor(() -> pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        // A finished download lies under files/pdf with the activity's fileName, and it must begin
        // with the PDF header, read as ISO-8859-1 so that each byte maps to one char.
        File cached = new File(pdf.getFilesDir(), "pdf/" + pdf.fileName);
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        // No copy may be left in the TEMP folder once the download is complete.
        assertFalse(new File(pdf.getFilesDir(), "TEMP/" + pdf.fileName).exists());
        PDFViewActivity again = open("sample.pdf");
        // The second viewer shows its controls without any wait, because the file comes from the
        // cache.
        assertEquals(View.VISIBLE, again.bind.controlBar.getVisibility());
        assertEquals(1, fetches("sample.pdf"));
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndRetryDownloadsAgain() {
        // late.pdf is only registered through MediaHandlers.servePdf after the failure is shown,
        // so the first attempt must fail.
        PDFViewActivity pdf = open("late.pdf");
        Start.waitFor(() -> pdf.bind.retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pdf.bind.errorText.getVisibility());
        assertFalse(pdf.bind.pdfViewPager.getVisibility() == View.VISIBLE);
        MediaHandlers.servePdf(backend, "late.pdf", 2);
        pdf.bind.retry.performClick();
        Start.waitFor(() -> pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        // Exactly one logged fetch is expected across the failure and the retry.
        assertEquals(1, fetches("late.pdf"));
    }

    @Test
    public void thePageJumpTakesPagesInRangeOnly() {
        // A five-page file, so the valid page range is 1 to 5.
        MediaHandlers.servePdf(backend, "five.pdf", 5);
        PDFViewActivity pdf = open("five.pdf");
        Start.waitFor(() -> pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        assertEquals("5", pdf.bind.pageNumTotalText.getText().toString());
        assertFalse(Start.visibleTexts(pdf.bind.pdfViewPager).contains("4"));
        // Page 4 is in range and must close the dialog and move there; page 6 is out of range and
        // must leave the dialog open.
        for (String page : new String[] {"4", "6"}) {
            pdf.bind.pageNumText.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.page_input);
            input.setText(page);
            dialog.findViewById(R.id.ok_btn_text).performClick();
            Start.idle(500);
            assertEquals(page.equals("6"), dialog.isShowing());
        }
        // The error names the allowed range, 1 - 5 for five pages.
        assertEquals("1 - 5", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.page_input)).getError().toString());
        // Pager items start at zero, so page 4 is item 3.
        assertEquals(3, pdf.bind.pdfViewPager.getCurrentItem());
        assertEquals("4", pdf.bind.pageNumText.getText().toString());
        assertTrue(Start.visibleTexts(pdf.bind.pdfViewPager).contains("4"));
    }
}
