/*
 * Binds fragment_menu_account_bank under a NestedScrollView root: one
 * ContactEditTextInputSelection and two ContactTextViewInputSelection views. Both inflate
 * overloads end in bind, which finds the three inputs by id in order and builds the binding only
 * when all of them exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.input.ContactEditTextInputSelection;
import com.zenrifen.core.widget.input.ContactTextViewInputSelection;

/**
 * Binds fragment_menu_account_bank: the bank-account tab of cash withdrawal: account number, bank and account type inputs.
 */
public final class FragmentMenuAccountBankBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ContactEditTextInputSelection contactEditTextInput;

    @NonNull
    public final ContactTextViewInputSelection contactTextViewInput;

    @NonNull
    public final ContactTextViewInputSelection contactSecondaryInput;

    /**
     * Field names do not match the layout ids: contactEditTextInput is edtInputAccountNo,
     * contactTextViewInput is edtInputSelectBank and contactSecondaryInput is edtInputSelectType.
     * The last two share a type, so their argument order matters.
     */
    public FragmentMenuAccountBankBinding(@NonNull NestedScrollView rootView, @NonNull ContactEditTextInputSelection contactEditTextInput, @NonNull ContactTextViewInputSelection contactTextViewInput, @NonNull ContactTextViewInputSelection contactSecondaryInput) {
        this.rootView = rootView;
        this.contactEditTextInput = contactEditTextInput;
        this.contactTextViewInput = contactTextViewInput;
        this.contactSecondaryInput = contactSecondaryInput;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuAccountBankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent by delegating to the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuAccountBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The addView below does the attaching, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_menu_account_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentMenuAccountBankBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Lookups run account number, then bank, then type. On a null, the break leaves id on
            // that view: a layout lacking edtInputSelectBank yields a message naming
            // edtInputSelectBank, and the type input is never searched.
            id = R.id.edtInputAccountNo;
            ContactEditTextInputSelection contactEditTextInput = ViewBindings.findChildViewById(rootView, id);
            if (contactEditTextInput == null) break missingId;
            id = R.id.edtInputSelectBank;
            ContactTextViewInputSelection contactTextViewInput = ViewBindings.findChildViewById(rootView, id);
            if (contactTextViewInput == null) break missingId;
            id = R.id.edtInputSelectType;
            ContactTextViewInputSelection contactSecondaryInput = ViewBindings.findChildViewById(rootView, id);
            if (contactSecondaryInput == null) break missingId;
            // The cast throws ClassCastException unless the root element is a NestedScrollView.
            return new FragmentMenuAccountBankBinding((NestedScrollView) rootView, contactEditTextInput, contactTextViewInput, contactSecondaryInput);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
