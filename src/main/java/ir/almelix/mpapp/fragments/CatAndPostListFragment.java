/*
 * Lists one category level. Once its OnlineDAO is ready, it sends Post/get_cat_and_post_list for
 * cat_id and the user id, then fills a row of sub-category boxes and a list of posts. showOnly
 * switches between the loading view, the nothing-found view and the list. Clicking a box builds a
 * new instance of this fragment for that id and loads it through CategoriesActivity. For a
 * non-root category, the answer also adds a crumb, an allOpenedCat entry and the action bar title.
 */
package ir.almelix.mpapp.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.adapters.SearchPostsAdapter;
import ir.almelix.mpapp.databinding.CategoryFragmentBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.Vb;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.HashMap;
import java.util.List;

/**
 * One level of CategoriesActivity: a category's sub-categories as boxes in a row and its posts in
 * a list. A box opens the sub-category as the next fragment; the category joins the activity's
 * breadcrumb when it has loaded, so back walks up again.
 */
public class CatAndPostListFragment extends Fragment {
    /** Answer of Post/get_cat_and_post_list through Vb kind 2. */
    public interface ListCallback {
        void onSuccess(CategoriesItem category, List<CategoriesItem> cats, List<Post> posts);

        void onError(SimpleError error);
    }

    public CategoryFragmentBinding bind;
    /**
     * Read from the arguments in onCreateView; 0 when none were set.
     */
    int cat_id;
    /**
     * Set once the crumb is added and not reset in onDestroyView, so a rebuilt view of the same
     * fragment adds no second crumb.
     */
    boolean inBreadcrumb = false;
    AppCompatActivity activity;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    FontHolder fontHolder;
    boolean isDark;
    OnlineDAO onlineDAO;

