/*
 * Runs one payment from start to finish. onCreate styles the screen and builds an OnlineDAO. When
 * it is ready, the callback either calls initPurchase or sends a guest to log in. initPurchase
 * stores purchaseId and price, then listGateways adds a row with a pay button for each gateway.
 * The pay paths share the fields paid, disableBackPress and purchaseId. Each path that learns the
 * purchase is paid goes through purchaseDone, which sets paid, reloads and stores the root config,
 * then runs its follow-up step. The pay buttons exist only after initPurchase's answer, so the
 * card and wallet requests carry the purchaseId it set.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityGatewayBinding;
import ir.almelix.mpapp.databinding.ItemGatewayBinding;
import ir.almelix.mpapp.dataproviders.GatewayCancelCallback;
import ir.almelix.mpapp.dataproviders.GatewayCardCallback;
import ir.almelix.mpapp.dataproviders.GatewayInitCallback;
import ir.almelix.mpapp.dataproviders.GatewayStatusCallback;
import ir.almelix.mpapp.dataproviders.GatewayWalletCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.PostActionHandler;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.BillingSetupListener;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.PurchaseInfo;
import ir.tapsell.plus.ResponseResult;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.Vc;
import ir.tapsell.plus.ClickAction;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;

/**
 * Pays for one thing (extras purchase_type "singlepost", "subscribe", "donate" or "wallet", and
 * type_id): the backend opens a pending purchase, and the user picks a gateway. The wallet pays
 * when its balance covers the price; the online card payment and the market's in-app purchase
 * leave the purchase pending until the backend holds it as paid. A paid purchase reloads the root
 * config, which unlocks what was bought, and ends the screen with RESULT_OK.
 */
public class GatewayActivity extends AppCompatActivity {

    /** Told when the market's billing setup ends. */
    public interface BillingSetupHandler {
        /**
         * payWithMarket treats a responseCode of 0 as a finished setup and shows result.message as
         * the error for any other code.
         */
        void onResult(ResponseResult result);
    }

    /**
     * Each gateway request has its own listener with the same two methods; the activity hands one
     * to the Gateway callback of that request and reacts either to the SimpleError or to the
     * Bs5Response.
     */
    public interface GatewayInitListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    /**
     * Used by onResume's status request, where only the data "paid" counts as a finished purchase.
     */
    public interface GatewayStatusListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    /**
     * The cancel sent from onBackPressed implements both methods empty, because the screen is
     * already closing.
     */
    public interface GatewayCancelListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    public interface GatewayPaymentListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    public interface GatewayRetryListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    public interface GatewayVerifyListener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    /** The online card payment. */
    public static final class CardFlow {
        public interface GatewayCardListener {
            void onError(SimpleError error);

            void onSuccess(Bs5Response response);
        }
    }

    /** The payment from the wallet's balance. */
    public static final class WalletFlow {
        public interface GatewayWalletListener {
            void onError(SimpleError error);

            void onSuccess(Bs5Response response);
        }
    }

    AppCompatActivity activity;
    Context context;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    SharedPrefDAO sharedPrefDAO;
    FontHolder fontHolder;
    boolean isDark;
    ActivityGatewayBinding bind;
    OnlineDAO onlineDAO;

    /**
     * Set only in payWithMarket. onDestroy disposes it and sets it to null, and the billing
     * callbacks check for null, so answers arriving after the screen is gone are dropped.
     */
    Vc mHelper;
    /**
     * While true, onBackPressed returns without doing anything. It is set when a wallet or market
     * payment starts, and cleared by a wallet success or by showError with enableBack.
     */
    boolean disableBackPress;
    /**
     * payWithWallet compares walletBalance with price only once this is true; onResume reloads the
     * balance whenever it is false and a wallet row exists.
     */
    boolean isWalletLoaded;
    int walletBalance;

    String purchaseType = "";
    String typeId = "";
    /**
     * Stays 0 until init answers, and also becomes 0 when the answer's data is not a number; with
     * 0, onBackPressed sends no cancel.
     */
    int purchaseId;
    int price;
    String marketPurchaseId = "";
    /**
     * Set once card_payment succeeds; while paid is still false, every onResume asks the backend
     * for the status.
     */
    boolean cardStarted;
    /**
     * Set only by purchaseDone. Once it is true, the pay methods return at once and neither the
     * status check in onResume nor the cancel on back runs.
     */
    boolean paid;
    /**
     * Stays null when purchase_type is "wallet", because no wallet row is built then; onResume
     * checks for that.
     */
    ItemGatewayBinding walletItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        context = this;
        offlineDAO = new OfflineDAO(this);
        sharedPrefDAO = new SharedPrefDAO(context);
        fontHolder = new FontHolder(context);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        isDark = sharedPrefDAO.g();

