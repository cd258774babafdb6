/*
 * Builds its view tree in code: a RecyclerView inside a SwipeRefreshLayout inside a themed
 * FrameLayout. It shows posts through SearchPostsAdapter, which shares this activity's posts and
 * subscribeOrders lists. Nothing loads until OnlineDAO reports onComplete; that step parses the
 * active subscription ids, creates a ContentLoader with a page size of 10 and requests page 1.
 * Paging is governed by loading (no overlapping next-page requests), lastPageLoaded (set by a
 * short page or error 26404) and loadedPages (pages merged so far). refresh bumps
 * requestGeneration so that next-page answers started before it are dropped.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.almelix.mpapp.adapters.SearchPostsAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PostListByTypeFirstHandler;
import ir.almelix.mpapp.dataproviders.PostListByTypeSecondHandler;
import ir.almelix.mpapp.dataproviders.PostListByTypeThirdHandler;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.ContentLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.SharedPrefDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts of one type (extra "type", optional "order_by"), loaded page by page: the first page on
 * open, the next one when the list is scrolled to its end, all again on pull to refresh.
 */
public class PostListByTypeActivity extends AppCompatActivity {
    /**
     * Callback for the page-1 request sent by loadFirstPage when the screen opens.
     */
    public interface PostListByTypeFirstCallback {
        void onSuccess(List<Post> posts);

        void onError5(SimpleError error);
    }

    /**
     * Callback for the requests sent by loadNextPage when the list reaches its end.
     */
    public interface PostListByTypeSecondCallback {
        void onSuccess(List<Post> posts);

        void onError5(SimpleError error);
    }

    /**
     * Callback for the page-1 request sent by refresh on pull to refresh.
     */
    public interface PostListByTypeThirdCallback {
        void onSuccess(List<Post> posts);

        void onError5(SimpleError error);
    }

    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;
    OfflineDAO offlineDAO;
    OnlineDAO onlineDAO;
    ContentLoader loader;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerview;
    /**
     * Shared with the adapter by reference, so it is only changed in place (clear, addAll) and the
     * adapter is then notified. final keeps the reference from being replaced.
     */
    final List<Post> posts = new ArrayList<>();
    /**
     * Also handed to the adapter; filled in onComplete just before the first page is requested.
     */
    List<String> subscribeOrders = new ArrayList<>();
    /**
     * Stays 0 until page 1 arrives. loadNextPage does nothing while it is 0, so scrolling early
     * cannot request page 1 a second time.
     */
    int loadedPages = 0;
    boolean lastPageLoaded = false;
    boolean loading = false;
    /**
     * Incremented by every refresh. A next-page request keeps the value it started with, and its
     * answer is ignored once the value has changed.
     */
    int requestGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        boolean isDark = new SharedPrefDAO(this).g();
        recyclerview = new RecyclerView(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        SearchPostsAdapter adapter = new SearchPostsAdapter(posts, this, appTexts, appConfig, new FontHolder(this), isDark, subscribeOrders);
        // The click position indexes the shared posts list directly, so it matches what the
        // adapter shows.
        adapter.setClickCallBack(position -> AppUtil.openPostDetail(this, rootConfig, offlineDAO, recyclerview, posts.get(position), 0, ""));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) being false means the bottom is reached. This fires on
                // every scroll event there, so the guards in loadNextPage keep it to one request
                // at a time.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        swipeLayout = new SwipeRefreshLayout(this);
        swipeLayout.addView(recyclerview);
        swipeLayout.setOnRefreshListener(this::refresh);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, this, isDark, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        root.addView(swipeLayout);
        setContentView(root);
        String type = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "post";
        String orderBy = getIntent().hasExtra("order_by") ? getIntent().getStringExtra("order_by") : "";
        // loader is created only in onComplete, which is why loadNextPage and refresh check it for
        // null.
        onlineDAO = new OnlineDAO(appTexts, appConfig, this, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                subscribeOrders.addAll(AppUtil.parseActiveSubscribeIds(new NativeStringParser(PostListByTypeActivity.this, onlineDAO), rootConfig.getSubscribeOrders()));
                // Page size 10: any page with fewer than 10 posts is taken as the last one.
                loader = new ContentLoader(onlineDAO, type, orderBy, 10);
                loadFirstPage();
            }

