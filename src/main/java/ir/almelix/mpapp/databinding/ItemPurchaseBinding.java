/*
 * Gives typed access to the title, price, status and date text views of one purchase row. inflate
 * creates the row and passes it to bind. bind requires the four ids in that order, throws a
 * NullPointerException naming the first absent one, and otherwise returns a binding rooted at the
 * row cast to LinearLayout.
 */
package ir.almelix.mpapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.almelix.mpapp.R;

/**
 * Binding for item_purchase: one purchase row.
 */
public final class ItemPurchaseBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind receives it as a plain View and casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView date;

  private ItemPurchaseBinding(LinearLayout rootView, TextView title, TextView price, TextView status, TextView date) {
    this.rootView = rootView;
    this.title = title;
    this.price = price;
    this.status = status;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The row is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // The first absent view is named in the exception.
    int id;
    // Breaking out with id set means, for example, that a layout lacking only date reaches the
    // throw with id equal to R.id.date.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The four lookups have all passed at this point. The root cast can still throw
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemPurchaseBinding((LinearLayout) rootView, title, price, status, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
