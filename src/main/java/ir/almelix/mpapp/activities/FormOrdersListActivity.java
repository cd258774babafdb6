/*
 * Lists the forms the signed-in user has sent. A guest is passed to PostActionHandler with action
 * "105" and the screen closes at once. For a signed-in user, FormOrder/get_list (newest first) is
 * sent through OrderActivity.send with an OrderSummaryApiCallback. Each FormOrder in the answer
 * becomes a row that opens FormOrderActivity with its id.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityOrdersBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OrderSummaryApiCallback;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

import java.util.List;

/**
 * The forms the signed-in user sent (FormOrder/get_list), newest first; a tap opens one.
 */
public class FormOrdersListActivity extends AppCompatActivity {

    /** Told the form orders the backend sends. */
    public interface OrdersListListener {
        void onError(SimpleError error);

        void onSuccess(List<FormOrder> formOrders);
    }

    ActivityOrdersBinding bind;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = OrderActivity.openScreen(this, getString(R.string.form_orders_title));
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        if (!offlineDAO.isLoggedIn()) {
            // finish() runs right after the action, so a guest never sees the list or triggers the
            // request.
            new PostActionHandler(bind.root, this, rootConfig, offlineDAO).handleAction("105", "");
            finish();
            return;
        }
        bind.loading.setVisibility(View.VISIBLE);
        OrderActivity.send(this, appTexts, appConfig, "FormOrder", "get_list", StyleHelper.mapOfPairs("packagename", "com.example.app", "order_by", "newest"),
                dao -> new OrderSummaryApiCallback(dao, new OnlineDAO.BasicResponseListener() {
                    @Override
                    public void onError2(SimpleError error) {
                        if (isDestroyed()) {
                            return;
                        }
                        // On error the list stays empty and emptyText explains why: the local "no
                        // orders" text for the no-form code, or the server's message.
                        bind.loading.setVisibility(View.GONE);
                        bind.emptyText.setVisibility(View.VISIBLE);
                        // 26404: no form was sent yet
                        bind.emptyText.setText(error.getErrorCode() == 26404 ? getString(R.string.orders_empty) : error.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(Bs5Response response) {
                        if (!isDestroyed()) {
                            bind.loading.setVisibility(View.GONE);
                            showFormOrders(FormOrder.fromJsonArray(response.getData()));
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        offlineDAO.close();
    }

    /**
     * Rows are appended to bind.content without clearing it, and the list loads once per onCreate.
     * A successful but empty list adds no rows, and emptyText stays hidden because only the error
     * path shows it.
     */
    private void showFormOrders(List<FormOrder> formOrders) {
        for (FormOrder formOrder : formOrders) {
            // The row is inflated with attachToRoot false and added explicitly at the end of the
            // loop.
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, bind.content, false);
            // Each row reads as title · status · date.
            row.setText(formOrder.getTitle() + " · " + formOrder.getStatus() + " · " + formOrder.getDate());
            row.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(FormOrdersListActivity.this, FormOrderActivity.class);
                    // The id is sent as a string because FormOrderActivity reads it with
                    // getStringExtra.
                    intent.putExtra("form_order_id", String.valueOf(formOrder.getId()));
                    startActivity(intent);
                }
            });
            bind.content.addView(row);
        }
    }
}
