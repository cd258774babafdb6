/*
 * Runs the last cart step. It builds a text summary from the activity's cart items, shipping cost
 * and stored address, keeps the order note, and on submit sends an Order/create request.
 * OrderSubmitter first requires a login; without one it hands an action to PostActionHandler and
 * sends nothing. When logged in, it locks the screen with an overlay and blocks back press. It
 * then creates an online DAO whose readiness sends the cart, device details, cart type, address
 * and note. renderCartChangesString turns a JSON array of changes into one text line per entry.
 */
package ir.almelix.mpapp.fragments.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.databinding.FragmentCartVerifyBinding;
import ir.almelix.mpapp.dataproviders.CartFragmentApiCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

import java.util.HashMap;

/**
 * Last step of the cart: the summary (items, shipping, total, address), the order note and the
 * submit, which sends the cart to the backend (Order/create); CartVerifyCallback takes the answer.
 */
public class CartVerifyFragment extends Fragment {

    /** The submit button: sends the cart, its address and note as a new order. */
    public static class OrderSubmitter extends ClickAction {
        public final CartVerifyFragment fragment;

        public OrderSubmitter(CartVerifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAction() {
            CartVerifyFragment f = fragment;
            // Without a login no request is made and the loading state is never entered, so there
            // is nothing to undo.
            if (!f.offlineDAO.isLoggedIn()) {
                new PostActionHandler(f.bind.root, f.activity, f.rootConfig, f.offlineDAO).handleAction("105", "");
                return;
            }
            // The overlay and disableBackPress keep the user from leaving or tapping again while
            // the order is pending. The DAO's onError restores all four of these changes.
            f.bind.gotoNextLoading.setVisibility(View.VISIBLE);
            f.bind.gotoNextText.setVisibility(View.GONE);
            f.bind.overlay.setVisibility(View.VISIBLE);
            f.activity.disableBackPress = true;
            // Stored on the activity so the note outlives this view; onCreateView puts it back
            // into the field.
            f.activity.orderNote = f.bind.orderNote.getText().toString().trim();
            f.onlineDAO = new OnlineDAO(f.appTexts, f.appConfig, f.activity, new OnlineDAO.TaskListener() {
                @Override
                public void onComplete() {
                    HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", f.offlineDAO.getUserId());
                    params.put("device_id", AppUtil.getDeviceId(f.activity));
                    params.put("device_name", AppUtil.getDeviceName());
                    params.put("cart", f.offlineDAO.getCart());
                    params.put("cart_type", f.activity.currentCartType);
                    ShippingDataObject address = f.offlineDAO.getShippingData();
                    // Sends an empty string when the config skips shipping for this cart type or
                    // no address is stored; otherwise sends the address as JSON.
                    params.put("shipping", AppUtil.isShippingSkipped(f.appConfig, f.activity.currentCartType) || address == null ? "" : address.toJson());
                    params.put("note", f.activity.orderNote);
                    MajorRequestJson json = new MajorRequestJson(f.onlineDAO.appKey, "Order", "create", params);
                    f.onlineDAO.apiService.sendMajorRequest(json).enqueue(new CartFragmentApiCallback(f.onlineDAO, new CartVerifyCallback(OrderSubmitter.this)));
                }

                @Override
                public void onError(String er) {
                    f.bind.gotoNextLoading.setVisibility(View.GONE);
                    f.bind.gotoNextText.setVisibility(View.VISIBLE);
                    f.bind.overlay.setVisibility(View.GONE);
                    f.activity.disableBackPress = false;
                }
            });
        }
    }

    public FragmentCartVerifyBinding bind;
    CartActivity activity;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;

    public static CartActivity activityOf(CartVerifyFragment fragment) {
        return fragment.activity;
    }

    public static AppConfig configOf(CartVerifyFragment fragment) {
        return fragment.appConfig;
    }

    public static RootConfig rootConfigOf(CartVerifyFragment fragment) {
        return fragment.rootConfig;
    }

    public static OfflineDAO offlineDaoOf(CartVerifyFragment fragment) {
        return fragment.offlineDAO;
    }

    public static AppText stringsOf(CartVerifyFragment fragment) {
        return fragment.appTexts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentCartVerifyBinding.inflate(inflater, container, false);
        activity = (CartActivity) requireActivity();
        offlineDAO = new OfflineDAO(activity);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        // Marks the verify step as the current one on the shared activity.
        activity.currentState = "verify";
        // Restores a note typed earlier, taken from the activity field that OrderSubmitter fills.
        bind.orderNote.setText(activity.orderNote);
        // The summary is built once, when the view is created.
        bind.summaryText.setText(summary());
        bind.gotoNext.setOnClickListener(new OrderSubmitter(this));
        return bind.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        offlineDAO.close();
    }

    private String summary() {
        StringBuilder out = new StringBuilder();
        // One line per item showing its line price: a count of 3 at a unit price of 20000 shows
        // 60000.
        for (CartItem item : activity.cartItems) {
            out.append(getString(R.string.cart_count_line, item.getTitle(), item.getCount(),
                    AppUtil.formatCurrency(appConfig, item.getUnitPrice() * item.getCount()))).append('\n');
        }
        // Stays 0 when shipping is skipped or no cost was fetched, so the total is then just the
        // items' total.
        int cost = 0;
        if (!AppUtil.isShippingSkipped(appConfig, activity.currentCartType) && activity.shippingCostObject != null) {
            cost = activity.shippingCostObject.getCost();
            out.append(getString(R.string.cart_shipping_cost, AppUtil.formatCurrency(appConfig, cost))).append('\n');
            ShippingDataObject address = offlineDAO.getShippingData();
            // The address line is added only together with a cost, so a cart type that skips
            // shipping shows no address even if one is stored.
            if (address != null) {
                out.append(address.getShippingProvince()).append(", ").append(address.getShippingCity()).append(", ")
                        .append(address.getShippingAddress()).append(" (").append(address.getShippingName()).append(")\n");
            }
        }
        // Same sum as the shipping step's total: 120000 plus a cost of 15000 gives 135000.
        out.append(getString(R.string.cart_total, AppUtil.formatCurrency(appConfig, activity.totalPrice + cost)));
        return out.toString();
    }

    /**
     * The cart changes the backend found (data2 of Order/create: a JSON array of the product's
     * title with its old and new price, or with its count cut to the stock), one line each.
     */
    public String renderCartChangesString(String cartUpdates) {
        StringBuilder out = new StringBuilder();
        // Any parse or shape failure goes to the catch. That includes a missing key: get returns
        // null, and the call made on it throws.
        try {
            JsonArray changes = JsonParser.parseString(cartUpdates).getAsJsonArray();
            for (JsonElement e : changes) {
                JsonObject change = e.getAsJsonObject();
                // A newline goes only between entries, so there is no trailing line break, and an
                // empty array gives an empty string.
                if (out.length() > 0) {
                    out.append('\n');
                }
                // For every entry, old_value and new_value are read as ints and formatted as
                // currency.
                out.append(getString(R.string.cart_change_line, change.get("title").getAsString(),
                        AppUtil.formatCurrency(appConfig, change.get("old_value").getAsInt()),
                        AppUtil.formatCurrency(appConfig, change.get("new_value").getAsInt())));
            }
        } catch (RuntimeException e) {
            // not a list of changes: shown as the backend wrote it
            return cartUpdates;
        }
        return out.toString();
    }
}
