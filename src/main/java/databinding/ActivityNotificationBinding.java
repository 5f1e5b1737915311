/*
 * Inflates or wraps the notification settings screen. It exposes an included toolbar, two
 * switches, a period text with its icon, a confirm button and a plain View next to the
 * ConstraintLayout root. The constructor is private, so instances come only from inflate or bind.
 * inflate creates the tree and passes it to bind, which finds the seven children in a fixed order,
 * wraps the toolbar in its own binding and then builds the instance. The first missing child ends
 * the search with a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ToolbarDialogBinding;
import com.zenrifen.app.R;

/**
 * Binds activity_setting_notification.xml: successToolbarDialog, swNotificationBenefit, swTransaction, edtPeriod, ivDueDate, btnConfirm, viewBlockUi.
 */
public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a nested binding, so the toolbar's own views are reached through this field.
     */
    @NonNull
    public final ToolbarDialogBinding successToolbarDialog;

    @NonNull
    public final SwitchCompat swNotificationBenefit;

    @NonNull
    public final SwitchCompat swTransaction;

    @NonNull
    public final AppCompatTextView edtPeriod;

    @NonNull
    public final AppCompatImageView ivDueDate;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final View viewBlockUi;

    /**
     * Private, so every instance has passed bind's lookups; nothing here checks the references
     * again.
     */
    private ActivityNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarDialogBinding successToolbarDialog, @NonNull SwitchCompat swNotificationBenefit, @NonNull SwitchCompat swTransaction, @NonNull AppCompatTextView edtPeriod, @NonNull AppCompatImageView ivDueDate, @NonNull AppCompatButton btnConfirm, @NonNull View viewBlockUi) {
        this.rootView = rootView;
        this.successToolbarDialog = successToolbarDialog;
        this.swNotificationBenefit = swNotificationBenefit;
        this.swTransaction = swTransaction;
        this.edtPeriod = edtPeriod;
        this.ivDueDate = ivDueDate;
        this.btnConfirm = btnConfirm;
        this.viewBlockUi = viewBlockUi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching while the parent still lends layout params. The
        // addView below attaches instead and fails if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_setting_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the block it holds the missing
        // view's id; e.g. if both switches are found but edtPeriod is not, the message names
        // edtPeriod.
        int id;
        missingId: {
            id = R.id.successToolbarDialog;
            View successToolbarDialogView = ViewBindings.findChildViewById(rootView, id);
            if (successToolbarDialogView == null) {
                break missingId;
            }
            // The toolbar view is wrapped right away, before the remaining six lookups run.
            ToolbarDialogBinding successToolbarDialog = ToolbarDialogBinding.bind(successToolbarDialogView);
            id = R.id.swNotificationBenefit;
            SwitchCompat swNotificationBenefit = ViewBindings.findChildViewById(rootView, id);
            if (swNotificationBenefit == null) {
                break missingId;
            }
            id = R.id.swTransaction;
            SwitchCompat swTransaction = ViewBindings.findChildViewById(rootView, id);
            if (swTransaction == null) {
                break missingId;
            }
            id = R.id.edtPeriod;
            AppCompatTextView edtPeriod = ViewBindings.findChildViewById(rootView, id);
            if (edtPeriod == null) {
                break missingId;
            }
            id = R.id.ivDueDate;
            AppCompatImageView ivDueDate = ViewBindings.findChildViewById(rootView, id);
            if (ivDueDate == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.viewBlockUi;
            View viewBlockUi = ViewBindings.findChildViewById(rootView, id);
            if (viewBlockUi == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new ActivityNotificationBinding((ConstraintLayout) rootView, successToolbarDialog, swNotificationBenefit, swTransaction, edtPeriod, ivDueDate, btnConfirm, viewBlockUi);
        }
        // The resource name of the last attempted id becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
