/*
 * Wraps a merchant row with a logo, a name, two connection-state texts, an arrow and a divider.
 * Every child that bind checks is also kept as a field, so each of the six lookups feeds the
 * constructor directly. bind walks them in the same order as the fields and throws, naming the
 * first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of item_merchant.
 */
public final class ItemMerchantBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivMerchantLogo;

    @NonNull
    public final AppCompatTextView tvMerchantName;

    /**
     * Connected and not-connected states use two separate text views; both must exist in the
     * layout, and this binding does not choose which one shows.
     */
    @NonNull
    public final AppCompatTextView tvMerchantConnect;

    @NonNull
    public final AppCompatTextView tvMerchantNotConnect;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Typed as plain View, so any widget with this ID satisfies the lookup.
     */
    @NonNull
    public final View vDivider;

    /**
     * The parameter order matches bind's lookup order, so the arguments line up one for one.
     */
    public ItemMerchantBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivMerchantLogo, @NonNull AppCompatTextView tvMerchantName, @NonNull AppCompatTextView tvMerchantConnect, @NonNull AppCompatTextView tvMerchantNotConnect, @NonNull AppCompatImageView ivArrow, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivMerchantLogo = ivMerchantLogo;
        this.tvMerchantName = tvMerchantName;
        this.tvMerchantConnect = tvMerchantConnect;
        this.tvMerchantNotConnect = tvMerchantNotConnect;
        this.ivArrow = ivArrow;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. Attachment, when requested, happens through
        // addView, so bind receives the row's root rather than the parent.
        View root = inflater.inflate(R.layout.item_merchant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemMerchantBinding bind(@NonNull View rootView) {
        // Every path to the throw below assigns id first, so Java's definite-assignment rule
        // accepts it without an initial value.
        int id;
        missingId: {
            id = R.id.ivMerchantLogo;
            AppCompatImageView ivMerchantLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivMerchantLogo == null) {
                break missingId;
            }
            id = R.id.tvMerchantName;
            AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantName == null) {
                break missingId;
            }
            id = R.id.tvMerchantConnect;
            AppCompatTextView tvMerchantConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantConnect == null) {
                break missingId;
            }
            id = R.id.tvMerchantNotConnect;
            AppCompatTextView tvMerchantNotConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantNotConnect == null) {
                break missingId;
            }
            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            // Example: a layout with all views but the divider passes five lookups and breaks here
            // with id set to R.id.vDivider. The thrown message then ends with that name.
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            return new ItemMerchantBinding((ConstraintLayout) rootView, ivMerchantLogo, tvMerchantName, tvMerchantConnect, tvMerchantNotConnect, ivArrow, vDivider);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
