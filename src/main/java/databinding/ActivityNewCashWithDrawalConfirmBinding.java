/*
 * Wraps the withdrawal confirm layout's three required children under a ConstraintLayout root.
 * bind checks the button first, then the card slider, then the details RecyclerView, and either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.SlideToConfirmButton;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * Binds activity_new_cash_with_drawal_confirm: the cash-withdrawal confirm screen: the card, the detail rows and the slide-to-confirm button.
 */
public final class ActivityNewCashWithDrawalConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SlideToConfirmButton btnConfirm;

    @NonNull
    public final CardSliderLayout cardLayout;

    @NonNull
    public final RecyclerView rvDetails;

    public ActivityNewCashWithDrawalConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToConfirmButton btnConfirm, @NonNull CardSliderLayout cardLayout, @NonNull RecyclerView rvDetails) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cardLayout = cardLayout;
        this.rvDetails = rvDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewCashWithDrawalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout params from the layout are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewCashWithDrawalConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_cash_with_drawal_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityNewCashWithDrawalConfirmBinding bind(@NonNull View rootView) {
        // Each lookup writes its id first, so the 0 is always replaced before any break and the
        // message names the failed view; e.g. rvDetails if the button and card were found.
        int id = 0;
        missingId: {
            id = R.id.btnConfirm;
            SlideToConfirmButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) break missingId;
            id = R.id.cardLayout;
            CardSliderLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) break missingId;
            id = R.id.rvDetails;
            RecyclerView rvDetails = ViewBindings.findChildViewById(rootView, id);
            if (rvDetails == null) break missingId;
            // The cast assumes a ConstraintLayout root; any other root type throws
            // ClassCastException after all lookups passed.
            return new ActivityNewCashWithDrawalConfirmBinding((ConstraintLayout) rootView, btnConfirm, cardLayout, rvDetails);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
