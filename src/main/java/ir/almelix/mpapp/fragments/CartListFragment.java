/*
 * Shows the cart stored on the device as rows with plus, minus and remove buttons, sums the total,
 * and moves on to shipping or straight to verification. The stored items are drawn at once. If
 * there are any, a Cart/check request runs once the OnlineDAO is ready, and its answer is written
 * back to OfflineDAO and drawn again. cartItems, totalPrice, currentCartType and currentState live
 * on CartActivity and are read and written there. Every count change goes through OfflineDAO, and
 * the rows are redrawn from what it stores.
 */
package ir.almelix.mpapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.databinding.FragmentCartListBinding;
import ir.almelix.mpapp.databinding.ItemCartBinding;
import ir.almelix.mpapp.dataproviders.CartListApiCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.cart.CartShippingFragment;
import ir.almelix.mpapp.fragments.cart.CartVerifyFragment;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

import java.util.HashMap;
import java.util.List;

/**
 * First step of the cart: the items kept on the device with their counts and prices, checked by
 * the backend (Cart/check gives the current prices and the cart type), and the total.
 */
public class CartListFragment extends Fragment {

    /** Told the cart items the backend sends. */
    public interface CartListListener {
        void onError(SimpleError error);

        void onSuccess(List<CartItem> items);
    }

    /**
     * Created in onCreateView; the OfflineDAO made there too is closed in onDestroyView.
     */
    public FragmentCartListBinding bind;
    CartActivity activity;
    OfflineDAO offlineDAO;
    AppConfig appConfig;
    AppText appTexts;
    OnlineDAO onlineDAO;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind = FragmentCartListBinding.inflate(inflater, container, false);
        activity = (CartActivity) requireActivity();
        offlineDAO = new OfflineDAO(activity);
        appConfig = offlineDAO.getRootConfig().getAppConfig();
        appTexts = offlineDAO.getRootConfig().getAppText();
        // currentState is set here and again in onHiddenChanged, since onCreateView runs once
        // while the fragment may be hidden and shown again.
        activity.currentState = "cart";
        bind.loading.setVisibility(View.GONE);
        bind.gotoNext.setText(R.string.cart_next);
        bind.gotoNext.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                gotoNext();
            }
        });
        showItems(offlineDAO.getCartItems());
        // showItems has just set activity.cartItems from the stored cart, so an empty cart sends
        // no request and keeps the empty text.
        if (!activity.cartItems.isEmpty()) {
            checkCart();
        }
        return bind.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers a call before onCreateView has set activity.
        if (!hidden && activity != null) {
            activity.currentState = "cart";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        offlineDAO.close();
    }

    /** Asks the backend for the current prices of the cart's products and the cart type. */
    private void checkCart() {
        bind.loading.setVisibility(View.VISIBLE);
        // A new OnlineDAO is made for each check, and the request is sent only from its
        // onComplete, where appKey and apiService are used.
        onlineDAO = new OnlineDAO(appTexts, appConfig, activity, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", offlineDAO.getUserId());
                // The whole stored cart goes with the request, next to the user id.
                params.put("cart", offlineDAO.getCart());
                MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Cart", "check", params);
                onlineDAO.apiService.sendMajorRequest(json).enqueue(new CartListApiCallback(onlineDAO, new OnlineDAO.BasicResponseListener() {
                    @Override
                    public void onError2(SimpleError error) {
                        // isAdded guards against an answer that arrives after the fragment has
                        // left the activity; then nothing is touched.
                        if (isAdded()) {
                            bind.loading.setVisibility(View.GONE);
                            AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Bs5Response response) {
                        if (!isAdded()) {
                            return;
                        }
                        bind.loading.setVisibility(View.GONE);
                        // the backend's prices and types replace the kept ones; the counts stay
                        offlineDAO.setCart(response.getData());
                        // currentCartType later decides in gotoNext whether shipping is skipped.
                        activity.currentCartType = response.getData2();
                        showItems(offlineDAO.getCartItems());
                    }
                }));
            }

            @Override
            public void onError(String er) {
                if (isAdded()) {
                    bind.loading.setVisibility(View.GONE);
                    AppUtil.showSnackbar(appConfig, activity, bind.root, er);
                }
            }
        });
    }

    private void showItems(List<CartItem> items) {
        // Kept on the activity, so gotoNext checks the same items that are on screen.
        activity.cartItems = items;
        bind.itemsRoot.removeAllViews();
        // Total is the int sum of unit price times count. For example, 2 × 15000 plus 1 × 8000
        // gives 38000; an empty list gives 0.
        int total = 0;
        for (CartItem item : items) {
            total += item.getUnitPrice() * item.getCount();
            // Rows are inflated straight into itemsRoot, which was emptied above, so a redraw does
            // not stack old rows.
            ItemCartBinding row = ItemCartBinding.inflate(getLayoutInflater(), bind.itemsRoot, true);
            row.title.setText(item.getTitle());
            row.price.setText(AppUtil.formatCurrency(appConfig, item.getUnitPrice()));
            row.count.setText(String.valueOf(item.getCount()));
            row.plusBtn.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    // item belongs to this draw; changeCount redraws, so later clicks act on the
                    // new rows' items.
                    changeCount(item, item.getCount() + 1);
                }
            });
            row.minusBtn.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    // the last one is taken out with the remove button only
                    if (item.getCount() > 1) {
                        changeCount(item, item.getCount() - 1);
                    }
                }
            });
            row.removeBtn.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    // Remove sends a count of 0 to OfflineDAO; whatever it then returns is drawn.
                    changeCount(item, 0);
                }
            });
        }
        activity.totalPrice = total;
        boolean empty = items.isEmpty();
        // With no items only the empty text shows, and the total and the next button are hidden.
        bind.emptyText.setText(R.string.cart_empty);
        bind.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        bind.totalPrice.setVisibility(empty ? View.GONE : View.VISIBLE);
        bind.gotoNext.setVisibility(empty ? View.GONE : View.VISIBLE);
        bind.totalPrice.setText(getString(R.string.cart_total, AppUtil.formatCurrency(appConfig, total)));
    }

    private void changeCount(CartItem item, int count) {
        // Stored first and then read back, so the rows match storage rather than the clicked
        // item's own count.
        offlineDAO.setCartItemCount(item.getId(), count);
        showItems(offlineDAO.getCartItems());
    }

    private void gotoNext() {
        if (activity.cartItems.isEmpty()) {
            return;
        }
        // The choice uses the config and the cart type from the last Cart/check; if none has
        // returned, the activity's earlier value is used. The header text is set before the next
        // fragment is loaded.
        if (AppUtil.isShippingSkipped(appConfig, activity.currentCartType)) {
            activity.setActionBarHeaderText(appTexts.getCart());
            CartActivity.loadNewFragmentAndHidePrev(appConfig, activity, new CartVerifyFragment(), "CartVerifyFragment");
        } else {
            activity.setActionBarHeaderText(appTexts.getAddressAndShipping());
            CartActivity.loadNewFragmentAndHidePrev(appConfig, activity, new CartShippingFragment(), "CartShippingFragment");
        }
    }
}
