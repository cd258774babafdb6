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
import ir.almelix.mpapp.Start;
import ir.tapsell.plus.F8;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A post's PDF opened in the viewer, against the backend stand-in's sample PDF. The platform's
 * PdfRenderer has no native side under Robolectric, so the pages themselves are not rendered here.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        Start.launch(new Intent());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private PDFViewActivity open(String name) {
        Intent intent = new Intent().putExtra("url", backend.url() + "uploads/" + name);
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    private long fetches(String name) {
        return backend.log().stream().filter(l -> l.contains("GET /uploads/" + name)).count();
    }

    @Test
    public void downloadsOnceAndReopensFromTheCache() throws Exception {
        PDFViewActivity pdf = open("sample.pdf");
        Start.waitFor(() -> pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        File cached = new File(pdf.getFilesDir(), "pdf/" + pdf.fileName);
        assertTrue(new String(Files.readAllBytes(cached.toPath()), "ISO-8859-1").startsWith("%PDF-1.4"));
        assertFalse(new File(pdf.getFilesDir(), "TEMP/" + pdf.fileName).exists());
        PDFViewActivity again = open("sample.pdf");
        assertEquals(View.VISIBLE, again.bind.controlBar.getVisibility());
        assertEquals(1, fetches("sample.pdf"));
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndRetryDownloadsAgain() {
        PDFViewActivity pdf = open("late.pdf");
        Start.waitFor(() -> pdf.bind.retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pdf.bind.errorText.getVisibility());
        assertFalse(pdf.bind.pdfViewPager.getVisibility() == View.VISIBLE);
        MediaHandlers.servePdf(backend, "late.pdf", 2);
        pdf.bind.retry.performClick();
        Start.waitFor(() -> pdf.bind.controlBar.getVisibility() == View.VISIBLE);
        assertEquals(1, fetches("late.pdf"));
    }

    @Test
    public void thePageJumpTakesPagesInRangeOnly() {
        PDFViewActivity pdf = open("sample.pdf");
        Dialog dialog = new Dialog(pdf);
        EditText input = new EditText(pdf);
        List<Integer> pages = new ArrayList<>();
        dialog.show();
        input.setText("4");
        new F8(input, 3, dialog, (text, page) -> pages.add(page)).onClick(input);
        assertTrue(dialog.isShowing());
        assertEquals("1 - 3", input.getError().toString());
        input.setText("2");
        new F8(input, 3, dialog, (text, page) -> pages.add(page)).onClick(input);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(2), pages);
    }
}
