/*
 * Runs the shipping step of the cart. It shows the address stored by the offline DAO, or a form to
 * enter one, and asks the backend for the shipping cost of that address. isAddressEntered and the
 * activity's shippingCostObject together gate the next button. onCreateView clears
 * shippingCostObject, so the cost is fetched again each time the view is built. updateSummary
 * writes the items' total and, when an address exists, creates an online DAO whose readiness sends
 * the Cart/shipping_cost request; the answer sets the cost on the activity and adds it to the
 * total. The form's submit compares the typed address with the stored one and saves it only if it
 * differs.
 */
package ir.almelix.mpapp.fragments.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.databinding.FragmentCartShippingBinding;
import ir.almelix.mpapp.dataproviders.CartListApiCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.ShippingCostObject;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

import java.util.HashMap;

/**
 * Second step of the cart: the shipping address (kept on the device and shown; entered or changed
 * in the form) and the shipping cost the backend works out for it. Going on needs an address.
 */
public class CartShippingFragment extends Fragment {

    /** The address form's submit: an unchanged address only gets a notice, a new one is kept. */
    public static class SubmitAddressClick extends ClickAction {
        public final CartShippingFragment fragment;

        public SubmitAddressClick(CartShippingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAction() {
            // Every field is trimmed, so entries that differ only by spaces at their ends count as
            // the same address.
            FragmentCartShippingBinding b = fragment.bind;
            ShippingDataObject entered = new ShippingDataObject(b.provinceInput.getText().toString().trim(),
                    b.cityInput.getText().toString().trim(), b.addressInput.getText().toString().trim(),
                    b.receiverInput.getText().toString().trim(), b.phoneInput.getText().toString().trim(),
                    b.postalCodeInput.getText().toString().trim());
            // Incomplete input leaves the form open so the user can finish it.
            if (!entered.isComplete()) {
                AppUtil.showSnackbar(configOf(fragment), activityOf(fragment), b.root, fragment.getString(R.string.cart_address_needed));
                return;
            }
            ShippingAddressCallback callback = new ShippingAddressCallback(this);
            // Read before anything is written, so the comparison is against the address stored
            // earlier.
            ShippingDataObject saved = fragment.offlineDAO.getShippingData();
            b.addressForm.setVisibility(View.GONE);
            // The comparison uses the JSON text, so separate objects with equal fields match. With
            // no stored address, any complete input counts as new.
            if (saved != null && saved.toJson().equals(entered.toJson())) {
                callback.showNoChangesMessage();
                return;
            }
            // The address is stored before the callback runs, so anything the callback reads from
            // the offline DAO already sees it.
            fragment.offlineDAO.setShippingData(entered);
            callback.onAddressSaved(entered);
        }
    }

    public FragmentCartShippingBinding bind;
    /**
     * Set to true only once a complete stored address is shown; the next button refuses while it
     * is false.
     */
    public boolean isAddressEntered = false;
    CartActivity activity;
    OfflineDAO offlineDAO;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;

    public static AppConfig configOf(CartShippingFragment fragment) {
        return fragment.appConfig;
    }

    public static CartActivity activityOf(CartShippingFragment fragment) {
        return fragment.activity;
    }

