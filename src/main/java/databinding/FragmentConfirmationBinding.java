/*
 * Binds fragment_confirmation: the root plus ten child views covering the account, the card, three
 * LabelValueView rows and a SlideToConfirmButton. Both inflate overloads funnel into bind, which
 * checks the ten ids in a fixed order and constructs the binding only after all of them are found.
 * The public constructor skips those checks, so a caller that uses it directly must pass the right
 * views itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.LabelValueView;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * Views of fragment_confirmation: the paying account, the card, the summary rows and the slide-to-confirm button.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAccount;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvAccountNumber;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final TextView tvCardNumber;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final LabelValueView lvAccountType;

    @NonNull
    public final LabelValueView lvAccountNumber;

    @NonNull
    public final LabelValueView lvAmount;

    @NonNull
    public final SlideToConfirmButton btnConfirm;

    /**
     * Stores the views as given, by parameter position. ivAccount and ivCard share a type, and so
     * do the TextView and LabelValueView arguments, so a caller that swaps two of them compiles
     * without error.
     */
    public FragmentConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAccount, @NonNull TextView tvAccountName, @NonNull TextView tvAccountNumber, @NonNull ImageView ivCard, @NonNull TextView tvCardNumber, @NonNull TextView tvCardName, @NonNull LabelValueView lvAccountType, @NonNull LabelValueView lvAccountNumber, @NonNull LabelValueView lvAmount, @NonNull SlideToConfirmButton btnConfirm) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.tvAccountName = tvAccountName;
        this.tvAccountNumber = tvAccountNumber;
        this.ivCard = ivCard;
        this.tvCardNumber = tvCardNumber;
        this.tvCardName = tvCardName;
        this.lvAccountType = lvAccountType;
        this.lvAccountNumber = lvAccountNumber;
        this.lvAmount = lvAmount;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with no parent and attachToParent false, so
        // the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout params. The explicit
        // addView below does the attaching, and it needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on the break, it still names the view that
        // failed. Lookups go through the account, the card, the summary rows and then the button,
        // and the first null stops the scan.
        missingId: {
            id = R.id.ivAccount;
            ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivAccount == null) {
                break missingId;
            }
            id = R.id.tvAccountName;
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }
            id = R.id.tvAccountNumber;
            TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNumber == null) {
                break missingId;
            }
            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.tvCardNumber;
            TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            // lvAccountType, lvAccountNumber and lvAmount share one type, so a layout that swaps
            // their ids still binds; only a missing id is caught.
            id = R.id.lvAccountType;
            LabelValueView lvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (lvAccountType == null) {
                break missingId;
            }
            id = R.id.lvAccountNumber;
            LabelValueView lvAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (lvAccountNumber == null) {
                break missingId;
            }
            id = R.id.lvAmount;
            LabelValueView lvAmount = ViewBindings.findChildViewById(rootView, id);
            if (lvAmount == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            SlideToConfirmButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only when all ten lookups returned non-null. The cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new FragmentConfirmationBinding((ConstraintLayout) rootView, ivAccount, tvAccountName, tvAccountNumber, ivCard, tvCardNumber, tvCardName, lvAccountType, lvAccountNumber, lvAmount, btnConfirm);
        }
        // For example, if only btnConfirm is absent, nine lookups succeed and id is
        // R.id.btnConfirm at the break. The message then ends with the resource name that
        // getResourceName returns for that id.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
