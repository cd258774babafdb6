/*
 * Lists the signed-in user's support tickets. onCreate styles the screen from the stored root
 * config, then waits for OnlineDAO's setup. Its onComplete calls GetTickets, which either asks a
 * guest to log in or sends the request. The answer reaches a TicketsRequestHandler, which shows
 * the rows, the empty text, the login dialog or an error. Tapping a row opens the ticket for a
 * result, and an OK result reloads the list.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ActivityTicketsBinding;
import ir.almelix.mpapp.databinding.ItemTicketBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogBuilder;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.CallbackAdapter;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;
import java.util.List;

/**
 * The user's tickets ("Ticket"/"get_tickets", CallbackAdapter variant 7); a tap opens the ticket
 * in TicketShowActivity, and the list loads again when that screen reports a change. A guest is
 * offered the login (TicketsActivityListener).
 */
public class TicketsActivity extends AppCompatActivity {

    /**
     * Request code for opening a ticket; onActivityResult reloads only for this code.
     */
    static final int SHOW_TICKET_REQUEST = 10105;

    AppCompatActivity activity;
    Context context;
    ActivityTicketsBinding bind;
    OfflineDAO offlineDAO;
    SharedPrefDAO sharedPrefDAO;
    FontHolder fontHolder;
    OnlineDAO onlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    boolean isDark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(context);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        // Theme flag from shared preferences; every colour lookup below passes it to pick light or
        // dark values.
        isDark = sharedPrefDAO.g();
        // The config's direction string maps to 1 for "rtl" and 0 for anything else, for example
        // "ltr" gives 0.
        StyleHelper.setLayoutDirection2(activity, appConfig.getAppLayoutsDirection().equals("rtl") ? 1 : 0);
        bind = ActivityTicketsBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        bind.actionbarTitle.setText(appTexts.getTicket());
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                finish();
            }
        });
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.nothingFoundText);
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getNothingFoundTextColor(), 3));
        // The loader stays visible until the OnlineDAO setup finishes and GetTickets or its
        // handler hides it.
        bind.loading.setVisibility(View.VISIBLE);
        // Requests must wait for this setup, so the first load is started from onComplete rather
        // than directly in onCreate.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                GetTickets();
            }

            @Override
            public void onError(String errorTxt) {
                SwitchDelegate.showToastMessage("Error: ", errorTxt, context);
            }
        });
    }

    /**
     * Loads the ticket list, used both for the first load and for the reload after a ticket screen
     * returns OK.
     */
    void GetTickets() {
        // Each load gets its own handler bound to this activity; the same handler is used for the
        // login prompt and for the network answer.
        TicketsRequestHandler handler = new TicketsRequestHandler(this);
        // A guest gets no request: the login dialog is shown at once.
        if (!offlineDAO.isLoggedIn()) {
            handler.askLogin();
            return;
        }
        // Showing the loader and hiding the empty text clears the state of any earlier load before
        // the new answer comes.
        bind.loading.setVisibility(View.VISIBLE);
        bind.nothingFoundText.setVisibility(View.GONE);
        // The request body holds the package name, user id, device name and device id, wrapped
        // with the app key as the Ticket/get_tickets action.
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.supportapp", "user_id", offlineDAO.getUserId());
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(onlineDAO.context));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Ticket", "get_tickets", map);
        // The call is asynchronous. CallbackAdapter variant 7 routes its result to the handler's
        // onSuccess or onError.
        onlineDAO.apiService.sendMajorRequest(json).enqueue(new CallbackAdapter(onlineDAO, handler, 7));
    }

    /**
     * A new adapter is built on every load, so the list always reflects the latest answer.
     */
    void ShowTickets(List<Ticket> tickets) {
        bind.recyclerview.setVisibility(View.VISIBLE);
        bind.recyclerview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemTicketBinding row = ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Ticket ticket = tickets.get(position);
                ItemTicketBinding row = ItemTicketBinding.bind(holder.itemView);
                row.getRoot().setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                // The subject row reads like "<ticket text> #12 Login issue", with the id passed
                // through AppUtil.formatNumber and the config.
                row.subject.setText(appTexts.getTicket() + " #" + AppUtil.formatNumber(appConfig, ticket.getId()) + " " + ticket.getSubject());
                row.status.setText(statusText(ticket.getStatus()));
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, row.subject);
                SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, row.status);
                row.subject.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 4));
                row.status.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 3));
                row.getRoot().setOnClickListener(new ClickAction() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(activity, TicketShowActivity.class);
                        intent.putExtra("ticket_id", ticket.getId());
                        intent.putExtra("ticket_subject", ticket.getSubject());
                        // Opened for a result so a change made on the ticket screen can trigger a
                        // reload here.
                        startActivityForResult(intent, SHOW_TICKET_REQUEST);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return tickets.size();
            }
        });
    }

    /**
     * Maps the server's status to display text after trimming, so " answered " gives the answered
     * text. Any value outside the four listed, such as "closed", falls to the closed text.
     */
    private String statusText(String status) {
        switch (status.trim()) {
            case "waiting":
                return appTexts.getWaiting();
            case "working":
                return appTexts.getWorking();
            case "answered":
                return appTexts.getAnswered();
            case "useranswered":
                return appTexts.getUserAnswered();
            default:
                return appTexts.getClosed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload also requires a ready service; an OK result that comes before OnlineDAO is
        // prepared is ignored.
        if (requestCode == SHOW_TICKET_REQUEST && resultCode == Activity.RESULT_OK && onlineDAO != null && onlineDAO.apiService != null) {
            GetTickets();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that runs before onCreate assigned the DAO.
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    /** Answer of the tickets request (CallbackAdapter variant 7). */
    public interface TicketsListener {
        void onError(SimpleError error);

        void onSuccess(List<Ticket> tickets);
    }

    /**
     * Shows the answer: the list, the empty text (26404), the login dialog when the session is
     * gone (26401) or the error.
     */
    public static final class TicketsRequestHandler implements TicketsListener {
        public final TicketsActivity ticketsActivity;

        public TicketsRequestHandler(TicketsActivity ticketsActivity) {
            this.ticketsActivity = ticketsActivity;
        }

        /**
         * Hides the loader and offers the login dialog, with the login and cancel buttons handled
         * by TicketsActivityListener.
         */
        void askLogin() {
            TicketsActivity a = ticketsActivity;
            a.bind.loading.setVisibility(View.GONE);
            new DialogBuilder(a.bind.root, a.activity, a.rootConfig, a.offlineDAO).showConfirmDialog(false,
                    a.appTexts.getError(), a.appTexts.getYouNeedLoginToAccessThis(), a.appTexts.getLogin(),
                    a.appTexts.getCancel(), "", new TicketsActivityListener(this));
        }

        @Override
        public void onSuccess(List<Ticket> tickets) {
            // The answer can arrive after the screen is destroyed, and then no view is touched.
            if (ticketsActivity.isDestroyed()) {
                return;
            }
            ticketsActivity.bind.loading.setVisibility(View.GONE);
            ticketsActivity.ShowTickets(tickets);
        }

        @Override
        public void onError(SimpleError error) {
            TicketsActivity a = ticketsActivity;
            if (a.isDestroyed()) {
                return;
            }
            a.bind.loading.setVisibility(View.GONE);
            // On any error the list is hidden so no rows from an earlier load stay on screen.
            a.bind.recyclerview.setVisibility(View.GONE);
            // 26401 leads to the login dialog and 26404 to the empty-list text; every other code
            // is shown as a message dialog with the server's text.
            if (error.getErrorCode() == 26401) {
                askLogin();
            } else if (error.getErrorCode() == 26404) {
                a.bind.nothingFoundText.setText(a.appTexts.getNoTicketHasFounded());
                a.bind.nothingFoundText.setVisibility(View.VISIBLE);
            } else {
                new DialogBuilder(a.bind.root, a.activity, a.rootConfig, a.offlineDAO).showMessageDialog(a.appTexts.getError(), error.getErrorMessage(), false);
            }
        }
    }
}
