/*
 * Binds search results to PostRowHolder rows. The user's subscribeOrders are passed to bindPost,
 * so a post naming subscribe ids none of which is held gets a lock. The empty query leaves titles
 * unbolded. Each bind restyles the row and sets a tap that reports the current adapter position
 * through onPostClick.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/** Posts found by a content search; a lock marks those the user's subscriptions do not open. */
public class SearchPostsAdapter extends RecyclerView.Adapter<PostRowHolder> {
    public interface ClickCallBack {
        void onPostClick(int position);
    }

    private final List<Post> posts;
    private final Context context;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final boolean isDark;
    /**
     * The subscriptions the user holds, checked against each post's subscribe ids. Null hides
     * every lock.
     */
    private final List<String> subscribeOrders;
    private ClickCallBack clickCallBack;

    public SearchPostsAdapter(List<Post> posts, Context context, AppText appTexts, AppConfig appConfig, FontHolder fontHolder, boolean isDark, List<String> subscribeOrders) {
        this.posts = posts;
        this.context = context;
        this.appConfig = appConfig;
        this.fontHolder = fontHolder;
        this.isDark = isDark;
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
            if (clickCallBack != null) {
                // The position is read at tap time and passed on unchecked, so NO_POSITION (-1)
                // can reach the callback.
                clickCallBack.onPostClick(holder.getBindingAdapterPosition());
            }
        });
        // With an empty query, highlight returns the title as plain text.
        holder.bindPost(context, appConfig, posts.get(position), "", subscribeOrders);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
