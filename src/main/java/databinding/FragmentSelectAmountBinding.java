/*
 * Wraps the amount-selection layout. inflate builds it and hands the root to bind, which fetches
 * eleven children in field order. bind returns a binding that holds them with the root, or throws
 * NullPointerException naming the first one it could not find. The children are a TabLayout, an
 * AmountEditText, an AppCompatButton, and ImageViews and TextViews. The binding stores references
 * only and wires no listeners, so tab selection, amount entry and the Next click are handled by
 * the code that holds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AmountEditText;

/**
 * Views of fragment_select_amount: the paying account, the card, the amount tabs and field, the remark and Next.
 */
public final class FragmentSelectAmountBinding implements ViewBinding {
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

    /**
     * Material Components TabLayout; the binding holds it but adds no tabs.
     */
    @NonNull
    public final TabLayout tab;

    /**
     * Custom amount field; bind accepts it only if the view under R.id.amountInput has this class.
     */
    @NonNull
    public final AmountEditText amountInput;

    @NonNull
    public final ImageView ivRemark;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final AppCompatButton btnNext;

    /**
     * Public and unchecked: every argument is stored as given, so direct callers must supply
     * matching views themselves.
     */
    public FragmentSelectAmountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAccount, @NonNull TextView tvAccountName, @NonNull TextView tvAccountNumber, @NonNull ImageView ivCard, @NonNull TextView tvCardNumber, @NonNull TextView tvCardName, @NonNull TabLayout tab, @NonNull AmountEditText amountInput, @NonNull ImageView ivRemark, @NonNull TextView tvRemark, @NonNull AppCompatButton btnNext) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.tvAccountName = tvAccountName;
        this.tvAccountNumber = tvAccountNumber;
        this.ivCard = ivCard;
        this.tvCardNumber = tvCardNumber;
        this.tvCardName = tvCardName;
        this.tab = tab;
        this.amountInput = amountInput;
        this.ivRemark = ivRemark;
        this.tvRemark = tvRemark;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static FragmentSelectAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here plus addView below keep the inflated root, not the parent, as what bind
        // receives, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_select_amount, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentSelectAmountBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can read the last id tried.
        int id;
        missingId: {
            // Assigning the result to a typed local casts the found view. A view of another class
            // under this id therefore throws ClassCastException rather than taking the
            // missing-view path.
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
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }
            id = R.id.amountInput;
            AmountEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.ivRemark;
            ImageView ivRemark = ViewBindings.findChildViewById(rootView, id);
            if (ivRemark == null) {
                break missingId;
            }
            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The cast requires the root of the layout to be a ConstraintLayout.
            return new FragmentSelectAmountBinding((ConstraintLayout) rootView, ivAccount, tvAccountName, tvAccountNumber, ivCard, tvCardNumber, tvCardName, tab, amountInput, ivRemark, tvRemark, btnNext);
        }
        // Example: if only btnNext is absent, ten lookups succeed, id ends as R.id.btnNext, and
        // the message names that resource.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
