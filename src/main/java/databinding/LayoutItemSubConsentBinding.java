/*
 * Holds a ConstraintLayout root, a RadioGroup and a text view supplied by the caller; no lookup or
 * inflation happens here, so the caller must find the views and pass them to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one layout_item_sub_consent row: the accept/decline radio group and the question text.
 */
public final class LayoutItemSubConsentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup radioTermsButton;

    @NonNull
    public final AppCompatTextView tvSubConsent;

    public LayoutItemSubConsentBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioTermsButton, @NonNull AppCompatTextView tvSubConsent) {
        this.rootView = rootView;
        this.radioTermsButton = radioTermsButton;
        this.tvSubConsent = tvSubConsent;
    }

    /**
     * Returns the root as a plain View, so callers that need the ConstraintLayout use the rootView
     * field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