    /** Sets the category this fragment lists (0 is the root). */
    public void newInstance(int catId) {
        // Called right after construction in openCategory, before the fragment is loaded; the id
        // reaches onCreateView only through these arguments.
        Bundle args = new Bundle();
        args.putInt("cat_id", catId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (AppCompatActivity) requireActivity();
        cat_id = getArguments() == null ? 0 : getArguments().getInt("cat_id", 0);
        offlineDAO = new OfflineDAO(activity);
        fontHolder = new FontHolder(activity);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        // The result of g() is kept as isDark and passed to every themed color below and to the
        // adapter.
        isDark = new SharedPrefDAO(activity).g();
        bind = CategoryFragmentBinding.inflate(inflater, container, false);
        bind.backgroundImage.setVisibility(View.GONE);
        bind.loading.setIndicator(appConfig.getLoadingModel());
        StyleHelper.setLoaderColor(appConfig, bind.loading);
        bind.nothingFoundIcon.setIcon(AppUtil.getIconFromCode(appConfig.getNothingFoundIconCode()));
        bind.nothingFoundIcon.setColorFilter(AppUtil.getThemedTextColor(activity, isDark, appConfig.getNothingFoundIconColor(), 1), PorterDuff.Mode.SRC_IN);
        bind.nothingFoundText.setText(appTexts.getNothingFoundForYourSearch());
        bind.nothingFoundText.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getNothingFoundTextColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, bind.nothingFoundText);
        // The loading view stays until an answer arrives; load runs only from onComplete, after
        // onlineDAO is set up.
        showOnly(bind.loadingView);
        onlineDAO = new OnlineDAO(appTexts, appConfig, activity, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                load();
            }

            @Override
            public void onError(String error) {
                SwitchDelegate.showToastMessage("Error: ", error, activity);
            }
        });
        return bind.getRoot();
    }

    private void showOnly(View view) {
        // Exactly one of the three bind views becomes visible; any other view passed in hides all
        // three.
        bind.loadingView.setVisibility(view == bind.loadingView ? View.VISIBLE : View.GONE);
        bind.nothingFoundView.setVisibility(view == bind.nothingFoundView ? View.VISIBLE : View.GONE);
        bind.recyclerview.setVisibility(view == bind.recyclerview ? View.VISIBLE : View.GONE);
    }

    private void load() {
        // cat_id is sent as a string; 0 asks for the root level.
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "cat_id", String.valueOf(cat_id));
        map.put("user_id", offlineDAO.getUserId());
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "get_cat_and_post_list", map);
        onlineDAO.apiService.sendMajorRequest(json).enqueue(new Vb(onlineDAO, new ListCallback() {
            @Override
            public void onSuccess(CategoriesItem category, List<CategoriesItem> cats, List<Post> posts) {
                // bind is null after onDestroyView, so a late answer for a removed view does
                // nothing.
                if (bind == null || activity.isDestroyed()) {
                    return;
                }
                addToBreadcrumb(category);
                showCategories(cats);
                showPosts(posts);
                // The nothing-found view shows only when both lists are empty; if either has
                // items, the list view shows.
                showOnly(cats.isEmpty() && posts.isEmpty() ? bind.nothingFoundView : bind.recyclerview);
            }

            @Override
            public void onError(SimpleError error) {
                if (bind == null || activity.isDestroyed()) {
                    return;
                }
                showOnly(bind.nothingFoundView);
                // Every error leaves the nothing-found view. Code 26404 adds no snackbar; any
                // other code also shows the error text.
                if (error.getErrorCode() != 26404) {
                    AppUtil.showSnackbar(appConfig, activity, bind.root, error.getErrorMessage());
                }
            }
        }, 2));
    }

    /** The root (id 0) has no crumb: with no crumbs the activity shows its root header. */
    private void addToBreadcrumb(CategoriesItem category) {
        if (inBreadcrumb || category == null || category.getId() == 0 || !(activity instanceof CategoriesActivity)) {
            return;
        }
        inBreadcrumb = true;
        CategoriesActivity ca = (CategoriesActivity) activity;
        View crumb = LayoutInflater.from(activity).inflate(R.layout.item_breadcrumb, ca.bind.breadcrumb, false);
        TextView text = crumb.findViewById(R.id.text);
        text.setText(category.getName());
        text.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 3));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, text);
        ((TextView) crumb.findViewById(R.id.id)).setText(String.valueOf(category.getId()));
        // Each crumb carries the category name and, in its id view, the category id as text.
        ca.bind.breadcrumb.addView(crumb);
        // allOpenedCat is keyed by id, so the same id again overwrites its entry.
        ca.allOpenedCat.put(category.getId(), category);
        ca.SetActionBarTitleAndIconToPrevious();
        // Written after SetActionBarTitleAndIconToPrevious, so actionbarTitle ends with this
        // category's name whatever that call wrote.
        ca.bind.actionbarTitle.setText(category.getName());
    }

    private void showCategories(List<CategoriesItem> cats) {
        bind.boxedView.removeAllViews();
        bind.boxedViewRoot.setVisibility(cats.isEmpty() ? View.GONE : View.VISIBLE);
        bind.divider.setVisibility(cats.isEmpty() ? View.GONE : View.VISIBLE);
        for (CategoriesItem cat : cats) {
            View box = LayoutInflater.from(activity).inflate(R.layout.item_cat_box, bind.boxedView, false);
            ((CardView) box.findViewById(R.id.card)).setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
            TextView title = box.findViewById(R.id.title);
            title.setText(cat.getName());
            title.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 3));
            SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, title);
            IconicsImageView icon = box.findViewById(R.id.icon);
            icon.setIcon(AppUtil.getIconFromCode("folder"));
            // The folder icon takes the title's resolved text color, so icon and text match in
            // either theme.
            icon.setColorFilter(title.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
            // The lambda captures this box's cat, so each box opens its own id.
            box.setOnClickListener(v -> openCategory(cat.getId()));
            bind.boxedView.addView(box);
        }
    }

    private void openCategory(int id) {
        CatAndPostListFragment child = new CatAndPostListFragment();
        child.newInstance(id);
        // The tag is "catfrag" plus the id, for example "catfrag12" for id 12.
        CategoriesActivity.loadNewFragmentAndHidePrev(appConfig, activity, child, "catfrag" + id);
    }

    private void showPosts(List<Post> posts) {
        // Ids parsed by parseActiveSubscribeIds from the root config's subscribe orders go to the
        // adapter together with the posts.
        List<String> subscribeOrders = AppUtil.parseActiveSubscribeIds(new NativeStringParser(activity, onlineDAO), rootConfig.getSubscribeOrders());
        SearchPostsAdapter adapter = new SearchPostsAdapter(posts, activity, appTexts, appConfig, fontHolder, isDark, subscribeOrders);
        // position indexes the same posts list the adapter was built from, so a click opens that
        // row's post.
        adapter.setClickCallBack(position -> AppUtil.openPostDetail(activity, rootConfig, offlineDAO, bind.root, posts.get(position), 0, ""));
        bind.recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        bind.recyclerview.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling bind is what the load callbacks check; the OfflineDAO opened in onCreateView is
        // closed here.
        bind = null;
        offlineDAO.close();
    }
}
