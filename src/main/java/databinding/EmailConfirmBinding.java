/*
 * Holds a LinearLayout root with a button and a text view, and is built only through the public
 * constructor since there is no inflate or bind. getRoot returns the root widened to View.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_email_confirm: the Next button and the masked e-mail.
 */
public final class EmailConfirmBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final TextView tvConfirmEmail;

    /**
     * Stores the views as given, with no lookup or null check, so callers must supply them from
     * the inflated layout.
     */
    public EmailConfirmBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNext, @NonNull TextView tvConfirmEmail) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.tvConfirmEmail = tvConfirmEmail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
