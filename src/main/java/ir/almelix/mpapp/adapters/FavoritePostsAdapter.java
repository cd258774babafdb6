/*
 * Binds a list of posts to PostRowHolder rows. Each bind first runs style for colours, fonts and
 * the tap action, then bindPost for the content. The query passed is empty, so no title text is
 * bolded, and subscribeOrders is null, so the lock is never shown. Taps report the holder's
 * current adapter position through the callback set with setClickCallBack.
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

/** The user's favourite posts or products, in the order the server gives them. */
public class FavoritePostsAdapter extends RecyclerView.Adapter<PostRowHolder> {
    public interface ClickCallback {
        void onItemClick(int position);
    }

    /**
     * Held by reference. getItemCount and binding read it directly, so changes to it appear only
     * after the adapter is notified.
     */
    private final List<Post> posts;
    private final Context context;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final boolean isDark;
    private ClickCallback clickCallback;

    public FavoritePostsAdapter(List<Post> posts, Context context, AppText appTexts, AppConfig appConfig, FontHolder fontHolder, boolean isDark) {
        this.posts = posts;
        this.context = context;
        this.appConfig = appConfig;
        this.fontHolder = fontHolder;
        this.isDark = isDark;
    }

    public void setClickCallBack(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @NonNull
    @Override
    public PostRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PostRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull PostRowHolder holder, int position) {
        // Styling and the click action are set again on every bind because holders are recycled
        // between positions.
        holder.style(context, appConfig, fontHolder, isDark, () -> {
            if (clickCallback != null) {
                // The position is read at tap time and is not checked, so the callback can receive
                // NO_POSITION (-1) for a row being removed.
                clickCallback.onItemClick(holder.getBindingAdapterPosition());
            }
        });
        holder.bindPost(context, appConfig, posts.get(position), "", null);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