        String type = getIntent().getStringExtra("purchase_type");
        String id = getIntent().getStringExtra("type_id");
        // Missing extras become empty strings, so send always has a value to put in the map, and
        // the equals checks in listGateways never meet null.
        purchaseType = type == null ? "" : type;
        typeId = id == null ? "" : id;

        bind = ActivityGatewayBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        bind.root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        bind.actionbarTitle.setText(appTexts.getBuyBtnText());
        AppUtil.applyActionBarStyle(context, appConfig, fontHolder, isDark, bind.backIcon, bind.actionbarTitle, bind.actionbar);
        bind.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                onBackPressed();
            }
        });
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        String title = getIntent().getStringExtra("single_post_title");
        bind.title.setText(title == null ? "" : title);
        for (TextView label : new TextView[]{bind.title, bind.price, bind.status}) {
            SwitchDelegate.setTextColorFromConfig(appConfig, context, isDark, 5, label);
        }

        // The purchase is opened only after OnlineDAO reports it is ready. A guest instead sees
        // the login-needed status and is sent to action "105", and init is never sent.
        onlineDAO = new OnlineDAO(appTexts, appConfig, context, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                if (offlineDAO.isLoggedIn()) {
                    initPurchase();
                } else {
                    bind.loading.setVisibility(View.GONE);
                    bind.status.setText(R.string.gateway_login_needed);
                    new PostActionHandler(bind.root, activity, rootConfig, offlineDAO).handleAction("105", "");
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A setup failure hides the spinner, re-enables back and shows the message as a
                // snackbar as well.
                showError(GatewayActivity.this, true, true, errorMsg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the bank's page or from a wallet top-up: ask the backend again.
        if (cardStarted && !paid) {
            send("status", new GatewayStatusCallback(onlineDAO, new GatewayStatusListener() {
                @Override
                public void onError(SimpleError error) {
                    showError(GatewayActivity.this, false, false, error.getErrorMessage());
                }

                @Override
                public void onSuccess(Bs5Response response) {
                    // Only the exact data "paid" finishes the purchase; any other answer keeps it
                    // pending and the status text says so.
                    if (response.getData().equals("paid")) {
                        purchaseDone(GatewayActivity.this, () -> finishPurchase(GatewayActivity.this));
                    } else {
                        bind.status.setText(R.string.gateway_pending);
                    }
                }
            }));
        }
        // Reloads the balance when isWalletLoaded has been reset, for example by
        // goToWalletIncrease before the user left for the top-up.
        if (walletItem != null && !isWalletLoaded) {
            loadWalletBalance(this, walletItem);
        }
    }

    @Override
    public void onBackPressed() {
        if (disableBackPress) {
            return;
        }
        // A purchase left unpaid is cancelled on the way out; its answer is not awaited.
        if (purchaseId != 0 && !paid) {
            send("cancel", new GatewayCancelCallback(onlineDAO, new GatewayCancelListener() {
                @Override
                public void onError(SimpleError error) {
                }

                @Override
                public void onSuccess(Bs5Response response) {
                }
            }));
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting mHelper to null also makes the billing callbacks that arrive later return early.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
        if (offlineDAO != null) {
            offlineDAO.close();
        }
    }

    /** Sends Gateway/method with the user, the purchase and the device. */
    private void send(String method, retrofit2.Callback<okhttp3.ResponseBody> callback) {
        // Each request gets a fresh map. purchase_id is sent as text, so it is "0" before init has
        // answered.
        HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "user_id", offlineDAO.getUserId());
        params.put("purchase_type", purchaseType);
        params.put("type_id", typeId);
        params.put("purchase_id", String.valueOf(purchaseId));
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));
        // The request names the class "Gateway" and the method passed in, such as init, status,
        // cancel, card_payment or pay_with_wallet.
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Gateway", method, params);
        onlineDAO.apiService.sendMajorRequest(json).enqueue(callback);
    }

    private void initPurchase() {
        bind.loading.setVisibility(View.VISIBLE);
        send("init", new GatewayInitCallback(onlineDAO, new GatewayInitListener() {
            @Override
            public void onError(SimpleError error) {
                showError(GatewayActivity.this, true, true, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                // The answer can arrive after the screen has closed; in that case its views are
                // left alone.
                if (activity.isDestroyed()) {
                    return;
                }
                bind.loading.setVisibility(View.GONE);
                // data holds the purchase id as text, so "57" gives 57. data2 is a JSON object
                // whose "price" and "title" replace the price and the title taken from the extra.
                purchaseId = AppUtil.parseIntOrDefault(0, response.getData());
                JsonObject item = JsonParser.parseString(response.getData2()).getAsJsonObject();
                price = item.get("price").getAsInt();
                bind.title.setText(item.get("title").getAsString());
                bind.price.setText(AppUtil.formatCurrency(appConfig, price));
                listGateways();
            }
        }));
    }

    private void listGateways() {
        LayoutInflater inflater = getLayoutInflater();
        // With purchase_type "wallet" only the card row is built; any other type gets the wallet,
        // card and market rows in that order.
        if (!purchaseType.equals("wallet")) {
            walletItem = gatewayItem(inflater, R.string.gateway_wallet);
            walletItem.walletRow.setVisibility(View.VISIBLE);
            walletItem.payBtn.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    payWithWallet();
                }
            });
            // The balance starts loading as soon as the row exists, so the wallet button works
            // once the answer has arrived.
            loadWalletBalance(this, walletItem);
        }
        gatewayItem(inflater, R.string.gateway_card).payBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                payWithCard();
            }
        });
        if (!purchaseType.equals("wallet")) {
            gatewayItem(inflater, R.string.gateway_market).payBtn.setOnClickListener(new ClickAction() {
                @Override
                public void onAction() {
                    payWithMarket();
                }
            });
        }
    }

    private ItemGatewayBinding gatewayItem(LayoutInflater inflater, int name) {
        // Inflating with attachToParent true adds each row to gatewaysRoot at once, so the rows
        // appear in call order.
        ItemGatewayBinding item = ItemGatewayBinding.inflate(inflater, bind.gatewaysRoot, true);
        item.gatewayName.setText(name);
        for (TextView label : new TextView[]{item.gatewayName, item.walletBalance, item.gotoWallet}) {
            SwitchDelegate.setTextColorFromConfig(appConfig, this, isDark, 5, label);
        }
        item.payBtn.setText(R.string.gateway_pay);
        item.payBtn.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        item.payBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        return item;
    }

    /** Pays from the wallet only when its known balance covers the price. */
    private void payWithWallet() {
        // A click before the balance has loaded, or after payment, is ignored without any message.
        if (!isWalletLoaded || paid) {
            return;
        }
        // For example, a balance of 40000 against a price of 50000 shows not-enough-balance and
        // sends nothing; equal amounts go through.
        if (walletBalance < price) {
            bind.status.setText(R.string.gateway_not_enough_balance);
            return;
        }
        // Back stays blocked while the wallet payment is in flight; an error re-enables it through
        // showError's enableBack.
        disableBackPress = true;
        send("pay_with_wallet", new GatewayWalletCallback(onlineDAO, new WalletFlow.GatewayWalletListener() {
            @Override
            public void onError(SimpleError error) {
                showError(GatewayActivity.this, true, false, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                disableBackPress = false;
                purchaseDone(GatewayActivity.this, () -> finishPurchase(GatewayActivity.this));
            }
        }));
    }

    /** Starts the online card payment; the purchase stays pending until the bank confirms it. */
    private void payWithCard() {
        if (paid) {
            return;
        }
        // Success here only means the card payment has started. Whether it is paid is decided
        // later by the status request in onResume.
        send("card_payment", new GatewayCardCallback(onlineDAO, new CardFlow.GatewayCardListener() {
            @Override
            public void onError(SimpleError error) {
                showError(GatewayActivity.this, true, false, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                cardStarted = true;
                bind.status.setText(R.string.gateway_pending);
            }
        }));
    }

    /** The market's in-app purchase: a pending purchase at the backend, then the store. */
    private void payWithMarket() {
        // A true disableBackPress means a wallet or market payment is already running, so a second
        // market start is refused.
        if (paid || disableBackPress) {
            return;
        }
        final String market = new Co().a;
        onlineDAO.c(offlineDAO.getUserId(), purchaseType, typeId, market, new OnlineDAO.PendingPurchaseListener() {
            @Override
            public void onError8(SimpleError error) {
                showError(GatewayActivity.this, true, false, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                marketPurchaseId = response.getData();
                // The store product is named from the type and id, so "subscribe" and "12" give
                // "subscribe_12".
                final String productId = purchaseType + "_" + typeId;
                disableBackPress = true;
                mHelper = new Vc(context, market);
                mHelper.startSetup(new BillingSetupListener(new BillingSetupHandler() {
                    @Override
                    public void onResult(ResponseResult result) {
                        // mHelper is null once onDestroy has run, and the setup answer is then
                        // dropped.
                        if (mHelper == null) {
                            return;
                        }
                        if (result.responseCode != 0) {
                            showError(GatewayActivity.this, true, false, result.message);
                            return;
                        }
                        // A purchase the store already holds is checked; otherwise the store is asked.
                        mHelper.queryInventoryAsync((inventoryResult, inventory) -> {
                            new InventoryCallback(GatewayActivity.this, productId).onInventoryReceived(inventoryResult, inventory);
                            // The purchase flow starts only when the inventory does not already
                            // hold productId, and only if the screen has not been destroyed in the
                            // meantime.
                            if (mHelper != null && !inventory.purchases.containsKey(productId)) {
                                mHelper.launchPurchaseFlow(activity, productId, 2612, new PurchaseFinishedListener(GatewayActivity.this), marketPurchaseId);
                            }
                        });
                    }
                }));
            }
        });
    }

    /** Has the backend check a purchase the store holds; a confirmed one is used up and unlocks. */
    public static void handlePurchase(GatewayActivity act, PurchaseInfo info, boolean restart) {
        // Back is blocked from here on; only showError with enableBack, on failure, lets the user
        // leave again.
        act.disableBackPress = true;
        act.onlineDAO.b(act.offlineDAO.getUserId(), act.marketPurchaseId, new Co().a, info.purchaseToken, new OnlineDAO.PurchaseListener() {
            @Override
            public void onError7(SimpleError error) {
                showError(act, true, false, error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                // The purchase is used up only after the root config has reloaded, and only while
                // mHelper still exists.
                purchaseDone(act, () -> {
                    if (act.mHelper != null) {
                        act.mHelper.consumeAsync(info, new PurchaseCallback(act, restart)::onPurchaseComplete);
                    }
                });
            }
        });
    }

    /** Shows an error on the screen; enableBack lets the user leave again, toast adds a message. */
    public static void showError(GatewayActivity act, boolean enableBack, boolean toast, String message) {
        // A destroyed screen ignores late errors, since its views are gone.
        if (act.isDestroyed()) {
            return;
        }
        if (enableBack) {
            act.disableBackPress = false;
        }
        // Each error also ends the loading state, so the spinner never stays up beside a message.
        act.bind.loading.setVisibility(View.GONE);
        act.bind.status.setText(message);
        if (toast) {
            AppUtil.showSnackbar(0, act.appConfig, act.activity, act.bind.root, message);
        }
    }

    /** Ends the screen with RESULT_OK, so the screen that opened it runs its checks again. */
    public static void finishPurchase(GatewayActivity act) {
        // The result is set before finish so that the opening screen receives RESULT_OK.
        act.setResult(Activity.RESULT_OK);
        act.finish();
    }

    /** The user goes to top up the wallet: its balance is loaded again on return. */
    public static void goToWalletIncrease(GatewayActivity act) {
        // Only the flag changes here; onResume reloads the balance when the user comes back.
        act.isWalletLoaded = false;
    }

    public static void loadWalletBalance(GatewayActivity act, ItemGatewayBinding item) {
        // The spinner takes the place of the balance and the top-up link until the answer arrives.
        item.walletBalanceLoading.setVisibility(View.VISIBLE);
        item.walletBalance.setVisibility(View.GONE);
        item.gotoWallet.setVisibility(View.GONE);
        act.onlineDAO.l(act.offlineDAO.getUserId(), new WalletBalanceCallback(act, item));
    }

    /**
     * The backend holds the purchase as paid: the root config is loaded again and stored, so its
     * purchases and subscriptions unlock what was bought; then the next step runs.
     */
    static void purchaseDone(GatewayActivity act, Runnable then) {
        // paid is set before the reload. If the reload fails, the pay buttons stay inert while
        // showError re-enables back.
        act.paid = true;
        act.bind.status.setText(R.string.gateway_paid);
        act.onlineDAO.loadRootConfig(act.offlineDAO.getUserId(), new OnlineDAO.AppConfigListener() {
            @Override
            public void onError3(SimpleError error) {
                showError(act, true, false, error.getErrorMessage());
            }

            @Override
            public void onSuccess(RootConfig rts) {
                // The new config is kept in memory and on disk before the follow-up step runs, so
                // anything that reads the stored config afterwards sees the purchase.
                act.rootConfig = rts;
                act.offlineDAO.saveRootConfig(rts);
                then.run();
            }
        });
    }
}
