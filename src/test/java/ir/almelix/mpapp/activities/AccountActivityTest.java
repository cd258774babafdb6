/*
 * Robolectric tests drive the account flows against a Backend started fresh for each test, whose
 * URL reaches the app through the mpapp.api_url property. Each test launches the app through
 * Start.launch and either the drawer's account button or a direct AccountActivity build, then
 * finds the fragment shown in account_fragment, types into its fields and taps its views. Checks
 * read both sides: the app's OfflineDAO login state and visible texts, and the backend's log and
 * user records. Asynchronous steps are awaited with Start.waitFor, which runs the main looper
 * until a condition holds or 10 s pass.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import backend.Backend;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.tapsell.plus.OfflineDAO;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screens, reached from the drawer's account button of the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        // This must be set before any activity is built, because the app finds the backend only
        // through this property.
        System.setProperty("mpapp.api_url", backend.url());
    }

    @After
    public void tearDown() {
        // Stopping the backend after each test keeps users, sessions and log entries from leaking
        // into the next test.
        backend.stop();
    }

    /**
     * Takes the next intent the activity started, asserts that it names the expected class, and
     * builds and sets up that activity from it. If nothing was started, the intent is null and
     * getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call launches the app again from SplashScreen, so a second call acts as a restart that
     * must rebuild state from storage and the backend.
     */
    private AccountActivity openAccount() {
        MainActivity main = Start.launch(new Intent());
        main.bind.drawer.accountBtn.performClick();
        return next(main, AccountActivity.class);
    }

    /**
     * Polls until the fragment in account_fragment has the requested type, has a view, and shows
     * submit_card or swipe_layout; until then it returns null, which waitFor treats as not ready.
     */
    private static <F extends Fragment> F shown(AccountActivity account, Class<F> type) {
        return Start.waitFor(() -> {
            Fragment f = account.getSupportFragmentManager().findFragmentById(R.id.account_fragment);
            return type.isInstance(f) && f.getView() != null && visible(f, R.id.submit_card, R.id.swipe_layout) ? type.cast(f) : null;
        });
    }

    /**
     * True as soon as any one id is found and VISIBLE. Ids missing from the layout are skipped, so
     * a screen containing only one of them still passes.
     */
    private static boolean visible(Fragment f, int... ids) {
        for (int id : ids) {
            View v = f.getView().findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    /**
     * Matches the whole text of any visible TextView in the window, not a substring.
     */
    private static boolean snackbarSays(AccountActivity a, String text) {
        return Start.visibleTexts(a.getWindow().getDecorView()).contains(text);
    }

    /**
     * Waits for the login form, then fills it and submits; it does not wait for the answer.
     */
    private static void logIn(AccountActivity account, String email, String password) {
        Fragment login = shown(account, ir.almelix.mpapp.fragments.account.LoginFragment.class);
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        tap(login, R.id.submit_card);
    }

    /**
     * Returns whichever of the two names appears, so the helper works before and after the profile
     * edit; "Sara" is checked first.
     */
    private String loggedInName(AccountActivity account) {
        Fragment f = shown(account, ir.almelix.mpapp.fragments.account.LogedInUserFragment.class);
        return Start.waitFor(() -> {
            List<String> texts = Start.visibleTexts(f.getView());
            return texts.contains("Sara") ? "Sara" : texts.contains("Sara K") ? "Sara K" : null;
        });
    }

    @Test
    public void registerThenLogInAndTheLoginSurvivesARestart() {
        AccountActivity account = openAccount();
        tap(shown(account, ir.almelix.mpapp.fragments.account.LoginFragment.class), R.id.register_text);
        Fragment reg = shown(account, ir.almelix.mpapp.fragments.account.RegisterFragment.class);
        type(reg, R.id.name, "Sara");
        type(reg, R.id.email, "sara@example.com");
        type(reg, R.id.password, "secret1");
        tap(reg, R.id.i_agree_checkbox);
        tap(reg, R.id.submit_card);
        // Registration must also log the user in, since the logged-in screen is expected straight
        // away.
        assertEquals("Sara", loggedInName(account));
        new OfflineDAO(account).setUserId("");      // a fresh login with the registered password
        account.finish();
        logIn(openAccount(), "sara@example.com", "secret1");
        // The login answer arrives asynchronously, so the stored login state is polled rather than
        // read once.
        assertTrue(Start.waitFor(() -> new OfflineDAO(RuntimeEnvironment.getApplication()).isLoggedIn()));
        assertEquals("Sara", loggedInName(openAccount()));   // restart: the logged-in screen
    }

    @Test
    public void wrongPasswordShowsTheServersTextAndEmptyPasswordIsRefusedByTheScreen() {
        backend.addUser("Sara", "", "sara@example.com", "secret1");
        AccountActivity account = openAccount();
        // An empty password must be refused on the screen: after the message appears, the backend
        // log must show no User/login request.
        logIn(account, "sara@example.com", "");
        assertTrue(Start.waitFor(() -> snackbarSays(account, account.appTexts.getFieldsCantBeEmpty())));
        assertTrue(backend.log().stream().noneMatch(l -> l.contains("User/login")));
        logIn(account, "sara@example.com", "nope123");
        // A wrong password must reach the server, and the server's message text must be shown
        // exactly as given.
        assertTrue(Start.waitFor(() -> snackbarSays(account, "نام کاربری یا رمز عبور اشتباه است")));
        assertFalse(new OfflineDAO(account).isLoggedIn());
    }

    @Test
    public void forgottenPasswordCodeSetsANewPasswordThatLogsIn() {
        String id = backend.addUser("Sara", "", "sara@example.com", "secret1");
        AccountActivity account = openAccount();
        tap(shown(account, ir.almelix.mpapp.fragments.account.LoginFragment.class), R.id.forget_text);
        Fragment forget = shown(account, ir.almelix.mpapp.fragments.account.ForgetFragment.class);
        type(forget, R.id.email, "sara@example.com");
        tap(forget, R.id.submit_card);
        Fragment otp = shown(account, ir.almelix.mpapp.fragments.account.OtpVerifyFragment.class);
        // Waits for the backend to log the code it sent to that address; the code is the text
        // after the last space, so a line ending in " 482913" gives "482913".
        String line = Start.waitFor(() -> backend.log().stream().filter(l -> l.contains("OTP to sara@example.com")).findFirst().orElse(null));
        type(otp, R.id.otp, line.substring(line.lastIndexOf(' ') + 1));
        type(otp, R.id.new_password, "newpass1");
        tap(otp, R.id.submit_card);
        assertEquals("Sara", loggedInName(account));
        // Verifying the code must also log in as the existing user, and the backend must store the
        // new password.
        assertEquals(id, new OfflineDAO(account).getUserId());
        assertEquals("newpass1", backend.user(id).password);
    }

    @Test
    public void editProfileThenReopenShowsTheNewName() {
        Backend.User u = signIn();
        AccountActivity account = openAccount();
        Fragment f = shown(account, ir.almelix.mpapp.fragments.account.LogedInUserFragment.class);
        // Called only to wait until the name has loaded before editing begins.
        loggedInName(account);
        tap(f, R.id.edit_profile_text);
        EditProfileActivity edit = next(account, EditProfileActivity.class);
        Start.waitFor(() -> edit.bind.saveCard.getVisibility() == View.VISIBLE);
        edit.bind.name.setText("Sara K");
        edit.bind.saveCard.performClick();
        // Both the backend's user record and the screen's saved state must change before the
        // reopened screen is checked.
        assertTrue(Start.waitFor(() -> "Sara K".equals(u.name) && edit.bind.saveText.getVisibility() == View.VISIBLE));
        assertEquals("Sara K", new EditProfileActivityReopen().name());
    }

    /** Opens the edit-profile screen again and reads the name it shows. */
    private static final class EditProfileActivityReopen {
        /**
         * Built with no intent, so the name it shows must come from stored or server data, not
         * from the screen just edited.
         */
        String name() {
            return Robolectric.buildActivity(EditProfileActivity.class).setup().get().bind.name.getText().toString();
        }
    }

    /**
     * Creates a user, opens a backend session under this device's id and name, and stores the id
     * locally, so the app starts logged in. The returned record is what later assertions read.
     */
    private Backend.User signIn() {
        String id = backend.addUser("Sara", "", "sara@example.com", "secret1");
        backend.openSession(id, AppUtil.getDeviceId(RuntimeEnvironment.getApplication()), AppUtil.getDeviceName());
        new OfflineDAO(RuntimeEnvironment.getApplication()).setUserId(id);
        return backend.user(id);
    }

    @Test
    public void sessionsOfTwoDevicesAreListedAndOneIsEnded() {
        Backend.User u = signIn();
        // A second session belonging to another device, which the list must show with an end
        // button.
        backend.openSession(u.id, "other-device", "Tablet");
        AccountActivity account = openAccount();
        tap(shown(account, ir.almelix.mpapp.fragments.account.LogedInUserFragment.class), R.id.sessions_text);
        ActiveSessionsActivity sessions = next(account, ActiveSessionsActivity.class);
        LinearLayout list = sessions.bind.sessionsList;
        assertTrue(Start.waitFor(() -> list.getChildCount() == 3));   // this device, Tablet + its end button
        assertTrue(Start.visibleTexts(list).stream().anyMatch(t -> t.startsWith("Tablet")));
        list.getChildAt(2).performClick();                           // Tablet's end button
        // After Tablet's session ends, only this device's row should remain.
        assertTrue(Start.waitFor(() -> list.getChildCount() == 1));
    }

    @Test
    public void logOutEndsTheSessionAndClearsTheState() {
        Backend.User u = signIn();
        AccountActivity account = openAccount();
        Fragment f = shown(account, ir.almelix.mpapp.fragments.account.LogedInUserFragment.class);
        tap(f, R.id.logout_text);
        LogOutDialogActivity logout = next(account, LogOutDialogActivity.class);
        // The logout screen is expected to finish without further input, leaving local login state
        // cleared and RESULT_OK set.
        assertTrue(Start.waitFor(() -> logout.isFinishing()));
        assertFalse(new OfflineDAO(account).isLoggedIn());
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
    }

    @Test
    public void aDeviceWhoseSessionWasEndedStartsLoggedOutAndAccountShowsTheLoginForm() {
        // logged in on this device, whose session the server no longer holds
        new OfflineDAO(RuntimeEnvironment.getApplication()).setUserId(backend.addUser("Sara", "", "sara@example.com", "secret1"));
        // The local id has no matching backend session, so starting the app must drop the login.
        MainActivity main = Start.launch(new Intent());
        assertFalse(new OfflineDAO(main).isLoggedIn());
        main.bind.drawer.accountBtn.performClick();
        assertNotNull(shown(next(main, AccountActivity.class), ir.almelix.mpapp.fragments.account.LoginFragment.class));
    }

    @Test
    public void aSessionEndedWhileTheAppRunsTurnsAccountToTheLoginForm() {
        MainActivity main = Start.launch(new Intent());
        // The id is stored after launch and no session is opened, so the account screen must
        // detect this and fall back to the login form.
        new OfflineDAO(main).setUserId(backend.addUser("Sara", "", "sara@example.com", "secret1"));
        main.bind.drawer.accountBtn.performClick();
        AccountActivity account = next(main, AccountActivity.class);
        assertNotNull(shown(account, ir.almelix.mpapp.fragments.account.LoginFragment.class));
        assertFalse(new OfflineDAO(account).isLoggedIn());
    }

    @Test
    public void forcedLoginBackLeavesTheApp() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("force_login", "force")).setup().get();
        // With force_login set, back must finish the activity while the login form is still the
        // fragment shown.
        account.onBackPressed();
        assertTrue(account.isFinishing());
        assertNotNull(shown(account, ir.almelix.mpapp.fragments.account.LoginFragment.class));
    }
}
