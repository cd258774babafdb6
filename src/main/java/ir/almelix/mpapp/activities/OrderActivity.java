/*
 * Shows one order and sends it to payment. onCreate reads the extras, builds the layout with
 * openScreen and calls loadOrder, which sends Order/get through the static send. The answer goes
 * to showOrder, which writes the whole order into one text and shows a pay button unless the
 * status is "paid". pay opens GatewayActivity with request code 2611, and onActivityResult reloads
 * the order when that request returns. openScreen and send are static and take any
 * AppCompatActivity, each opening and closing its own OfflineDAO.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityOrdersBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OrderActivityApiCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;

/**
 * One order (extra order_id): its items, shipping, note, total and status (Order/get). An unpaid
 * order goes on to payment through GatewayActivity (purchase_type "order"); with auto_redirect
 * "1" it goes there as soon as it is shown.
 */
public class OrderActivity extends AppCompatActivity {

    /** Told the order the backend sends. */
    public interface OrderListener {
        void onError(SimpleError error);

        void onSuccess(Order order);
    }

    ActivityOrdersBinding bind;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;
    String orderId;
    /**
     * True only for the first showing of an unpaid order; showOrder clears it before it redirects.
     */
    boolean autoRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("order_id");
        orderId = id == null ? "" : id;
        // Only the exact text "1" turns the redirect on; a missing extra or any other value leaves
        // it off.
        autoRedirect = "1".equals(getIntent().getStringExtra("auto_redirect"));
        // The layout is built before OfflineDAO is opened here, because openScreen reads the
        // config through its own OfflineDAO.
        bind = openScreen(this, getString(R.string.order_title, orderId));
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        loadOrder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        offlineDAO.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the order, including a payment the user backed out of, because
        // the status shown may be out of date.
        if (requestCode == 2611) {
            // back from the gateway: the order's status may have changed
            loadOrder();
        }
    }

    /**
     * The layout the order screens share, with the action bar styled as the app's other inner
     * screens and its back icon closing the screen.
     */
    static ActivityOrdersBinding openScreen(AppCompatActivity activity, String title) {
        // A short-lived OfflineDAO is used only to read the config and is closed as soon as that
        // is done.
        OfflineDAO lh = new OfflineDAO(activity);
        RootConfig root = lh.getRootConfig();
        lh.close();
        AppConfig config = root.getAppConfig();
        boolean isDark = new SharedPrefDAO(activity).g();
        ActivityOrdersBinding bind = ActivityOrdersBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(bind.getRoot());
        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(config, activity, isDark, config.getAppEnvironmentMainBackgroundColor(), 5));
        AppUtil.applyActionBarStyle(activity, config, new FontHolder(activity), isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.actionbarTitle.setText(title);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                activity.finish();
            }
        });
        bind.loading.setIndicator(config.getLoadingModel());
        // The pay button and the empty text start hidden; showOrder decides later whether the
        // button appears.
        bind.actionBtn.setVisibility(View.GONE);
        bind.emptyText.setVisibility(View.GONE);
        return bind;
    }

    /** Sends Class/method for the signed-in user with the given params, once OnlineDAO is ready. */
    static void send(AppCompatActivity activity, AppText texts, AppConfig config, String cls, String method,
                     HashMap params, SendCallback callback) {
        // The user and device entries are added to the caller's own map, which is changed in
        // place.
        OfflineDAO lh = new OfflineDAO(activity);
        params.put("user_id", lh.getUserId());
        params.put("device_id", AppUtil.getDeviceId(activity));
        params.put("device_name", AppUtil.getDeviceName());
        lh.close();
        // A one-element array lets the listener reach its own OnlineDAO; an anonymous class cannot
        // read a local variable that is still being initialised.
        OnlineDAO[] dao = new OnlineDAO[1];
        dao[0] = new OnlineDAO(texts, config, activity, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                MajorRequestJson json = new MajorRequestJson(dao[0].appKey, cls, method, params);
                // The callback is built only now, so it receives the ready OnlineDAO and not one
                // whose setup is unfinished.
                dao[0].apiService.sendMajorRequest(json).enqueue(callback.callbackOf(dao[0]));
            }

            @Override
            public void onError(String er) {
                // the request's own failure path: its screen hides the spinner and shows the error
                callback.callbackOf(dao[0]).onFailure(null, new java.io.IOException(er));
            }
        });
    }

    /** Makes the Retrofit callback of a request once its OnlineDAO is ready. */
    interface SendCallback {
        retrofit2.Callback<okhttp3.ResponseBody> callbackOf(OnlineDAO dao);
    }

    private void loadOrder() {
        bind.loading.setVisibility(View.VISIBLE);
        // The order id is sent as received from the extra, which is an empty string when the extra
        // is missing.
        HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "order_id", orderId);
        send(this, appTexts, appConfig, "Order", "get", params, dao -> new OrderActivityApiCallback(dao, new OnlineDAO.BasicResponseListener() {
            @Override
            public void onError2(SimpleError error) {
                // Answers that arrive after the screen has closed are ignored, because its views
                // are gone.
                if (!isDestroyed()) {
                    bind.loading.setVisibility(View.GONE);
                    AppUtil.showSnackbar(appConfig, OrderActivity.this, bind.root, error.getErrorMessage());
                }
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (!isDestroyed()) {
                    // The backend's data text is parsed into an Order before anything is shown.
                    showOrder(Order.fromJson(response.getData()));
                }
            }
        }));
    }

    private void showOrder(Order order) {
        bind.loading.setVisibility(View.GONE);
        StringBuilder out = new StringBuilder();
        // The status comes first, then one line per item, then shipping, address, note and total,
        // each separated by a newline.
        out.append(getString(R.string.order_status, order.getStatus())).append('\n');
        for (CartItem item : order.getItems()) {
            // Each line's amount is the unit price times the count; for example, 15000 and 2 give
            // 30000 before formatting.
            out.append(getString(R.string.cart_count_line, item.getTitle(), item.getCount(),
                    AppUtil.formatCurrency(appConfig, item.getUnitPrice() * item.getCount()))).append('\n');
        }
        // A shipping cost of 0 or less gets no line.
        if (order.getShippingCost() > 0) {
            out.append(getString(R.string.cart_shipping_cost, AppUtil.formatCurrency(appConfig, order.getShippingCost()))).append('\n');
        }
        ShippingDataObject address = order.getShipping();
        // The address line appears only when a shipping object exists and reports itself complete.
        if (address != null && address.isComplete()) {
            out.append(address.getShippingProvince()).append(", ").append(address.getShippingCity()).append(", ")
                    .append(address.getShippingAddress()).append(" (").append(address.getShippingName()).append(")\n");
        }
        // An empty note adds no line at all, not even a blank one.
        if (!order.getNote().equals("")) {
            out.append(order.getNote()).append('\n');
        }
        out.append(getString(R.string.cart_total, AppUtil.formatCurrency(appConfig, order.getTotalPrice())));
        bind.details.setText(out.toString());
        // Only the exact status "paid" hides the button; any other status is offered payment.
        if (order.getStatus().equals("paid")) {
            bind.actionBtn.setVisibility(View.GONE);
            return;
        }
        bind.actionBtn.setVisibility(View.VISIBLE);
        bind.actionBtn.setText(R.string.order_pay);
        bind.actionBtn.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        bind.actionBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        bind.actionBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                pay(order);
            }
        });
        if (autoRedirect) {
            // only once: back from the gateway the order stays on screen
            autoRedirect = false;
            pay(order);
        }
    }

    private void pay(Order order) {
        Intent payment = new Intent(this, GatewayActivity.class);
        payment.putExtra("purchase_type", "order");
        // The order's id goes as type_id, and the gateway title is built from the same order_title
        // string this screen uses.
        payment.putExtra("type_id", String.valueOf(order.getId()));
        payment.putExtra("single_post_title", getString(R.string.order_title, String.valueOf(order.getId())));
        // 2611 is the request code onActivityResult checks before it reloads the order.
        startActivityForResult(payment, 2611);
    }
}
