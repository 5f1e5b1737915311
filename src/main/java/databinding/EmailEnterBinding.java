/*
 * Holds a ConstraintLayout root, a button, two text inputs and a text view, all passed into the
 * public constructor. There is no inflate or bind, so the caller finds each view, and the @NonNull
 * marks are not checked at runtime.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_email_enter: the two e-mail fields, Next and Skip.
 */
public final class EmailEnterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final AppCompatEditText etConfirmEmail;

    @NonNull
    public final AppCompatEditText etEnterEmail;

    @NonNull
    public final TextView tvSkip;

    public EmailEnterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull AppCompatEditText etConfirmEmail, @NonNull AppCompatEditText etEnterEmail, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etConfirmEmail = etConfirmEmail;
        this.etEnterEmail = etEnterEmail;
        this.tvSkip = tvSkip;
    }

    /**
     * Returns the ConstraintLayout root through the wider View type declared by ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
