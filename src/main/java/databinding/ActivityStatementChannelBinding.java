/*
 * Binds the statement-channel screen: an email text and hint, two CustomSwitch controls and a
 * submit button. The constructor is private, so instances come only from bind, whether called
 * directly or through inflate. bind looks up the five views in a fixed order and throws on the
 * first id it cannot find. getRoot returns the ConstraintLayout root the views were found under.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.CustomSwitch;

/**
 * Binds activity_statement_channel.xml: tvEmail, tvEmailHint, switchEStatement, switchHardCopy, btnSubmit.
 */
public final class ActivityStatementChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvEmail;

    @NonNull
    public final AppCompatTextView tvEmailHint;

    @NonNull
    public final CustomSwitch switchEStatement;

    @NonNull
    public final CustomSwitch switchHardCopy;

    @NonNull
    public final AppCompatButton btnSubmit;

    private ActivityStatementChannelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailHint, @NonNull CustomSwitch switchEStatement, @NonNull CustomSwitch switchHardCopy, @NonNull AppCompatButton btnSubmit) {
        this.rootView = rootView;
        this.tvEmail = tvEmail;
        this.tvEmailHint = tvEmailHint;
        this.switchEStatement = switchEStatement;
        this.switchHardCopy = switchHardCopy;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatementChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatementChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root. Attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_statement_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatementChannelBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block exists only to jump to the error path: each check breaks out with id
        // still set to the view that failed.
        missingId: {
            id = R.id.tvEmail;
            AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvEmailHint;
            AppCompatTextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailHint == null) {
                break missingId;
            }
            id = R.id.switchEStatement;
            // The assignment makes the runtime cast the found view to CustomSwitch. A view of
            // another type with this id throws ClassCastException rather than counting as missing.
            CustomSwitch switchEStatement = ViewBindings.findChildViewById(rootView, id);
            if (switchEStatement == null) {
                break missingId;
            }
            id = R.id.switchHardCopy;
            CustomSwitch switchHardCopy = ViewBindings.findChildViewById(rootView, id);
            if (switchHardCopy == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Reached only when all five views were found. The cast then needs a ConstraintLayout
            // root.
            return new ActivityStatementChannelBinding((ConstraintLayout) rootView, tvEmail, tvEmailHint, switchEStatement, switchHardCopy, btnSubmit);
        }
        // The failed id's full resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
