/*
 * Holds typed references to the views of activity_activate_card_input, so callers avoid repeated
 * lookups. inflate creates the layout and passes it to bind. bind looks up each required view
 * under the root in field order and stops at the earliest failed lookup. It builds the nested
 * expiry-field binding through DateExpiredInputBinding.bind. All references are set once in the
 * constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/** View binding of the card activation screen: the card, the expiry input, the locked-card call button. */
public final class ActivateCardInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCard;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final LinearLayout layoutInput;

    /**
     * This is a nested binding, so the expiry EditText is reached as
     * layoutDateExpired.etInputDateExpired.
     */
    @NonNull
    public final DateExpiredInputBinding layoutDateExpired;

    @NonNull
    public final AppCompatImageView ivInputDate;

    @NonNull
    public final LinearLayout layoutCardLock;

    @NonNull
    public final Button btnContact;

    @NonNull
    public final Button btnNext;

    /**
     * Stores the given views as they are and checks nothing. Code that constructs it directly must
     * pass views from the matching layout.
     */
    public ActivateCardInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCard, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNo, @NonNull LinearLayout layoutInput, @NonNull DateExpiredInputBinding layoutDateExpired, @NonNull AppCompatImageView ivInputDate, @NonNull LinearLayout layoutCardLock, @NonNull Button btnContact, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.layoutInput = layoutInput;
        this.layoutDateExpired = layoutDateExpired;
        this.ivInputDate = ivInputDate;
        this.layoutCardLock = layoutCardLock;
        this.btnContact = btnContact;
        this.btnNext = btnNext;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, which Java allows for an
     * override, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivateCardInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not turned into LayoutParams and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivateCardInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate still uses the parent to build the root's LayoutParams
        // and returns the inflated layout itself rather than the parent. Adding the root to the
        // parent happens below, and only when asked.
        View root = inflater.inflate(R.layout.activity_activate_card_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ActivateCardInputBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so missing() can name the view whose lookup just
        // failed.
        int id = 0;
        id = R.id.ivCard;
        AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
        if (ivCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCardName;
        AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
        if (tvCardName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvCardNo;
        AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
        if (tvCardNo == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutInput;
        LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
        if (layoutInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutDateExpired;
        // Fetched as a plain View because it is an included layout, and its own binding does the
        // typed lookup of the child inside it.
        View layoutDateExpiredView = ViewBindings.findChildViewById(rootView, id);
        if (layoutDateExpiredView == null) {
            throw missing(rootView, id);
        }
        // This call throws its own NullPointerException if the included layout lacks
        // etInputDateExpired. It throws a ClassCastException if the included layout's root is not
        // a LinearLayout.
        DateExpiredInputBinding layoutDateExpired = DateExpiredInputBinding.bind(layoutDateExpiredView);
        id = R.id.ivInputDate;
        AppCompatImageView ivInputDate = ViewBindings.findChildViewById(rootView, id);
        if (ivInputDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutCardLock;
        LinearLayout layoutCardLock = ViewBindings.findChildViewById(rootView, id);
        if (layoutCardLock == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnContact;
        Button btnContact = ViewBindings.findChildViewById(rootView, id);
        if (btnContact == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNext;
        Button btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
            throw missing(rootView, id);
        }
        // The cast requires the inflated root to be a ConstraintLayout. Any other root type throws
        // ClassCastException here, after all the lookups have succeeded.
        return new ActivateCardInputBinding((ConstraintLayout) rootView, ivCard, tvCardName, tvCardNo, layoutInput, layoutDateExpired, ivInputDate, layoutCardLock, btnContact, btnNext);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full name, of the form package:id/btnNext, which reads better
        // in a crash report than the raw integer.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
