/*
 * Gives typed access to one gateway row: its name, its pay button, and a wallet row with balance
 * text, currency symbol, loading indicator and a link to the wallet. Both inflate overloads hand
 * the new tree to bind. bind looks up seven ids under the root in a fixed order and throws a
 * NullPointerException naming the first absent one. All seven are required, so the layout must
 * hold the wallet views for every row built from it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Binding for item_gateway: one gateway with its pay button and, for the wallet, the balance row.
 */
public final class ItemGatewayBinding implements ViewBinding {
  /**
   * getRoot returns this root. It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gatewayName;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final LinearLayout walletRow;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final ImageView walletBalanceCurrencySymbol;

  @NonNull
  public final AVLoadingIndicatorView walletBalanceLoading;

  @NonNull
  public final TextView gotoWallet;

  private ItemGatewayBinding(LinearLayout rootView, TextView gatewayName, TextView payBtn, LinearLayout walletRow, TextView walletBalance, ImageView walletBalanceCurrencySymbol, AVLoadingIndicatorView walletBalanceLoading, TextView gotoWallet) {
    this.rootView = rootView;
    this.gatewayName = gatewayName;
    this.payBtn = payBtn;
    this.walletRow = walletRow;
    this.walletBalance = walletBalance;
    this.walletBalanceCurrencySymbol = walletBalanceCurrencySymbol;
    this.walletBalanceLoading = walletBalanceLoading;
    this.gotoWallet = gotoWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload suits a row that is built standalone, with no parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the row itself. Adding the row to the parent
    // is done separately below, only on request.
    View root = inflater.inflate(R.layout.item_gateway, parent, false);
    if (attachToParent) {
      // A caller asking to attach must pass a non-null parent, otherwise this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGatewayBinding bind(@NonNull View rootView) {
    // The first absent view is named in the exception.
    int id;
    // The lookup order defines which id the error names. For example, if both wallet_balance and
    // goto_wallet are absent, the message names wallet_balance, because it is searched first.
    missingId: {
      id = R.id.gateway_name;
      TextView gatewayName = ViewBindings.findChildViewById(rootView, id);
      if (gatewayName == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.wallet_row;
      LinearLayout walletRow = ViewBindings.findChildViewById(rootView, id);
      if (walletRow == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.wallet_balance_currency_symbol;
      ImageView walletBalanceCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.wallet_balance_loading;
      AVLoadingIndicatorView walletBalanceLoading = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLoading == null) {
        break missingId;
      }

      id = R.id.goto_wallet;
      TextView gotoWallet = ViewBindings.findChildViewById(rootView, id);
      if (gotoWallet == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once all seven views have been found.
      return new ItemGatewayBinding((LinearLayout) rootView, gatewayName, payBtn, walletRow, walletBalance, walletBalanceCurrencySymbol, walletBalanceLoading, gotoWallet);
    }
    // id still holds the value of the lookup that broke the block, and it is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
