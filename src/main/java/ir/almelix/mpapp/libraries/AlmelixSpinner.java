/*
 * Provides a tappable selector view that shows the current choice beside a chevron and, when
 * tapped, opens a dialog listing string items to pick from. setup must run first; until then,
 * showing the dialog, selecting an item or setting text only raises a toast. showDialog builds the
 * dialog from RootConfig settings (bottom sheet or centered, fonts, colors, header, search box,
 * list height) and hands the items to a SpinnerItemsAdapter. A pick comes back through
 * DialogBuilder.clickCallback, goes into setSelectedIndex and then reaches the registered
 * SpinnerItemSelectListener.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.adapters.SpinnerItemsAdapter;
import ir.almelix.mpapp.databinding.LibraryAlmelixSpinnerBinding;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.H1;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.SwitchDelegate;
import ir.tapsell.plus.TaggedDispatcher;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.MessageFormatter;
import ir.tapsell.plus.FontHolder;
import ir.tapsell.plus.t8;
import ir.tapsell.plus.u8;
import ir.tapsell.plus.v8;
import ir.tapsell.plus.w8;

import java.util.HashMap;
import java.util.List;

public class AlmelixSpinner extends LinearLayout {
    /**
     * This is the "no custom color" sentinel. Because it equals 0, a caller cannot choose color
     * value 0 itself; passing 0 falls back to the config-driven color.
     */
    public static final int NONE = 0;
    public final Context context;
    public final LibraryAlmelixSpinnerBinding binding;
    public RootConfig rootConfig;
    public ViewGroup container;
    public AppCompatActivity activity;
    public List<String> items;
    public String title;
    public String description;
    /**
     * Acts as the initialization flag: every public action checks it for null and stops with a
     * toast until setup stores a non-null value.
     */
    public OfflineDAO spinnerCallback = null;
    public AppText appText;
    public AppConfig appConfig;
    /**
     * -1 means nothing is chosen, -2 means text was set through setHardCodedStringData, and 0 or
     * more is an index into items.
     */
    public int selectedIndex = -1;
    public SpinnerItemSelectListener itemSelectListener;
    public int notSelectedTextColor = NONE;
    public int selectedTextColor = NONE;
    public boolean searchEnabled = false;
    /**
     * Shown instead of the list when items is non-null but empty; a null list shows the config's
     * not-found text instead.
     */
    public String emptyListMessage = "List Is Empty";

    public AlmelixSpinner(final Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = LibraryAlmelixSpinnerBinding.inflate(LayoutInflater.from(getContext()), this);

        this.setOrientation(LinearLayout.HORIZONTAL);
        binding.spinnerIcon.setIcon(AppUtil.getIconFromCode("mdi-chevron-down"));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlmelixSpinner);
            // The size is read in pixels, with 34 px as the fallback when the XML omits textSize,
            // and applied as COMPLEX_UNIT_PX so it is not scaled again. The TypedArray is recycled
            // as soon as the value is read.
            int textSizeXml = a.getDimensionPixelSize(R.styleable.AlmelixSpinner_textSize, 34);
            a.recycle();
            binding.spinnerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeXml);
        }

        // The whole view reacts to taps, not just the title or the icon.
        this.setOnClickListener(v -> showDialog());
    }

    public void setOnSpinnerItemSelect(SpinnerItemSelectListener spinnerItemSelectListener) {
        itemSelectListener = spinnerItemSelectListener;
    }

    public void setMessageWhenListIsEmpty(String message) {
        emptyListMessage = message;
    }

    public void setNotSelectedItemTextColor(int color) {
        notSelectedTextColor = color;
    }

    public void setSelectedItemTextColor(int color) {
        selectedTextColor = color;
    }

    /**
     * Must be called before any other action. rootConfig must be non-null because its texts and
     * config are read right away, and the refreshTitle call here resets any earlier selection to
     * -1.
     */
    public final void setup(OfflineDAO spinnerCallback,
                      RootConfig rootConfig, ViewGroup container,
                      AppCompatActivity activity,
                      List<String> items,
                      String title, String description,
                      boolean searchEnabled) {

        this.spinnerCallback = spinnerCallback;
        this.rootConfig = rootConfig;
        this.container = container;
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.description = description;
        appText = rootConfig.getAppText();
        appConfig = rootConfig.getAppConfig();
        refreshTitle();
        this.searchEnabled = searchEnabled;
    }

    /**
     * Clears the selection back to -1 and shows the config's placeholder text. The title color is
     * notSelectedTextColor when one is set, otherwise a color TaggedDispatcher picks from
     * appConfig.
     */
    public final void refreshTitle() {
        if (spinnerCallback == null) {
            AppUtil.showToast(context, "Please Initialize Almelix Spinner First!");
        } else {
            selectedIndex = -1;
            binding.spinnerTitle.setText(appText.getSelectAnOption());
            if (notSelectedTextColor != 0) {
                binding.spinnerTitle.setTextColor(notSelectedTextColor);
            } else {
                TaggedDispatcher.setTextColorFromConfig(appConfig, context, searchEnabled, 1, binding.spinnerTitle);
            }
        }
    }

    public final void showDialog() {
        if (spinnerCallback == null) {
            AppUtil.showToast(this.context, "Please Initialize Almelix Spinner First!");
            return;
        }
        // A new DialogBuilder and a freshly inflated layout are made on every open, so nothing
        // from a previous dialog carries over.
        DialogBuilder dialogBuilder = new DialogBuilder(container, activity, rootConfig, spinnerCallback);
        AppConfig config = rootConfig.getAppConfig();
        AppText texts = rootConfig.getAppText();
        dialogBuilder.clickCallback = new DialogBuilder.ClickCallback() {
            @Override
            public void onSpinnerItemSelect(String item, int index) {
                // setSelectedIndex runs before the listener, so the listener already sees the new
                // index and title through getSelectedItemIndex and getSelectedItemStringData.
                setSelectedIndex(index);
                if (itemSelectListener != null)
                    itemSelectListener.onItemSelected(index, item);
            }

            @Override
            public void onInputsSubmit(HashMap<String, Object> res) {

            }
        };
        // A dialogType of "bottom" gives a BottomSheetDialog. Any other value gives a plain
        // Dialog, which is later stretched to full width with wrapped height.
        String dialogType = config.getDialogType();
        boolean isDark = dialogBuilder.isDark;
        int dialogTheme = AppUtil.getDialogTheme(dialogType, isDark);
        AppCompatActivity dialogActivity = dialogBuilder.activity;
        View view = View.inflate(dialogActivity, R.layout.dialog_almelix_spinner, null);
        Dialog dialog;
        if (dialogType.equals("bottom")) {
            dialog = new BottomSheetDialog(dialogActivity, dialogTheme);
        } else {
            dialog = new Dialog(dialogActivity, dialogTheme);
        }
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Keeps the keyboard hidden when the dialog opens, even though the layout holds a search
        // field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout dialogBackground = view.findViewById(R.id.dialog_background);
        FrameLayout filterBox = view.findViewById(R.id.filter_box);
        TextView titleView = view.findViewById(R.id.title);
        TextView descView = view.findViewById(R.id.desc);
        TextView notFoundView = view.findViewById(R.id.not_found);
        IconicsImageView closeIcon = view.findViewById(R.id.close);
        IconicsImageView clearIcon = view.findViewById(R.id.clear);
        EditText searchInput = view.findViewById(R.id.edittext);
        LinearLayout headerBox = view.findViewById(R.id.header_box);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        // apply the environment font to the header texts and the search box
        String font = config.getFontOfAppEnvironment();
        FontHolder fontHolder = dialogBuilder.fontHolder;
        // The three nested applyFont calls handle the title, then the description, then the
        // not-found text, each taking the previous call's result as its font argument. The last
        // result picks the typeface for the search input.
        searchInput.setTypeface(fontHolder.getFace(MessageFormatter.applyFont(fontHolder,
                MessageFormatter.applyFont(fontHolder, MessageFormatter.applyFont(fontHolder, font, true, titleView, config), false, descView, config),
                false, notFoundView, config), false));

        titleView.setTextColor(AppUtil.getThemedTextColor(dialogActivity, isDark, config.getAppEnvironmentHeaderTextsColor(), 5));
        descView.setTextColor(AppUtil.getThemedTextColor(dialogActivity, isDark, config.getAppEnvironmentTransparentTextColor(), 2));
        notFoundView.setTextColor(AppUtil.getThemedTextColor(dialogActivity, isDark, config.getAppEnvironmentTransparentTextColor(), 2));
        searchInput.setTextColor(AppUtil.getThemedTextColor(dialogActivity, isDark, config.getAppEnvironmentTextColor(), 5));
        searchInput.setHintTextColor(AppUtil.getThemedTextColor(dialogActivity, isDark, config.getAppEnvironmentTransparentTextColor(), 2));
        searchInput.setHint(texts.getSearchInItems());
        // The search box starts hidden and is shown again further down only for lists long enough
        // to reach the threshold.
        filterBox.setVisibility(View.GONE);
        notFoundView.setText(texts.getNoItemFound());
        notFoundView.setVisibility(View.GONE);
        if (config.getSpinnerHeaderActive().equals("0")) {
            headerBox.setVisibility(View.GONE);
        }
        titleView.setText(title);
        descView.setText(description);
        // title and description must be non-null because trim is called on them; a blank value
        // hides its view.
        if (title.trim().equals("")) {
            titleView.setVisibility(View.GONE);
        }
        if (description.trim().equals("")) {
            descView.setVisibility(View.GONE);
        }
        // A blank icon code only hides the close icon; its icon, tint and click listener are still
        // set.
        if (config.getDialogCloseIconCode().trim().equals("")) {
            closeIcon.setVisibility(View.GONE);
        }
        closeIcon.setIcon(AppUtil.getIconFromCode(config.getDialogCloseIconCode()));
        closeIcon.setColorFilter(AppUtil.parseColor(config.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
        closeIcon.setOnClickListener(new t8(dialog, 0));
        clearIcon.setColorFilter(AppUtil.parseColor(config.getAppEnvironmentTransparentTextColor()), PorterDuff.Mode.SRC_IN);
        // INVISIBLE keeps the clear icon's space reserved in the layout, unlike GONE.
        clearIcon.setVisibility(View.INVISIBLE);
        clearIcon.setOnClickListener(new H1(searchInput, 1));
        searchInput.addTextChangedListener(new u8(dialogBuilder, clearIcon));
        dialog.setOnDismissListener(new v8(dialogBuilder));
        dialogBackground.setBackground(AppUtil.getDialogBackground(config, dialogActivity, isDark));

        GradientDrawable searchBoxDrawable = new GradientDrawable();
        searchBoxDrawable.setCornerRadius(StyleHelper.getCardRadiusPx(config));
        searchBoxDrawable.setColor(AppUtil.parseColor(config.getSpinnerSearchBoxBackground()));
        filterBox.setBackground(searchBoxDrawable);

        if (items != null) {
            if (items.size() > 0) {
                // the search box shows only for long lists
                int minItemsForSearch = AppUtil.parseIntOrDefault(15, config.getSpinnerMinimumItemsCountToShowSearchBox());
                // The threshold comes from config, with 15 passed as its default. For example,
                // with a threshold of 15, a list of 20 items shows the search box and a list of 10
                // hides it.
                if (items.size() >= minItemsForSearch) {
                    filterBox.setVisibility(View.VISIBLE);
                } else {
                    filterBox.setVisibility(View.GONE);
                }
                notFoundView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // list height in dp, kept between 112 and 360
                int listHeight = items.size() * 54;
                // At 54 dp per row, 1 item gives 54, which is raised to 112; 4 items give 216,
                // which stays; 10 items give 540, which is capped to 360 before the dp value is
                // converted to pixels.
                if (listHeight < 112) {
                    listHeight = 112;
                }
                int listHeightPx = AppUtil.dpToPx(listHeight > 360 ? 360 : listHeight);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeightPx);
                recyclerView.setLayoutParams(params);
                // The not-found view gets the same size as the list, so both take equal space in
                // the dialog.
                notFoundView.setLayoutParams(params);
                recyclerView.setLayoutManager(new LinearLayoutManager(dialogActivity));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Caching up to 500 item views keeps rows that were scrolled past instead of
                // rebinding them.
                recyclerView.setItemViewCacheSize(500);
                dialogBuilder.adapter = new SpinnerItemsAdapter(dialogBuilder.spinnerCallback, dialogBuilder.container, items,
                        rootConfig, dialogBuilder.fontHolder, dialogBuilder.activity, dialogBuilder.isDark, notFoundView, recyclerView);
                dialogBuilder.adapter.setClickCallBack(new w8(dialogBuilder, dialog));
                recyclerView.setAdapter(dialogBuilder.adapter);
            } else {
                // A non-null but empty list shows emptyListMessage, while the null branch below
                // shows the config's not-found text.
                notFoundView.setVisibility(View.VISIBLE);
                notFoundView.setText(emptyListMessage);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            notFoundView.setVisibility(View.VISIBLE);
            notFoundView.setText(texts.getNoItemFound());
            recyclerView.setVisibility(View.GONE);
        }

        if (dialog.getWindow() != null) {
            // Layout direction follows the config: "rtl" passes 1 and every other value passes 0.
            if (config.getAppLayoutsDirection().equals("rtl")) {
                SwitchDelegate.setDialogLayoutDirection(dialog, 1);
            } else {
                SwitchDelegate.setDialogLayoutDirection(dialog, 0);
            }
        }
        dialog.show();
    }

    /**
     * Returns 0 when setup has not supplied a list.
     */
    public int getItemsCount() {
        int sum = 0;
        if (items != null) {
            sum = items.size();
        }
        return sum;
    }

    /**
     * Both -2 and any real index return the title's current text; -1 returns an empty string
     * rather than the placeholder shown on screen.
     */
    public String getSelectedItemStringData() {
        if (selectedIndex == -2)
            return binding.spinnerTitle.getText().toString();
        else if (selectedIndex == -1) return "";
        else return binding.spinnerTitle.getText().toString();
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    /**
     * Accepts only indexes from 0 to items.size() - 1, and needs items to be non-null. For
     * example, with 3 items an index of 3 raises a toast and leaves both the selection and the
     * title unchanged.
     */
    public void setSelectedIndex(int itemIndex) {
        if (spinnerCallback == null) {
            AppUtil.showToast(this.context, "Please Initialize Almelix Spinner First!");
        } else {
            if (itemIndex >= 0 && itemIndex < items.size()) {
                if (selectedTextColor != 0) {
                    binding.spinnerTitle.setTextColor(selectedTextColor);
                } else {
                    SwitchDelegate.setTextColorFromConfig(appConfig, context, searchEnabled, 5, binding.spinnerTitle);
                }
                binding.spinnerTitle.setText(items.get(itemIndex));
                selectedIndex = itemIndex;
            } else {
                AppUtil.showToast(context, "Spinner Cant setSelectedIndex, out of possible range");
            }
        }
    }

    /**
     * Shows arbitrary text that is not tied to any item and sets selectedIndex to -2. As a result,
     * isSelected returns true and getSelectedItemStringData returns this text.
     */
    public void setHardCodedStringData(String nativeValue) {
        if (spinnerCallback == null) {
            AppUtil.showToast(this.context, "Please Initialize Almelix Spinner First!");
        } else {
            if (selectedTextColor != 0) {
                binding.spinnerTitle.setTextColor(selectedTextColor);
            } else {
                SwitchDelegate.setTextColorFromConfig(appConfig, context, searchEnabled, 5, binding.spinnerTitle);
            }
            binding.spinnerTitle.setText(nativeValue);
            selectedIndex = -2;
        }
    }

    /**
     * Overrides View.isSelected with the spinner's own state: true for a hard-coded value or any
     * index, and false only for -1.
     */
    @Override
    public final boolean isSelected() {
        return this.selectedIndex != -1;
    }

    /**
     * Tints both the title and the chevron. A later setSelectedIndex, setHardCodedStringData or
     * refreshTitle sets the title color again.
     */
    public void setTextColor(int color) {
        binding.spinnerTitle.setTextColor(color);
        binding.spinnerIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTypeface(Typeface typeface) {
        binding.spinnerTitle.setTypeface(typeface);
    }

    public interface SpinnerItemSelectListener {
        void onItemSelected(int index, String item);
    }
}
