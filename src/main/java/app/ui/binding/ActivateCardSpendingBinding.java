/*
 * Holds typed references to the views of activity_activate_card_spending: the card block as its
 * own CardInfoBinding, two SwitchCompat toggles and a button. inflate creates the layout and
 * passes it to bind. bind checks the views one after another under the root and builds an
 * immutable binding only when all four are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CardInfoBinding;
import com.zenrifen.app.R;

/** View binding of the spending choice after activation: the card, the online and QR switches and the button. */
public final class ActivateCardSpendingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding, built by CardInfoBinding.bind from the included card layout.
     */
    @NonNull
    public final CardInfoBinding layoutCardInfo;

    @NonNull
    public final SwitchCompat toggleCardNotPresent;

    @NonNull
    public final SwitchCompat togglelayoutCreditLimitQr;

    @NonNull
    public final Button btnNext;

    public ActivateCardSpendingBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoBinding layoutCardInfo, @NonNull SwitchCompat toggleCardNotPresent, @NonNull SwitchCompat togglelayoutCreditLimitQr, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.layoutCardInfo = layoutCardInfo;
        this.toggleCardNotPresent = toggleCardNotPresent;
        this.togglelayoutCreditLimitQr = togglelayoutCreditLimitQr;
        this.btnNext = btnNext;
    }

    /**
     * Returns the root typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivateCardSpendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivateCardSpendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root. Attaching it to the
        // parent happens next, and only when requested.
        View root = inflater.inflate(R.layout.activity_activate_card_spending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ActivateCardSpendingBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the exception names the view that failed, not an
        // earlier one.
        int id = 0;
        id = R.id.layoutCardInfo;
        // Only the presence of the included layout is checked here. The typed views inside it are
        // resolved by CardInfoBinding.bind on the next line.
        View layoutCardInfoView = ViewBindings.findChildViewById(rootView, id);
        if (layoutCardInfoView == null) {
            throw missing(rootView, id);
        }
        CardInfoBinding layoutCardInfo = CardInfoBinding.bind(layoutCardInfoView);
        id = R.id.toggleCardNotPresent;
        SwitchCompat toggleCardNotPresent = ViewBindings.findChildViewById(rootView, id);
        if (toggleCardNotPresent == null) {
            throw missing(rootView, id);
        }
        id = R.id.togglelayoutCreditLimitQr;
        SwitchCompat togglelayoutCreditLimitQr = ViewBindings.findChildViewById(rootView, id);
        if (togglelayoutCreditLimitQr == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNext;
        Button btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
            throw missing(rootView, id);
        }
        // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
        return new ActivateCardSpendingBinding((ConstraintLayout) rootView, layoutCardInfo, toggleCardNotPresent, togglelayoutCreditLimitQr, btnNext);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Returns the exception instead of throwing it, so each call site can write throw
        // missing(...) and Java treats that branch as ending there.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
