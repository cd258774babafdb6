/*
 * Drives the support screens end to end: ticket threads with replies and attachments, captcha
 * refusal, closing a ticket, the tickets list, contact-us messages and nested comments. Every test
 * starts its own Backend and points the app at it through the mpapp.api_url system property. It
 * then launches the app with Start.launch and reads AppText from the stored root config, so
 * assertions compare against configured strings rather than literals. Helpers open screens with
 * Robolectric, poll visible state with Start.waitFor, and fill dialog fields. A correct captcha
 * answer is the product of the screen's rand1 and rand2.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppText;
import ir.tapsell.plus.OfflineDAO;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tickets, contact us and comments, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private Backend backend;
    private MainActivity main;
    private AppText texts;

    @Before
    public void setUp() throws Exception {
        // The property has to be set before Start.launch, or the app's requests would not reach
        // this test's backend.
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        // MainActivity doubles as the Context for OfflineDAO and for the device id that logIn
        // binds the session to.
        main = Start.launch(new Intent());
        // Configured strings are read after launch, so checks such as getWaiting or getClosed
        // follow the backend's data rather than hard-coded text.
        texts = new OfflineDAO(main).getRootConfig().getAppText();
    }

    @After
    public void tearDown() {
        // Each test stops its backend here, so the next setUp starts with fresh data and an empty
        // log.
        backend.stop();
    }

    /**
     * Creates a user, opens a session tied to this device's id and name, and stores the id in
     * OfflineDAO; screens opened afterwards act as that user. The returned id feeds addTicket.
     */
    private String logIn() {
        String id = backend.addUser("Ali", "09120000000", "ali@example.com", "secret1");
        backend.openSession(id, AppUtil.getDeviceId(main), AppUtil.getDeviceName());
        new OfflineDAO(main).setUserId(id);
        return id;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible, so
        // views and bindings exist when the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Substring match, so a row reading "Late order" plus other text still counts as showing "Late
     * order".
     */
    private static boolean shows(View root, String text) {
        return Start.visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private TicketShowActivity ticket(int ticketId) {
        // The ticket id travels as a String extra, though the backend hands it out as an int.
        TicketShowActivity a = open(TicketShowActivity.class, new Intent().putExtra("ticket_id", String.valueOf(ticketId)));
        // The thread counts as loaded once the bottom bar is visible and at least one message row
        // has been laid out; without this wait, reads of the list race the request.
        Start.waitFor(() -> a.bind.ticketShowBottomRoot.getVisibility() == View.VISIBLE && a.bind.recyclerview.getChildCount() > 0);
        return a;
    }

    @Test
    public void replyWithAttachmentShowsInTheThreadAndTheServerHoldsTheFile() throws Exception {
        int ticketId = backend.addTicket(logIn(), "Login problem", "I cannot log in.");
        TicketShowActivity a = ticket(ticketId);
        assertTrue(shows(a.bind.recyclerview, "I cannot log in."));

        // Tapping the reply card opens the reply dialog, which the following lines fetch as the
        // latest dialog.
        a.bind.newReplyCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        File picked = new File(a.getFilesDir(), "screen.txt");
        Files.write(picked.toPath(), "the screen shows an error".getBytes());
        // Tapping the file row starts a picker activity; nothing is chosen until receiveResult
        // below.
        dialog.findViewById(R.id.file_wrapper).performClick();
        // Hands the picker intent that file_wrapper started back to the activity with RESULT_OK
        // and the file's URI, as if the user had chosen screen.txt.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // waitFor returns the lambda's first non-null value, which is fileVal's text once the
        // upload has answered. That URL is downloaded at the end of the test.
        String url = Start.waitFor(() -> a.dialogBind.fileVal.getText().length() > 0 ? a.dialogBind.fileVal.getText().toString() : null);
        type(dialog, R.id.reply_et, "Here is the screen.");
        // Correct answer: rand1 times rand2, e.g. 3 and 4 give "12".
        type(dialog, R.id.captcha_et, String.valueOf(a.rand1 * a.rand2));
        dialog.findViewById(R.id.submit_card).performClick();

        Start.waitFor(() -> shows(a.bind.recyclerview, "Here is the screen."));
        // A successful send closes the dialog; the reply text appearing in the thread is waited
        // for first.
        assertFalse(dialog.isShowing());
        assertTrue(shows(a.bind.recyclerview, texts.getAttachmentFile()));
        // Status changes asynchronously after the reply, so it is polled and the poll's result is
        // asserted.
        assertTrue(Start.waitFor(() -> texts.getUserAnswered().equals(a.bind.statusValue.getText().toString())));
        // Fetches the uploaded URL directly and compares bytes, showing the server kept the
        // attachment unchanged.
        byte[] held = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals("the screen shows an error".getBytes(), held);
    }

    @Test
    public void aWrongCaptchaIsRefusedByTheScreen() {
        int ticketId = backend.addTicket(logIn(), "Billing", "Where is my invoice?");
        TicketShowActivity a = ticket(ticketId);
        a.bind.newReplyCard.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.reply_et, "Any news?");
        // Adding one to the product guarantees a wrong answer whatever the random factors are.
        type(dialog, R.id.captcha_et, String.valueOf(a.rand1 * a.rand2 + 1));
        dialog.findViewById(R.id.submit_card).performClick();
        // Gives any request the tap might have started a second to run before the checks.
        Start.idle(1000);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), texts.getWrongCaptcha()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.submit_card).getVisibility());
        // No add_ticket_reply call in the backend log shows the captcha was refused on the device,
        // before any request.
        assertFalse(backend.log().stream().anyMatch(l -> l.contains("add_ticket_reply")));
    }

    @Test
    public void closingATicketChangesItsStatus() {
        TicketShowActivity a = ticket(backend.addTicket(logIn(), "Old question", "Solved already."));
        // A newly added ticket shows the configured waiting status.
        assertEquals(texts.getWaiting(), a.bind.statusValue.getText().toString());
        a.bind.closeTicketCard.performClick();
        // Waits for both visibility and the closed text, since the status row can be hidden while
        // the close request runs.
        Start.waitFor(() -> a.bind.statusValue.getVisibility() == View.VISIBLE && a.bind.statusValue.getText().toString().equals(texts.getClosed()));
        assertEquals(View.GONE, a.bind.closeTicketCard.getVisibility());
        assertEquals(View.VISIBLE, a.bind.closeExplainText.getVisibility());
    }

    @Test
    public void theTicketsListOpensATicket() {
        backend.addTicket(logIn(), "First", "one");
        TicketsActivity list = open(TicketsActivity.class, new Intent());
        // One ticket was added, so exactly one row is expected.
        Start.waitFor(() -> list.bind.recyclerview.getChildCount() == 1);
        list.bind.recyclerview.getChildAt(0).performClick();
        // Robolectric records the started intent without launching it; the test checks its target
        // class and extras.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("First", next.getStringExtra("ticket_subject"));
    }

    /** The contact-us screen filled in but for its message. */
    private ContactUsActivity contactUs(String subject) {
        ContactUsActivity a = open(ContactUsActivity.class, new Intent());
        // Polls until onlineDAO.apiService is non-null, so a later submit does not run before the
        // network client exists.
        Start.waitFor(() -> a.onlineDAO.apiService);
        a.bind.phoneEmailEt.setText("ali@example.com");
        a.bind.subjectEt.setText(subject);
        // Correct captcha answer; each test then sets the message text itself.
        a.bind.captchaEt.setText(String.valueOf(a.rand1 * a.rand2));
        return a;
    }

    @Test
    public void aShortContactMessageIsRefusedALongerOneReachesTheServer() {
        ContactUsActivity a = contactUs("Hello");
        // "short" has 5 characters and must be refused with the configured too-short text.
        a.bind.textEt.setText("short");
        a.bind.submitCard.performClick();
        assertTrue(Start.waitFor(() -> shows(a.getWindow().getDecorView(), texts.getMessageIsTooShort())));
        // Refusal happens on the device: the backend has received no message.
        assertTrue(backend.messages().isEmpty());

        // This text has exactly 20 characters and is accepted.
        a.bind.textEt.setText("a message of twenty.");
        a.bind.submitCard.performClick();
        Start.waitFor(() -> !backend.messages().isEmpty());
        assertEquals("a message of twenty.", backend.messages().get(0).get("text").getAsString());
        // Waits for the submit card to be visible again after the send, rather than ending while
        // it is still hidden.
        Start.waitFor(() -> a.bind.submitCard.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLoggedInUsersContactMessageShowsAsATicket() {
        // Logging in first ties the contact message to the user, which is what makes it appear in
        // the tickets list.
        logIn();
        ContactUsActivity a = contactUs("Late order");
        a.bind.textEt.setText("My order has not come yet.");
        a.bind.submitCard.performClick();
        Start.waitFor(() -> a.bind.submitCard.getVisibility() == View.VISIBLE);
        TicketsActivity list = open(TicketsActivity.class, new Intent());
        Start.waitFor(() -> shows(list.bind.recyclerview, "Late order"));
        list.bind.recyclerview.getChildAt(0).performClick();
        // Opens the intent the list started, since Robolectric only records started activities.
        TicketShowActivity t = open(TicketShowActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Start.waitFor(() -> shows(t.bind.recyclerview, "My order has not come yet.")));
    }

    private CommentsActivity comments() {
        // Post "1" already has comments, so the list has rows once loaded.
        CommentsActivity a = comments("1");
        Start.waitFor(() -> a.bind.recyclerview.getChildCount() > 0);
        return a;
    }

    private CommentsActivity comments(String postId) {
        // Runs action code "119" with the post id through PostActionHandler on the main screen.
        // The tests rely on it starting an activity from main, whose intent is then opened as
        // CommentsActivity.
        new PostActionHandler(main.bind.main.root, main, new OfflineDAO(main).getRootConfig(), new OfflineDAO(main)).handleAction("119", postId);
        return open(CommentsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private void send(CommentsActivity a, String text) {
        // Uses whichever dialog is newest: the one from writeNew or from tapping a comment row.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.name_et, "Ali");
        type(dialog, R.id.comment_et, text);
        type(dialog, R.id.captcha_et, String.valueOf(a.rand1 * a.rand2));
        dialog.findViewById(R.id.submit_card).performClick();
        // Returns only once the sent text is visible in the list, so each call ends with the
        // comment shown.
        Start.waitFor(() -> shows(a.bind.recyclerview, text));
    }

    @Test
    public void aCommentAndAReplyToItShowNested() {
        logIn();
        CommentsActivity a = comments();
        a.bind.writeNew.performClick();
        send(a, "My first comment");
        // Taps list row 2 to reply; the checks below treat rows 2 and 3 as the comment and its
        // reply.
        a.bind.recyclerview.getChildAt(2).performClick();
        send(a, "A reply to it");
        List<String> rows = Start.visibleTexts(a.bind.recyclerview);
        // Other text from the comment's row sits between them in visibleTexts, which puts the
        // reply's text three entries after the comment's.
        assertEquals(rows.indexOf("My first comment") + 3, rows.indexOf("A reply to it"));
        View parent = a.bind.recyclerview.getChildAt(2), reply = a.bind.recyclerview.getChildAt(3);
        // Nesting shows as a larger start margin on the reply row than on its parent.
        assertTrue(((ViewGroup.MarginLayoutParams) reply.getLayoutParams()).getMarginStart()
                > ((ViewGroup.MarginLayoutParams) parent.getLayoutParams()).getMarginStart());
    }

    @Test
    public void theFirstCommentOnAPostReplacesTheEmptyState() {
        logIn();
        // Post "2" has no comments, so the empty-state views are expected until the first comment
        // arrives.
        CommentsActivity a = comments("2");
        Start.waitFor(() -> a.bind.nothingFoundView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.bind.nothingFoundText.getVisibility());
        send(a, "The first comment");
        assertEquals(View.GONE, a.bind.nothingFoundView.getVisibility());
        assertEquals(View.GONE, a.bind.nothingFoundText.getVisibility());
    }

    @Test
    public void aGuestIsAskedToLogInWhenTheConfigSaysSo() {
        // No logIn here: a guest tapping writeNew gets the login-required dialog. It has no
        // captcha field, so no comment form was shown.
        CommentsActivity a = comments();
        a.bind.writeNew.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), texts.getYouNeedLoginToAccessThis()));
        assertNull(dialog.findViewById(R.id.captcha_et));
    }
}
