/*
 * Inflates or wraps the contact-by-email screen. Its LinearLayout root holds an editable
 * email-address selector, two text-view selectors for type and subject, a message edit text and a
 * submit button. inflate builds the tree and passes it to bind, which searches the five views in
 * that order. bind returns a binding only if every view is found; the first absent view stops the
 * search and ends in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.input.ContactEditTextInputSelection;
import com.zenrifen.core.widget.input.ContactTextViewInputSelection;

/**
 * Binds activity_contact_email.xml: edtInputSelectEmailAddr, edtInputSelectType, edtInputSelectSubject, edtMessage, btnSubmit.
 */
public final class ActivityContactEmailBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContactEditTextInputSelection edtInputSelectEmailAddr;

    @NonNull
    public final ContactTextViewInputSelection edtInputSelectType;

    @NonNull
    public final ContactTextViewInputSelection edtInputSelectSubject;

    @NonNull
    public final AppCompatEditText edtMessage;

    @NonNull
    public final AppCompatButton btnSubmit;

    /**
     * Private, so an instance can only be obtained from bind or from the inflate overloads that
     * call it.
     */
    private ActivityContactEmailBinding(@NonNull LinearLayout rootView, @NonNull ContactEditTextInputSelection edtInputSelectEmailAddr, @NonNull ContactTextViewInputSelection edtInputSelectType, @NonNull ContactTextViewInputSelection edtInputSelectSubject, @NonNull AppCompatEditText edtMessage, @NonNull AppCompatButton btnSubmit) {
        this.rootView = rootView;
        this.edtInputSelectEmailAddr = edtInputSelectEmailAddr;
        this.edtInputSelectType = edtInputSelectType;
        this.edtInputSelectSubject = edtInputSelectSubject;
        this.edtMessage = edtMessage;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the inflated root instead of parent, so bind
        // receives the layout's own root. A non-null parent still supplies its layout params.
        // parent must be non-null if attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_contact_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactEmailBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the view being sought. Example: if
        // edtMessage is absent, three lookups succeed, btnSubmit is never searched, and the
        // message names edtMessage.
        missingId: {
            id = R.id.edtInputSelectEmailAddr;
            ContactEditTextInputSelection edtInputSelectEmailAddr = ViewBindings.findChildViewById(rootView, id);
            if (edtInputSelectEmailAddr == null) {
                break missingId;
            }
            id = R.id.edtInputSelectType;
            ContactTextViewInputSelection edtInputSelectType = ViewBindings.findChildViewById(rootView, id);
            if (edtInputSelectType == null) {
                break missingId;
            }
            id = R.id.edtInputSelectSubject;
            ContactTextViewInputSelection edtInputSelectSubject = ViewBindings.findChildViewById(rootView, id);
            if (edtInputSelectSubject == null) {
                break missingId;
            }
            id = R.id.edtMessage;
            AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtMessage == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new ActivityContactEmailBinding((LinearLayout) rootView, edtInputSelectEmailAddr, edtInputSelectType, edtInputSelectSubject, edtMessage, btnSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
