/*
 * Shows two lists in one RecyclerView through PostRowHolder. Positions below cats.size() are
 * categories, and the rest are posts offset by that size. Binding and taps both use this split. A
 * category row gets its name bolded by the query, an empty date line and no lock. A post row goes
 * through bindPost with the query and subscribeOrders. A tap maps the adapter position back to an
 * index in the matching list before calling onCategoryClick or onPostClick.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/**
 * Results of a title search: the categories found first, then the posts, each title with the
 * searched text in bold. Click positions index the category list or the post list on their own.
 */
public class SearchPostsAndCatsAdapter extends RecyclerView.Adapter<PostRowHolder> {
    public interface ClickCallBack {
        void onCategoryClick(int position);

        void onPostClick(int position);
    }

    private final List<Post> posts;
    private final List<CategoriesItem> cats;
    private final Context context;
    private final AppText appTexts;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final boolean isDark;
    private final String query;
    private final List<String> subscribeOrders;
    private ClickCallBack clickCallBack;

    public SearchPostsAndCatsAdapter(List<Post> posts, List<CategoriesItem> cats, Context context, AppText appTexts, AppConfig appConfig,
                                     FontHolder fontHolder, boolean isDark, String query, List<String> subscribeOrders) {
        this.posts = posts;
        this.cats = cats;
        this.context = context;
        this.appTexts = appTexts;
        this.appConfig = appConfig;
        this.fontHolder = fontHolder;
        this.isDark = isDark;
        this.query = query;
        this.subscribeOrders = subscribeOrders;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @NonNull
    @Override
    public PostRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PostRowHolder holder, int position) {
        holder.style(context, appConfig, fontHolder, isDark, () -> {
            // Read at tap time. A negative value is NO_POSITION, and that tap is dropped.
            int at = holder.getBindingAdapterPosition();
            if (clickCallBack == null || at < 0) {
                return;
            }
            // Example: with 2 categories and 5 posts, position 1 calls onCategoryClick(1), and
            // position 4 calls onPostClick(2).
            if (at < cats.size()) {
                clickCallBack.onCategoryClick(at);
            } else {
                clickCallBack.onPostClick(at - cats.size());
            }
        });
        if (position < cats.size()) {
            CategoriesItem cat = cats.get(position);
            holder.title.setText(PostRowHolder.highlight(cat.getName(), query));
            // The date line and lock are cleared here because a recycled post row can be rebound
            // as a category.
            holder.desc.setText("");
            holder.lock.setVisibility(View.GONE);
            // A category with no usable image URL gets the image hidden by the same rule as posts.
            holder.loadImage(context, appConfig, cat.getImage());
        } else {
            holder.bindPost(context, appConfig, posts.get(position - cats.size()), query, subscribeOrders);
        }
    }

    @Override
    public int getItemCount() {
        // Both lists are read on every call, so neither may be null.
        return cats.size() + posts.size();
    }
}
