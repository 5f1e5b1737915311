/*
 * Holds typed references to the add-account layout's root and its four required views. Both
 * inflate overloads end in bind, which looks each view up by id. bind either returns a binding
 * with every field set or throws, so a binding never exists with a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_add_account: adding a receiving bank account: bank, account type and number, and a confirm button.
 */
public final class ActivityAddAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btConfirm;

    @NonNull
    public final AppCompatEditText etvAccountNo;

    @NonNull
    public final AppCompatTextView tvAccountType;

    @NonNull
    public final AppCompatTextView tvBankName;

    /**
     * Takes the views as already found; bind is the path that checks them first.
     */
    public ActivityAddAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btConfirm, @NonNull AppCompatEditText etvAccountNo, @NonNull AppCompatTextView tvAccountType, @NonNull AppCompatTextView tvBankName) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.etvAccountNo = etvAccountNo;
        this.tvAccountType = tvAccountType;
        this.tvBankName = tvBankName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only supplies layout params; attaching is done
        // below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityAddAccountBinding bind(@NonNull View rootView) {
        // id is set to each view's id just before its lookup, so after a break it names the view
        // that was missing; for example, if tvAccountType is absent, the message names
        // R.id.tvAccountType and tvBankName is never looked up.
        int id = 0;
        missingId: {
            id = R.id.btConfirm;
            AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) break missingId;
            id = R.id.etvAccountNo;
            AppCompatEditText etvAccountNo = ViewBindings.findChildViewById(rootView, id);
            if (etvAccountNo == null) break missingId;
            id = R.id.tvAccountType;
            AppCompatTextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountType == null) break missingId;
            id = R.id.tvBankName;
            AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) break missingId;
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with ClassCastException.
            return new ActivityAddAccountBinding((ConstraintLayout) rootView, btConfirm, etvAccountNo, tvAccountType, tvBankName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
