/*
 * Holds typed references to the views of the error bottom sheet, so callers reach them without id
 * lookups. inflate builds R.layout.error_bottom_sheet, optionally attaches it, and hands the root
 * to bind. bind finds each required child by id and calls the constructor only once every lookup
 * has succeeded, so a binding built by bind carries all nine child references. The fields are
 * final and set once, and nothing in the class changes them afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds error_bottom_sheet: the shared error sheet: close bar, banner or icon, title, message and two buttons.
 */
public final class ErrorBottomSheetBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the very view that was passed to bind.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final AppCompatTextView btnNegative;

    @NonNull
    public final AppCompatButton btnPositive;

    /**
     * Container of the close bar; btnClose is looked up from the sheet root, not from inside this
     * container.
     */
    @NonNull
    public final ConstraintLayout clToolbar;

    @NonNull
    public final CardView cvBanner;

    @NonNull
    public final AppCompatImageView ivBanner;

    @NonNull
    public final AppCompatImageView ivError;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the references as given with no checks, since NonNull is not enforced at run time;
     * bind is the route that ensures each view exists.
     */
    public ErrorBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView btnNegative, @NonNull AppCompatButton btnPositive, @NonNull ConstraintLayout clToolbar, @NonNull CardView cvBanner, @NonNull AppCompatImageView ivBanner, @NonNull AppCompatImageView ivError, @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.clToolbar = clToolbar;
        this.cvBanner = cvBanner;
        this.ivBanner = ivBanner;
        this.ivError = ivError;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout's root layout_* attributes get no parent LayoutParams,
        // and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true the inflater would
        // return parent instead of the layout's own root. Here parent only supplies LayoutParams,
        // and addView below does the attaching.
        View root = inflater.inflate(R.layout.error_bottom_sheet, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
        // called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ErrorBottomSheetBinding bind(@NonNull View rootView) {
        // Tracks the id under test; a failed lookup breaks out with id still set to that view's
        // id, for the error message.
        int id = 0;
        // Each break skips the return and lands on the throw; lookups run in field order, so the
        // first absent view is the one reported.
        missingId: {
            id = R.id.btnClose;
            // findChildViewById searches the root's descendants, not the root itself, and yields
            // null when no view has the id.
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.btnNegative;
            AppCompatTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) break missingId;
            id = R.id.btnPositive;
            AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) break missingId;
            id = R.id.clToolbar;
            ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
            if (clToolbar == null) break missingId;
            id = R.id.cvBanner;
            CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
            if (cvBanner == null) break missingId;
            id = R.id.ivBanner;
            AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) break missingId;
            id = R.id.ivError;
            AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) break missingId;
            id = R.id.tvSubTitle;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) break missingId;
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new ErrorBottomSheetBinding((LinearLayout) rootView, btnClose, btnNegative, btnPositive, clToolbar, cvBanner, ivBanner, ivError, tvSubTitle, tvTitle);
        }
        // getResourceName gives the package:id/entry form. For example, if btnClose and
        // btnNegative are found but btnPositive is not, the message ends in id/btnPositive.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
