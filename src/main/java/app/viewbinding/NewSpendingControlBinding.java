/*
 * Gives typed access to the spending-limit screen. inflate builds activity_new_spending_control,
 * and bind walks its children by id. Four included sub-layouts are found as plain views, and each
 * becomes its own SliderAmountBinding; the card block becomes a CardInfoBinding. All of these go
 * to the constructor, which keeps the nested bindings next to the button, text and divider views,
 * and getRoot returns the top ConstraintLayout.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CardInfoBinding;
import com.zenrifen.app.R;

/** View binding of the spending-limit screen (NewSpendingControlActivity): the card, the total and online limit sliders and Confirm. */
public final class NewSpendingControlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding of an included slider. Its inner views are reached through it.
     */
    @NonNull
    public final SliderAmountBinding amountLimitCnp;

    @NonNull
    public final SliderAmountBinding amountLimitCtl;

    @NonNull
    public final AppCompatButton btConfirm;

    @NonNull
    public final CardInfoBinding clCardInfo;

    @NonNull
    public final SliderAmountBinding numberLimit;

    @NonNull
    public final SliderAmountBinding singleLimit;

    @NonNull
    public final TextView tvTotalSpending;

    /**
     * Required like every other view: if the layout drops vDivider2, bind throws.
     */
    @NonNull
    public final View vDivider2;

    public NewSpendingControlBinding(@NonNull ConstraintLayout rootView, @NonNull SliderAmountBinding amountLimitCnp, @NonNull SliderAmountBinding amountLimitCtl, @NonNull AppCompatButton btConfirm, @NonNull CardInfoBinding clCardInfo, @NonNull SliderAmountBinding numberLimit, @NonNull SliderAmountBinding singleLimit, @NonNull TextView tvTotalSpending, @NonNull View vDivider2) {
        this.rootView = rootView;
        this.amountLimitCnp = amountLimitCnp;
        this.amountLimitCtl = amountLimitCtl;
        this.btConfirm = btConfirm;
        this.clCardInfo = clCardInfo;
        this.numberLimit = numberLimit;
        this.singleLimit = singleLimit;
        this.tvTotalSpending = tvTotalSpending;
        this.vDivider2 = vDivider2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSpendingControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSpendingControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. With attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_new_spending_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static NewSpendingControlBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that missing() can name the view that was not found. The
        // initial 0 is overwritten at once.
        int id = 0;
        id = R.id.amountLimitCnp;
        // The include is first found by its id as a plain View, so a missing include is reported
        // by name before any nested binding runs.
        View amountLimitCnpView = ViewBindings.findChildViewById(rootView, id);
        if (amountLimitCnpView == null) {
            throw missing(rootView, id);
        }
        // Binding the include's contents is left to SliderAmountBinding.bind, which receives the
        // include's root.
        SliderAmountBinding amountLimitCnp = SliderAmountBinding.bind(amountLimitCnpView);
        id = R.id.amountLimitCtl;
        View amountLimitCtlView = ViewBindings.findChildViewById(rootView, id);
        if (amountLimitCtlView == null) {
            throw missing(rootView, id);
        }
        SliderAmountBinding amountLimitCtl = SliderAmountBinding.bind(amountLimitCtlView);
        id = R.id.btConfirm;
        AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btConfirm == null) {
            throw missing(rootView, id);
        }
        id = R.id.clCardInfo;
        View clCardInfoView = ViewBindings.findChildViewById(rootView, id);
        if (clCardInfoView == null) {
            throw missing(rootView, id);
        }
        CardInfoBinding clCardInfo = CardInfoBinding.bind(clCardInfoView);
        id = R.id.numberLimit;
        View numberLimitView = ViewBindings.findChildViewById(rootView, id);
        if (numberLimitView == null) {
            throw missing(rootView, id);
        }
        SliderAmountBinding numberLimit = SliderAmountBinding.bind(numberLimitView);
        id = R.id.singleLimit;
        View singleLimitView = ViewBindings.findChildViewById(rootView, id);
        if (singleLimitView == null) {
            throw missing(rootView, id);
        }
        SliderAmountBinding singleLimit = SliderAmountBinding.bind(singleLimitView);
        id = R.id.tvTotalSpending;
        TextView tvTotalSpending = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalSpending == null) {
            throw missing(rootView, id);
        }
        id = R.id.vDivider2;
        View vDivider2 = ViewBindings.findChildViewById(rootView, id);
        if (vDivider2 == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException when the root of the given tree is not a
        // ConstraintLayout.
        return new NewSpendingControlBinding((ConstraintLayout) rootView, amountLimitCnp, amountLimitCtl, btConfirm, clCardInfo, numberLimit, singleLimit, tvTotalSpending, vDivider2);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw missing(...).
     * That lets the compiler see that the branch ends there.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
