/*
 * Wraps the inflated confirm-email layout, exposing its two text inputs and the done button while
 * keeping the root private behind getRoot. The constructor is private, so an instance comes only
 * from the inflate overloads or bind. Each of these checks that all three views exist before
 * construction.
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
 * Binds activity_notification_confirm_email.xml: edtEmail, edtConfirmEmail, bgBtnDone.
 */
public final class ConfirmEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText edtEmail;

    @NonNull
    public final AppCompatEditText edtConfirmEmail;

    @NonNull
    public final AppCompatButton bgBtnDone;

    /**
     * Private, so every instance first passes bind's existence checks.
     */
    private ConfirmEmailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtConfirmEmail, @NonNull AppCompatButton bgBtnDone) {
        this.rootView = rootView;
        this.edtEmail = edtEmail;
        this.edtConfirmEmail = edtConfirmEmail;
        this.bgBtnDone = bgBtnDone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notification_confirm_email, parent, false);
        if (attachToParent) {
            // parent must be non-null here: with attachToParent true and a null parent, this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores the id before the lookup, so a break leaves id set to the view that
            // was not found. For example, with edtEmail present but edtConfirmEmail absent, the
            // block breaks at the second step and the message names edtConfirmEmail.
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
            id = R.id.bgBtnDone;
            AppCompatButton bgBtnDone = ViewBindings.findChildViewById(rootView, id);
            if (bgBtnDone == null) {
                break missingId;
            }
            return new ConfirmEmailBinding((LinearLayout) rootView, edtEmail, edtConfirmEmail, bgBtnDone);
        }
        // getResourceName turns the numeric id into its package:type/entry form, giving a readable
        // name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
