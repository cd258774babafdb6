/*
 * Gives typed access to the nine views of one donate card so callers can fill it and wire its buy
 * button without repeated lookups. Both inflate overloads end in bind. bind searches the tree for
 * eight ids in a fixed order and stops at the first one it cannot find. If all are found, it wraps
 * them and the root, cast to LinearLayout, in a new instance. Otherwise it throws a
 * NullPointerException naming that id. Every field is final and set once, so a binding refers to
 * one inflated card for its whole life.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Binding for item_donate_for_purchase: one donate card with its buy button.
 */
public final class ItemDonateForPurchaseBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts it to LinearLayout only after all lookups succeed, so a
   * missing view is reported before a wrong root type would be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final IconicsImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView buyBtnCard;

  @NonNull
  public final IconicsImageView buyBtnIcon;

  @NonNull
  public final TextView buyBtnText;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView currencySymbol;

  private ItemDonateForPurchaseBinding(LinearLayout rootView, CardView card, IconicsImageView icon, TextView title, CardView buyBtnCard, IconicsImageView buyBtnIcon, TextView buyBtnText, TextView price, ImageView currencySymbol) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.title = title;
    this.buyBtnCard = buyBtnCard;
    this.buyBtnIcon = buyBtnIcon;
    this.buyBtnText = buyBtnText;
    this.price = price;
    this.currencySymbol = currencySymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonateForPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDonateForPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. The return value is then the card's own root, never the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_donate_for_purchase, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonateForPurchaseBinding bind(@NonNull View rootView) {
    // The first absent view is named in the exception.
    int id;
    // Each failed lookup breaks out past the return while id still holds the id just searched. For
    // example, if card and icon exist but title is absent, the block exits with id equal to
    // R.id.title.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      IconicsImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.buy_btn_card;
      CardView buyBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnCard == null) {
        break missingId;
      }

      id = R.id.buy_btn_icon;
      IconicsImageView buyBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnIcon == null) {
        break missingId;
      }

      id = R.id.buy_btn_text;
      TextView buyBtnText = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.currency_symbol;
      ImageView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      return new ItemDonateForPurchaseBinding((LinearLayout) rootView, card, icon, title, buyBtnCard, buyBtnIcon, buyBtnText, price, currencySymbol);
    }
    // getResourceName turns the int into its full package:type/entry name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
