/*
 * Inflates or wraps the confirm-email screen, whose LinearLayout root holds two email edit texts
 * and a submit button. inflate builds the tree and hands it to bind. bind looks up the email
 * field, the confirmation field and then the button. It returns a binding only if all three are
 * present and otherwise throws NullPointerException.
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

/**
 * Binds activity_confirm_email.xml: edtEmail, edtConfirmEmail, btnSubmit.
 */
public final class ActivityConfirmEmailBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so the root is read only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText edtEmail;

    @NonNull
    public final AppCompatEditText edtConfirmEmail;

    @NonNull
    public final AppCompatButton btnSubmit;

    private ActivityConfirmEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtConfirmEmail, @NonNull AppCompatButton btnSubmit) {
        this.rootView = rootView;
        this.edtEmail = edtEmail;
        this.edtConfirmEmail = edtConfirmEmail;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent, while
        // parent still supplies layout params. Because addView is called on parent, it must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_confirm_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConfirmEmailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, and a failed lookup breaks out of this labeled block so
        // the code after it reports that id. Example: if edtEmail is found but edtConfirmEmail is
        // not, the message names edtConfirmEmail's full resource name, and the button is never
        // searched.
        missingId: {
            id = R.id.edtEmail;
            AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }
            id = R.id.edtConfirmEmail;
            AppCompatEditText edtConfirmEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmEmail == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the bound tree's root is not a LinearLayout.
            return new ActivityConfirmEmailBinding((LinearLayout) rootView, edtEmail, edtConfirmEmail, btnSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
