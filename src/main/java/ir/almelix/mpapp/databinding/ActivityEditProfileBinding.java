/*
 * Binds the views of activity_edit_profile: a container, seven EditText fields, and a save card
 * with its text and loading indicator. inflate builds the layout and passes it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind checks each required id in turn and throws
 * at once when one is missing, so a returned binding never holds a null view. The root is
 * reachable both through getRoot and through the public root field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.wang.avi.AVLoadingIndicatorView;
import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_edit_profile.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
    /**
     * Same object as root; kept private to back getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id; bind fills it with the cast root view itself.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout dataEnterRoot;

    @NonNull
    public final EditText name;

    @NonNull
    public final EditText province;

    @NonNull
    public final EditText city;

    @NonNull
    public final EditText address;

    @NonNull
    public final EditText postalCode;

    @NonNull
    public final EditText melliCode;

    @NonNull
    public final EditText creditCardNumber;

    @NonNull
    public final CardView saveCard;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final AVLoadingIndicatorView saveLoading;

    /**
     * Only bind calls this, after all eleven lookups have succeeded.
     */
    private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root, @NonNull LinearLayout dataEnterRoot, @NonNull EditText name, @NonNull EditText province, @NonNull EditText city, @NonNull EditText address, @NonNull EditText postalCode, @NonNull EditText melliCode, @NonNull EditText creditCardNumber, @NonNull CardView saveCard, @NonNull TextView saveText, @NonNull AVLoadingIndicatorView saveLoading) {
        this.rootView = rootView;
        this.root = root;
        this.dataEnterRoot = dataEnterRoot;
        this.name = name;
        this.province = province;
        this.city = city;
        this.address = address;
        this.postalCode = postalCode;
        this.melliCode = melliCode;
        this.creditCardNumber = creditCardNumber;
        this.saveCard = saveCard;
        this.saveText = saveText;
        this.saveLoading = saveLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent, so the root's layout params do not come
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater, so parent only supplies layout params
        // here. The branch below does the adding, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing, the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view lacks. */
    @NonNull
    public static ActivityEditProfileBinding bind(@NonNull View rootView) {
        // Each check throws directly instead of breaking out of a labeled block; the effect is the
        // same, because the first missing id in this order is the one reported.
        int id;
        // Lookups run in a fixed order. For example, if both city and save_text are missing, the
        // exception names city because it is checked first.
        id = R.id.data_enter_root;
        LinearLayout dataEnterRoot = ViewBindings.findChildViewById(rootView, id);
        if (dataEnterRoot == null) {
            // getResourceName turns the int id into its package:id/data_enter_root form for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.name;
        EditText name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.province;
        EditText province = ViewBindings.findChildViewById(rootView, id);
        if (province == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.city;
        EditText city = ViewBindings.findChildViewById(rootView, id);
        if (city == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.address;
        EditText address = ViewBindings.findChildViewById(rootView, id);
        if (address == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.postal_code;
        EditText postalCode = ViewBindings.findChildViewById(rootView, id);
        if (postalCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.melli_code;
        EditText melliCode = ViewBindings.findChildViewById(rootView, id);
        if (melliCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.credit_card_number;
        EditText creditCardNumber = ViewBindings.findChildViewById(rootView, id);
        if (creditCardNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.save_card;
        CardView saveCard = ViewBindings.findChildViewById(rootView, id);
        if (saveCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.save_text;
        TextView saveText = ViewBindings.findChildViewById(rootView, id);
        if (saveText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.save_loading;
        AVLoadingIndicatorView saveLoading = ViewBindings.findChildViewById(rootView, id);
        if (saveLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast to LinearLayout happens only here, so a root of another type passes every
        // lookup and then fails with ClassCastException. rootView is passed twice: once for the
        // private field and once for root.
        return new ActivityEditProfileBinding((LinearLayout) rootView, (LinearLayout) rootView, dataEnterRoot, name, province, city, address, postalCode, melliCode, creditCardNumber, saveCard, saveText, saveLoading);
    }
}
