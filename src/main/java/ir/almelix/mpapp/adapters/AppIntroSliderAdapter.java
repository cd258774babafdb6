/*
 * RecyclerView adapter for the intro slides. The constructor reads the app config once from
 * OfflineDAO, and each bind fills one slide from its IntroItemsItem. A slide's background colour
 * and image are applied only when the item supplies a value longer than two characters after
 * trimming, while the title and text are always set, with the intro text colour and fonts.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.IntroItemsItem;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/** The intro's pages: each slide's image, title and text on its own background colour. */
public class AppIntroSliderAdapter extends RecyclerView.Adapter<AppIntroSliderAdapter.SlideHolder> {
    /**
     * Holder that finds the image, title and text views once when the row is created, so binding
     * does not search the view tree again.
     */
    static class SlideHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView desc;

        SlideHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
        }
    }

    private final View root;
    private final List<IntroItemsItem> items;
    private final FontHolder fontHolder;
    private final AppCompatActivity activity;
    private final boolean isDark;
    /**
     * Config taken from the stored root config at construction; later config changes are not seen
     * by this adapter.
     */
    private final AppConfig appConfig;

    public AppIntroSliderAdapter(OfflineDAO offlineDAO, View root, List<IntroItemsItem> items, FontHolder fontHolder, AppCompatActivity activity, boolean isDark) {
        this.root = root;
        this.items = items;
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
        this.appConfig = offlineDAO.getRootConfig().getAppConfig();
    }

    @NonNull
    @Override
    public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The slide is inflated against the parent without attaching it, which RecyclerView
        // requires so it can add the view itself.
        return new SlideHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
        IntroItemsItem item = items.get(position);
        // The trimmed-length test treats short values as no colour: an empty string or "#f" leaves
        // the layout's own background, while "#ffffff" is applied through the theme helper.
        if (item.getBackgroundColor().trim().length() > 2) {
            holder.itemView.setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, item.getBackgroundColor(), 3));
        }
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        // Title and text share the intro text colour; the last argument differs from the other
        // screens' calls (5 here against 3 or 4).
        holder.title.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppIntroTextColor(), 5));
        holder.desc.setTextColor(AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppIntroTextColor(), 5));
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, holder.title);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, holder.desc);
        // The same length rule decides the image. A blank value hides the ImageView, so a recycled
        // row does not keep the previous slide's picture visible.
        if (item.getImage().trim().length() > 2) {
            holder.image.setVisibility(View.VISIBLE);
            // Glide loads the prepared URL with request options built from the config's image
            // caching setting.
            Glide.with(activity).applyDefaultRequestOptions(AppUtil.getImageRequestOptions(activity, appConfig.getImageCaching()))
                    .load(AppUtil.prepareUrl(item.getImage())).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
