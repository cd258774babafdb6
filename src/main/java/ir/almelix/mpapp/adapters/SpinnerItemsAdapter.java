/*
 * Keeps the full item list and, beside it, shownIndexes, the positions of items that are visible.
 * Every row reads its item through shownIndexes. The constructor fills shownIndexes with every
 * index. filter rebuilds it from the search text and then switches notFoundView and recyclerView.
 * onBindViewHolder captures both the item and its full-list index for the click. After items
 * change, filter has to run to rebuild the shown rows.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.FontHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the AlmelixSpinner picker. filter narrows the rows to the items that contain the
 * search text; when none is left, the not-found view takes the place of the list. A click reports
 * the item with its index in the full list, so a filtered list still picks the right item.
 */
public class SpinnerItemsAdapter extends RecyclerView.Adapter<SpinnerItemsAdapter.ViewHolder> {
    public final OfflineDAO offlineDAO;
    public final ViewGroup container;
    public final List<String> items;
    public final RootConfig rootConfig;
    public final FontHolder fontHolder;
    public final AppCompatActivity activity;
    public final boolean isDark;
    /**
     * filter switches its visibility against recyclerView; the adapter does not attach itself to
     * that RecyclerView.
     */
    public final TextView notFoundView;
    public final RecyclerView recyclerView;
    /** Indexes into items of the rows shown, in order. */
    private final List<Integer> shownIndexes = new ArrayList<>();
    private ClickCallBack clickCallBack;

    public SpinnerItemsAdapter(OfflineDAO offlineDAO, ViewGroup container, List<String> items, RootConfig rootConfig,
                               FontHolder fontHolder, AppCompatActivity activity, boolean isDark,
                               TextView notFoundView, RecyclerView recyclerView) {
        this.offlineDAO = offlineDAO;
        this.container = container;
        this.items = items;
        this.rootConfig = rootConfig;
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
        this.notFoundView = notFoundView;
        this.recyclerView = recyclerView;
        // Starts unfiltered, so row i shows item i.
        for (int i = 0; i < items.size(); i++) {
            shownIndexes.add(i);
        }
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /** Shows only the items that contain query (case-insensitive); an empty query shows all. */
    public void filter(String query) {
        // A null query counts as empty. The query is trimmed and lowercased with the root locale,
        // as each item is, so "  Tea " matches "Green TEA".
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        // Rebuilt from all items on every call, so filters do not stack: filtering "a" and then
        // "b" shows items containing b, whether or not they contain a.
        shownIndexes.clear();
        for (int i = 0; i < items.size(); i++) {
            if (needle.isEmpty() || items.get(i).toLowerCase(Locale.ROOT).contains(needle)) {
                shownIndexes.add(i);
            }
        }
        // Any row may have changed, so the whole list is refreshed.
        notifyDataSetChanged();
        // With no match, the list hides and notFoundView shows. An empty items list gives the same
        // state for any query.
        if (shownIndexes.isEmpty()) {
            notFoundView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            notFoundView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_almelix_spinner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The config is read from the root on each bind rather than cached in a field.
        AppConfig config = rootConfig.getAppConfig();
        // Maps the row position to the full-list index. Example: items [Red, Green, Blue] filtered
        // by "bl" leave shownIndexes [2], so row 0 shows Blue and a click reports index 2.
        final int index = shownIndexes.get(position);
        final String item = items.get(index);
        holder.text.setText(item);
        holder.text.setTypeface(fontHolder.getFace(config.getFontOfAppEnvironment(), false));
        holder.text.setTextColor(AppUtil.getThemedTextColor(activity, isDark, config.getAppEnvironmentTextColor(), 5));
        // item and index are captured at bind time. filter refreshes every row with
        // notifyDataSetChanged, so rebound rows get fresh values.
        holder.itemView.setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.onItemClick(item, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownIndexes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.item_text);
        }
    }

    /**
     * index is the item's place in the full items list, not its row position in the filtered view.
     */
    public interface ClickCallBack {
        void onItemClick(String item, int index);
    }
}
