/*
 * Binds one purchase row per list entry, with no clicks and no callback. Each bind fills the
 * title, the price formatted by AppUtil.formatPrice, the status text as given, and the date after
 * AppUtil.localizeDigits. It then applies one themed text colour to all four texts, followed by
 * the fonts.
 */
package ir.almelix.mpapp.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.databinding.ItemPurchaseBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.FontHolder;

import java.util.List;

/**
 * The user's purchases in the purchase history: title, price, the status the server gives
 * ("paid", "pending", ...) and the date, one row each.
 */
public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.ViewHolder> {

    /**
     * Held by reference. getItemCount reads its size on each call.
     */
    private final List<Purchase> purchases;
    private final AppConfig appConfig;
    private final FontHolder fontHolder;
    private final AppCompatActivity activity;
    private final boolean isDark;

    public PurchasesAdapter(List<Purchase> purchases, RootConfig rootConfig, FontHolder fontHolder,
                            AppCompatActivity activity, boolean isDark) {
        this.purchases = purchases;
        // Only the AppConfig part of the root config is kept.
        this.appConfig = rootConfig.getAppConfig();
        this.fontHolder = fontHolder;
        this.activity = activity;
        this.isDark = isDark;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPurchaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Purchase purchase = purchases.get(position);
        ItemPurchaseBinding b = holder.binding;
        // The background is themed on every bind, like the texts, so recycled rows pick up the
        // current isDark setting.
        b.getRoot().setBackgroundColor(AppUtil.getThemedBackgroundColor(appConfig, activity, isDark, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        b.title.setText(purchase.getTitle());
        // The price is formatted with the app config rather than shown as stored.
        b.price.setText(AppUtil.formatPrice(appConfig, purchase.getPrice()));
        b.status.setText(purchase.getStatus());
        b.date.setText(AppUtil.localizeDigits(appConfig, purchase.getDate()));
        // One colour is computed per bind and shared by all four texts, so the title stands apart
        // only through its font flag.
        int textColor = AppUtil.getThemedTextColor(activity, isDark, appConfig.getAppEnvironmentTextColor(), 4);
        b.title.setTextColor(textColor);
        b.price.setTextColor(textColor);
        b.status.setTextColor(textColor);
        b.date.setTextColor(textColor);
        // Only the title gets true as the flag; price, status and date get false.
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, true, b.title);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.price);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.status);
        SwitchDelegate.applyTextViewFont(appConfig, fontHolder, false, b.date);
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    /**
     * Keeps the view binding, so each bind reaches the row's views without lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPurchaseBinding binding;

        ViewHolder(ItemPurchaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