    public static AppText stringsOf(CartShippingFragment fragment) {
        return fragment.appTexts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentCartShippingBinding.inflate(inflater, container, false);
        // requireActivity throws if the fragment is detached. The cast assumes a CartActivity
        // host, whose shared cart fields this step reads and writes.
        activity = (CartActivity) requireActivity();
        offlineDAO = new OfflineDAO(activity);
        appConfig = offlineDAO.getRootConfig().getAppConfig();
        appTexts = offlineDAO.getRootConfig().getAppText();
        // Records which step is on screen; onHiddenChanged sets it again when this fragment
        // becomes visible.
        activity.currentState = "shipping";
        // Cleared so a cost from an earlier visit cannot pass the next button's check;
        // updateSummary sets it again on success.
        activity.shippingCostObject = null;
        bind.submitAddressBtn.setText(R.string.cart_submit_address);
        bind.submitAddressBtn.setOnClickListener(new SubmitAddressClick(this));
        bind.gotoNext.setText(R.string.cart_next);
        bind.addressChangesBtnText.setText(R.string.cart_enter_address);
        bind.addressChangesBtnText.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                showAddressForm();
            }
        });
        // Both checks are needed because an address can be stored while its cost request is still
        // running or has failed, which leaves shippingCostObject null.
        bind.gotoNext.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // the order needs an address and its shipping cost
                if (!isAddressEntered || activity.shippingCostObject == null) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, getString(R.string.cart_address_needed));
                    return;
                }
                activity.setActionBarHeaderText(appTexts.getCart());
                CartActivity.loadNewFragmentAndHidePrev(appConfig, activity, new CartVerifyFragment(), "CartVerifyFragment");
            }
        });
        ShippingDataObject saved = offlineDAO.getShippingData();
        // A stored but incomplete address is treated as none: the info box stays visible and
        // isAddressEntered remains false.
        if (saved != null && saved.isComplete()) {
            bind.addressBox.setVisibility(View.VISIBLE);
            bind.infoAddressBox.setVisibility(View.GONE);
            bind.addressChangesBtnText.setText(appTexts.getChangeAddressAndReceiver());
            bind.provinceData.setText(saved.getShippingProvince());
            bind.cityData.setText(saved.getShippingCity());
            bind.addressData.setText(saved.getShippingAddress());
            bind.receiverData.setText(saved.getShippingName());
            bind.phoneData.setText(saved.getShippingPhone());
            bind.postalCodeData.setText(saved.getShippingPostalCode());
            isAddressEntered = true;
        }
        // Runs after isAddressEntered is set, so a stored address triggers the cost request at
        // once.
        updateSummary(this);
        return bind.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && activity != null) {
            activity.currentState = "shipping";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The offline DAO opened in onCreateView is closed along with the view, and a new one is
        // opened when the view is built again.
        offlineDAO.close();
    }

    private void showAddressForm() {
        // Fills the form from the stored address so editing starts from it. With none stored, the
        // inputs keep whatever they already hold.
        ShippingDataObject saved = offlineDAO.getShippingData();
        if (saved != null) {
            bind.provinceInput.setText(saved.getShippingProvince());
            bind.cityInput.setText(saved.getShippingCity());
            bind.addressInput.setText(saved.getShippingAddress());
            bind.receiverInput.setText(saved.getShippingName());
            bind.phoneInput.setText(saved.getShippingPhone());
            bind.postalCodeInput.setText(saved.getShippingPostalCode());
        }
        bind.addressForm.setVisibility(View.VISIBLE);
    }

    /**
     * The summary under the address: the items' total, and once an address is entered the
     * shipping cost the backend gives for it (Cart/shipping_cost) and the sum of both.
     */
    public static void updateSummary(CartShippingFragment fragment) {
        CartActivity activity = fragment.activity;
        fragment.bind.summaryTotal.setText(fragment.getString(R.string.cart_total, AppUtil.formatCurrency(fragment.appConfig, activity.totalPrice)));
        // Hidden until a cost arrives, so an old cost never sits next to a new total.
        fragment.bind.shippingCost.setVisibility(View.GONE);
        if (!fragment.isAddressEntered) {
            return;
        }
        // Read before the request, so the cost is for the address stored at this moment.
        ShippingDataObject address = fragment.offlineDAO.getShippingData();
        // Each call creates a new online DAO and replaces the field. The request is sent only from
        // onComplete, after the DAO reports it is ready.
        fragment.onlineDAO = new OnlineDAO(fragment.appTexts, fragment.appConfig, activity, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", fragment.offlineDAO.getUserId());
                // Sends the cart as the offline DAO returns it, plus the address as JSON, so the
                // backend prices this cart for this address.
                params.put("cart", fragment.offlineDAO.getCart());
                params.put("shipping", address.toJson());
                MajorRequestJson json = new MajorRequestJson(fragment.onlineDAO.appKey, "Cart", "shipping_cost", params);
                fragment.onlineDAO.apiService.sendMajorRequest(json).enqueue(new CartListApiCallback(fragment.onlineDAO, new OnlineDAO.BasicResponseListener() {
                    @Override
                    public void onError2(SimpleError error) {
                        // isAdded is false once the fragment has been removed before the answer
                        // came back; in that case the views and getString are not touched.
                        if (fragment.isAdded()) {
                            AppUtil.showSnackbar(fragment.appConfig, activity, fragment.bind.root, error.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Bs5Response response) {
                        if (!fragment.isAdded()) {
                            return;
                        }
                        // Stored on the activity so the next button and the verify step read the
                        // same cost.
                        activity.shippingCostObject = ShippingCostObject.fromJson(response.getData());
                        int cost = activity.shippingCostObject.getCost();
                        fragment.bind.shippingCost.setVisibility(View.VISIBLE);
                        fragment.bind.shippingCost.setText(fragment.getString(R.string.cart_shipping_cost, AppUtil.formatCurrency(fragment.appConfig, cost)));
                        // Adds the shipping cost to the items' total: a totalPrice of 120000 and a
                        // cost of 15000 show 135000, formatted by the config.
                        fragment.bind.summaryTotal.setText(fragment.getString(R.string.cart_total, AppUtil.formatCurrency(fragment.appConfig, activity.totalPrice + cost)));
                    }
                }));
            }

            @Override
            public void onError(String er) {
                if (fragment.isAdded()) {
                    AppUtil.showSnackbar(fragment.appConfig, activity, fragment.bind.root, er);
                }
            }
        });
    }
}