            @Override
            public void onError(String error) {
                SwitchDelegate.showToastMessage("Error: ", error, PostListByTypeActivity.this);
            }
        });
    }

    /**
     * Clears loading and the refresh spinner on every path. Error code 26404 ends paging without a
     * message. Any other code shows a snackbar and leaves lastPageLoaded unchanged, so the next
     * scroll to the bottom tries again.
     */
    private void showError(SimpleError error) {
        loading = false;
        swipeLayout.setRefreshing(false);
        if (error.getErrorCode() == 26404) {
            lastPageLoaded = true;
        } else {
            AppUtil.showSnackbar(appConfig, this, recyclerview, error.getErrorMessage());
        }
    }

    /** Replaces the list with page 1. */
    private void showFirstPage(List<Post> page) {
        loading = false;
        swipeLayout.setRefreshing(false);
        posts.clear();
        posts.addAll(page);
        loadedPages = 1;
        // Example: 7 posts sets lastPageLoaded. Exactly 10 leaves paging open; the next request
        // then ends it with a short page or 26404.
        lastPageLoaded = page.size() < loader.pageSize;
        // A full reset, since the whole list may have changed from a refresh.
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    private void loadFirstPage() {
        loading = true;
        loader.page(1).enqueue(new PostListByTypeFirstHandler(onlineDAO, new PostListByTypeFirstCallback() {
            @Override
            public void onSuccess(List<Post> page) {
                if (!isDestroyed()) showFirstPage(page);
            }

            @Override
            public void onError5(SimpleError error) {
                if (!isDestroyed()) showError(error);
            }
        }));
    }

    void loadNextPage() {
        // Skipped before the loader exists, while a request is running, after the last page, and
        // before page 1 has landed.
        if (loader == null || loading || lastPageLoaded || loadedPages == 0) {
            return;
        }
        loading = true;
        final int generation = requestGeneration;
        loader.page(loadedPages + 1).enqueue(new PostListByTypeSecondHandler(onlineDAO, new PostListByTypeSecondCallback() {
            @Override
            public void onSuccess(List<Post> page) {
                // A refresh since this request began means page 1 has replaced the list, so this
                // older page is dropped. loading is left set so the refresh answer clears it.
                if (isDestroyed() || generation != requestGeneration) return;
                loading = false;
                // from is the first new index. Example: with 10 posts shown and 4 arriving, items
                // 10 to 13 are inserted and lastPageLoaded becomes true.
                int from = posts.size();
                posts.addAll(page);
                loadedPages++;
                lastPageLoaded = page.size() < loader.pageSize;
                recyclerview.getAdapter().notifyItemRangeInserted(from, page.size());
            }

            @Override
            public void onError5(SimpleError error) {
                if (!isDestroyed() && generation == requestGeneration) showError(error);
            }
        }));
    }

    private void refresh() {
        if (loader == null) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Bumped before sending, so any next-page answer still in flight is discarded. refresh
        // does not wait for loading; it sets it so no new next page starts until page 1 returns.
        requestGeneration++;
        loading = true;
        loader.page(1).enqueue(new PostListByTypeThirdHandler(onlineDAO, new PostListByTypeThirdCallback() {
            @Override
            public void onSuccess(List<Post> page) {
                if (!isDestroyed()) showFirstPage(page);
            }

            @Override
            public void onError5(SimpleError error) {
                if (!isDestroyed()) showError(error);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the OfflineDAO opened in onCreate.
        offlineDAO.close();
    }
}
