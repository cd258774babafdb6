package ir.almelix.mpapp.libraries;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.FormOrdersListActivity;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.activities.IntroActivity;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.activities.PostActivity;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.ReferralActivity;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.activities.ContactUsActivity;
import ir.almelix.mpapp.activities.PDFViewActivity;
import ir.almelix.mpapp.activities.VideoStreamActivity;
import ir.almelix.mpapp.activities.VideoAparatStreamActivity;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.activities.DonateActivity;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.tapsell.plus.OfflineDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an action of the config, an intent type with its data, for a block, a menu item, a dialog
 * or a push message. Each screen's action joins here as the screen comes into the app; a type
 * without a screen does nothing.
 */
public class PostActionHandler {
    public final View root;
    public final AppCompatActivity activity;
    public final RootConfig rootConfig;
    public final OfflineDAO offlineDAO;

    public PostActionHandler(View root, AppCompatActivity activity, RootConfig rootConfig, OfflineDAO offlineDAO) {
        this.root = root;
        this.activity = activity;
        this.rootConfig = rootConfig;
        this.offlineDAO = offlineDAO;
    }

    public void handleAction(String intentType, String intentData) {
        switch (intentType == null ? "" : intentType.trim()) {
            case "119":
                // the comments of a post, by its id
                activity.startActivity(new Intent(activity, CommentsActivity.class).putExtra("post_id", intentData));
                break;
            case "100":
                // a category (its id as data; none or "0" is the root of the tree)
                activity.startActivity(new Intent(activity, CategoriesActivity.class).putExtra("cat_id", intentData == null ? "" : intentData.trim()));
                break;
            case "125":
                // the intro slider
                activity.startActivity(new Intent(activity, IntroActivity.class));
                break;
            case "101":
                // a post by its id
                openPost(intentData);
                break;
            case "138":
                // a form by its id, shown alone on the post screen
                activity.startActivity(new Intent(activity, PostActivity.class)
                        .putExtra("for_direct_form_present", "1").putExtra("form_id", intentData));
                break;
            case "120":
                // a file by its URL: the app that views or downloads it takes over
                openUrl(intentData);
                break;
            case "104": {
                // a subscription by its id, or by a post's list of ids (["31","32"]), paid through
                // the gateway; of several the user first chooses one
                List<String> ids = new ArrayList<>();
                for (String id : (intentData == null ? "" : intentData).split("[^0-9]+")) {
                    if (!id.isEmpty()) {
                        ids.add(id);
                    }
                }
                if (ids.size() == 1) {
                    openGateway("subscribe", ids.get(0));
                } else if (ids.size() > 1) {
                    chooseSubscribe(ids);
                }
                break;
            }
            case "132":
                // wallet top-up by the amount in the data, paid through the gateway
                openGateway("wallet", intentData == null ? "" : intentData.trim());
                break;
            case "105": {
                // the account screen; data "force" makes it a forced login
                Intent intent = new Intent(activity, AccountActivity.class);
                if ("force".equals(intentData)) {
                    intent.putExtra("force_login", "force");
                }
                activity.startActivity(intent);
                break;
            }
            case "133":
                // the shop cart
                activity.startActivity(new Intent(activity, CartActivity.class));
                break;
            case "134":
                // the user's shop orders
                activity.startActivity(new Intent(activity, OrdersListActivity.class));
                break;
            case "135":
                // the forms the user sent
                activity.startActivity(new Intent(activity, FormOrdersListActivity.class));
                break;
            case "136":
                // search, in a category when the data names one
                open(SearchActivity.class, "cat_id", intentData);
                break;
            case "137":
                // the favourites; data "product" lists the favourite products
                open(FavoriteActivity.class, "product".equals(intentData) ? "for_products" : null, "1");
                break;
            case "139":
                open(ReferralActivity.class, null, null);
                break;
            case "140":
                open(TicketsActivity.class, null, null);
                break;
            case "141":
                open(ContactUsActivity.class, null, null);
                break;
            case "142":
                // a PDF document by its URL
                open(PDFViewActivity.class, "url", intentData);
                break;
            case "143":
                // a video by its URL
                open(VideoStreamActivity.class, "url", intentData);
                break;
            case "144":
                // a web video page by its HTML
                open(VideoAparatStreamActivity.class, "url", intentData);
                break;
            case "145":
                open(PurchaseHistoryActivity.class, null, null);
                break;
            case "146":
                open(DonateActivity.class, null, null);
                break;
            case "147":
                // the posts of a type
                open(PostListByTypeActivity.class, "type", intentData);
                break;
            case "148": {
                // a product into the cart, by the id of its post as the post screen cached it
                Post product = intentData != null && intentData.trim().matches("[0-9]+") ? offlineDAO.getCachedPost(Integer.parseInt(intentData.trim())) : null;
                if (product != null) {
                    CartActivity.addToCart(activity, offlineDAO, root, product);
                }
                break;
            }
            default:
                break;
        }
    }

    private void open(Class<?> screen, String extra, String value) {
        Intent intent = new Intent(activity, screen);
        if (extra != null) {
            intent.putExtra(extra, value == null ? "" : value.trim());
        }
        activity.startActivity(intent);
    }

    private void openGateway(String purchaseType, String typeId) {
        Intent intent = new Intent(activity, GatewayActivity.class);
        intent.putExtra("purchase_type", purchaseType);
        intent.putExtra("type_id", typeId);
        activity.startActivityForResult(intent, 2611);
    }

    /** The plans of the ids by their names in the config; the chosen one opens the gateway. */
    private void chooseSubscribe(List<String> ids) {
        List<String> names = new ArrayList<>();
        List<String> planIds = new ArrayList<>();
        for (SubscribesItem item : rootConfig.getSubscribes()) {
            if (item.getActive() != 0 && ids.contains(String.valueOf(item.getId()))) {
                names.add(item.getName());
                planIds.add(String.valueOf(item.getId()));
            }
        }
        AlmelixSpinner chooser = new AlmelixSpinner(activity, null);
        chooser.setup(offlineDAO, rootConfig, (ViewGroup) root, activity, names, rootConfig.getAppText().getSelectAnOption(), "", false);
        chooser.setOnSpinnerItemSelect((index, name) -> openGateway("subscribe", planIds.get(index)));
        chooser.showDialog();
    }

    private void openPost(String postId) {
        activity.startActivity(new Intent(activity, PostActivity.class).putExtra("post_id", postId == null ? "" : postId.trim()));
    }

    private void openUrl(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.prepareUrl(url))));
        } catch (ActivityNotFoundException e) {
            AppUtil.showSnackbar(rootConfig.getAppConfig(), activity, root, rootConfig.getAppText().getError());
        }
    }
}
