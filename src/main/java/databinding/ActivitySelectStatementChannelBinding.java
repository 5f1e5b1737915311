/*
 * Binds the statement-channel selection screen: the title, two ToggleItem rows and a confirm
 * button. The constructor is private, so instances come only from bind: either through inflate,
 * which creates the layout and passes its root on, or by calling bind on a view tree that is
 * already built. bind checks the four views in a fixed order and fails on the first id it cannot
 * find. getRoot returns the ConstraintLayout root that bind cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.setting.widget.ToggleItem;

/**
 * Binds activity_select_statement_channel.xml: tvTitle, itemEmail, itemPostalMailSms, btnConfirm.
 */
public final class ActivitySelectStatementChannelBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ToggleItem itemEmail;

    @NonNull
    public final ToggleItem itemPostalMailSms;

    @NonNull
    public final Button btnConfirm;

    private ActivitySelectStatementChannelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTitle, @NonNull ToggleItem itemEmail, @NonNull ToggleItem itemPostalMailSms, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.itemEmail = itemEmail;
        this.itemPostalMailSms = itemPostalMailSms;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectStatementChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectStatementChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build the root's layout params. Attachment happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_statement_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectStatementChannelBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order tvTitle, itemEmail, itemPostalMailSms, btnConfirm. If both
        // toggles are missing, the message names itemEmail, the first one checked.
        missingId: {
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.itemEmail;
            ToggleItem itemEmail = ViewBindings.findChildViewById(rootView, id);
            if (itemEmail == null) {
                break missingId;
            }
            id = R.id.itemPostalMailSms;
            ToggleItem itemPostalMailSms = ViewBindings.findChildViewById(rootView, id);
            if (itemPostalMailSms == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Requires the root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new ActivitySelectStatementChannelBinding((ConstraintLayout) rootView, tvTitle, itemEmail, itemPostalMailSms, btnConfirm);
        }
        // Resolves the id left by the failed lookup to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
