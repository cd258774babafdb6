/*
 * Shared row holder for the post lists. An adapter calls style and then bindPost (or loadImage for
 * a non-post row) on each bind. style sets colours, fonts and the tap action; bindPost fills the
 * title, date, lock and image for one post. The static helpers isLocked and highlight hold the
 * lock rule and the bolding of the searched text. highlight is also called directly for category
 * titles.
 */
package ir.almelix.mpapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Post;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.FontHolder;

import java.util.List;
import java.util.Locale;

/**
 * One row of the post and category lists (search, favourites, a category's posts): an image, a
 * title with the searched text in bold, a short line under it, and a lock for a post whose
 * subscriptions the user has none of.
 */
class PostRowHolder extends RecyclerView.ViewHolder {
    final CardView card;
    final ImageView image;
    final TextView title;
    final TextView desc;
    final IconicsImageView lock;

    PostRowHolder(ViewGroup parent) {
        // The row is inflated into parent without being attached, as RecyclerView requires. The
        // five views are looked up once here and kept through recycling.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_row, parent, false));
        card = itemView.findViewById(R.id.card);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        desc = itemView.findViewById(R.id.desc);
        lock = itemView.findViewById(R.id.lock);
    }

    /** Colours, fonts and the row's click; position is read when the row is tapped. */
    void style(Context context, AppConfig appConfig, FontHolder fontHolder, boolean isDark, Runnable onClick) {
        card.setCardBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, context, isDark, appConfig.getAppEnvironmentBoxesBackgroundColor(), 2));
        title.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTextColor(), 3));
        desc.setTextColor(AppUtil.getThemedTextColor(context, isDark, appConfig.getAppEnvironmentTransparentTextColor(), 2));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, title);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, desc);
        // Each call sets a fresh listener that wraps the given Runnable, replacing the one from
        // the previous bind.
        itemView.setOnClickListener(v -> onClick.run());
    }

    void bindPost(Context context, AppConfig appConfig, Post post, String query, List<String> subscribeOrders) {
        title.setText(highlight(post.getTitle(), query));
        // The line under the title shows the post's date.
        desc.setText(post.getDate());
        // A null subscribeOrders turns the check off, so callers with no subscription data never
        // show a lock.
        boolean locked = subscribeOrders != null && isLocked(post.getSubscribeIds(), subscribeOrders);
        // Visibility is set both ways on every bind, since a recycled row could still show the
        // previous post's lock.
        lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        if (locked) {
            lock.setIcon(AppUtil.getIconFromCode("lock"));
            // The lock is tinted with the title's current colour, so style must run before
            // bindPost for the themed colour to apply.
            lock.setColorFilter(title.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        }
        loadImage(context, appConfig, post.getImage());
    }

    void loadImage(Context context, AppConfig appConfig, String url) {
        // A URL shorter than three characters after trimming counts as missing and hides the
        // image. Visibility is set again otherwise, so a recycled row shows its image.
        if (url == null || url.trim().length() < 3) {
            image.setVisibility(View.GONE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        // Request options come from AppUtil using the config's image caching setting.
        Glide.with(context).applyDefaultRequestOptions(AppUtil.getImageRequestOptions(context, appConfig.getImageCaching()))
                .load(AppUtil.prepareUrl(url)).into(image);
    }

    /** A post asks a subscription when it names subscribe ids; one of them held opens it. */
    static boolean isLocked(String subscribeIds, List<String> held) {
        if (subscribeIds == null || subscribeIds.trim().isEmpty()) {
            return false;
        }
        // Ids are split on commas and trimmed, but the held entries are compared as given.
        // Example: "3, 7" with held ["7"] is open, and with held ["5"] it stays locked.
        for (String id : subscribeIds.split(",")) {
            if (held.contains(id.trim())) {
                return false;
            }
        }
        return true;
    }

    /** The text with every occurrence of query (any case) in bold. */
    static CharSequence highlight(String text, String query) {
        // Null text is returned as null. A null or blank query returns the text without spans.
        if (query == null || query.trim().isEmpty() || text == null) {
            return text;
        }
        SpannableString out = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String q = query.trim().toLowerCase(Locale.ROOT);
        // Matching runs on lowercase copies using the root locale. The search resumes after each
        // match, so matches never overlap. Example: "Nana" with query "na" bolds 0–2 and 2–4,
        // while "aaa" with "aa" bolds only 0–2.
        for (int i = lower.indexOf(q); i >= 0; i = lower.indexOf(q, i + q.length())) {
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at a span's
            // edges.
            out.setSpan(new StyleSpan(Typeface.BOLD), i, i + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }
}
