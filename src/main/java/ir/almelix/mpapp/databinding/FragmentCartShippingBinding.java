/*
 * Binds the shipping step layout. It exposes a read-only address box with province, city, address,
 * receiver, phone and postal code values; a form with matching input fields and a submit control;
 * and the shipping cost, the total and a next control. All lookups run in the private constructor
 * through find, in the order the fields are assigned, so the first absent id in that order is the
 * one named in the exception. bind is the only code that constructs the binding; the inflate
 * overloads just create the tree and optionally attach it.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.almelix.mpapp.R;

/**
 * Binding for fragment_cart_shipping: the shipping address (shown, or entered in the form) and the cost summary.
 */
public final class FragmentCartShippingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView infoAddressBox;

  @NonNull
  public final LinearLayout addressBox;

  @NonNull
  public final TextView provinceData;

  @NonNull
  public final TextView cityData;

  @NonNull
  public final TextView addressData;

  @NonNull
  public final TextView receiverData;

  @NonNull
  public final TextView phoneData;

  @NonNull
  public final TextView postalCodeData;

  @NonNull
  public final TextView addressChangesBtnText;

  @NonNull
  public final LinearLayout addressForm;

  @NonNull
  public final EditText provinceInput;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText receiverInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText postalCodeInput;

  @NonNull
  public final TextView submitAddressBtn;

  @NonNull
  public final TextView shippingCost;

  @NonNull
  public final TextView summaryTotal;

  @NonNull
  public final TextView gotoNext;

  private FragmentCartShippingBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // The lookup order matters for error reporting. For example, if both address_box and
    // address_form are missing, the exception names address_box because it is searched first.
    this.root = find(rootView, R.id.root);
    this.infoAddressBox = find(rootView, R.id.info_address_box);
    // addressBox and addressForm are separate containers, each resolved on its own; neither lookup
    // depends on the other.
    this.addressBox = find(rootView, R.id.address_box);
    this.provinceData = find(rootView, R.id.province_data);
    this.cityData = find(rootView, R.id.city_data);
    this.addressData = find(rootView, R.id.address_data);
    this.receiverData = find(rootView, R.id.receiver_data);
    this.phoneData = find(rootView, R.id.phone_data);
    this.postalCodeData = find(rootView, R.id.postal_code_data);
    this.addressChangesBtnText = find(rootView, R.id.address_changes_btn_text);
    this.addressForm = find(rootView, R.id.address_form);
    // Each input field here is a distinct view from its matching data text view above, with its
    // own id.
    this.provinceInput = find(rootView, R.id.province_input);
    this.cityInput = find(rootView, R.id.city_input);
    this.addressInput = find(rootView, R.id.address_input);
    this.receiverInput = find(rootView, R.id.receiver_input);
    this.phoneInput = find(rootView, R.id.phone_input);
    this.postalCodeInput = find(rootView, R.id.postal_code_input);
    this.submitAddressBtn = find(rootView, R.id.submit_address_btn);
    this.shippingCost = find(rootView, R.id.shipping_cost);
    this.summaryTotal = find(rootView, R.id.summary_total);
    // This is the last lookup, so reaching the end of the constructor means every field above is
    // non-null.
    this.gotoNext = find(rootView, R.id.goto_next);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, so the tree is attached
    // below only on request.
    View root = inflater.inflate(R.layout.fragment_cart_shipping, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartShippingBinding bind(@NonNull View rootView) {
    // The LinearLayout cast happens before the constructor runs, so a wrong root type throws
    // ClassCastException ahead of any missing-id error.
    return new FragmentCartShippingBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    // findViewById checks rootView's own id first, then searches its descendants.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // This cast is unchecked; a view of the wrong class surfaces as ClassCastException at the
    // constructor's field assignment.
    return (V) view;
  }
}
