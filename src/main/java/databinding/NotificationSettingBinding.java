/*
 * Inflates or wraps the notification settings screen and holds its three switches, four labels, a
 * constraint Group and the save button. Both inflate methods end in bind. bind looks up nine views
 * in a fixed order, stops at the first one absent and throws a NullPointerException with that
 * view's resource name. Only bind calls the private constructor, so every instance has all nine
 * views non-null and a ConstraintLayout root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.CustomSwitch;

/**
 * Binds activity_notification_setting.xml: switchEmail, tvEmail, tvEmailHint, tvEmailNote, switchSpending, switchDueDate, tvDueDateBefore, gNotificationPeriod, btnSave.
 */
public final class NotificationSettingBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so the root is only reachable through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomSwitch switchEmail;

    @NonNull
    public final AppCompatTextView tvEmail;

    @NonNull
    public final AppCompatTextView tvEmailHint;

    @NonNull
    public final AppCompatTextView tvEmailNote;

    @NonNull
    public final CustomSwitch switchSpending;

    @NonNull
    public final CustomSwitch switchDueDate;

    @NonNull
    public final AppCompatTextView tvDueDateBefore;

    /**
     * A constraint Group is a helper that sets the visibility of the views it references. It is
     * found and kept here like any other child.
     */
    @NonNull
    public final Group gNotificationPeriod;

    @NonNull
    public final AppCompatButton btnSave;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private NotificationSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CustomSwitch switchEmail, @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvEmailHint, @NonNull AppCompatTextView tvEmailNote, @NonNull CustomSwitch switchSpending, @NonNull CustomSwitch switchDueDate, @NonNull AppCompatTextView tvDueDateBefore, @NonNull Group gNotificationPeriod, @NonNull AppCompatButton btnSave) {
        this.rootView = rootView;
        this.switchEmail = switchEmail;
        this.tvEmail = tvEmail;
        this.tvEmailHint = tvEmailHint;
        this.tvEmailNote = tvEmailNote;
        this.switchSpending = switchSpending;
        this.switchDueDate = switchDueDate;
        this.tvDueDateBefore = tvDueDateBefore;
        this.gNotificationPeriod = gNotificationPeriod;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here. The root is added below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingBinding bind(@NonNull View rootView) {
        // id is assigned before every break, so when the block is left early it holds the id of
        // the view that was not found.
        int id;
        missingId: {
            id = R.id.switchEmail;
            CustomSwitch switchEmail = ViewBindings.findChildViewById(rootView, id);
            if (switchEmail == null) {
                break missingId;
            }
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
            id = R.id.tvEmailNote;
            AppCompatTextView tvEmailNote = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailNote == null) {
                break missingId;
            }
            id = R.id.switchSpending;
            CustomSwitch switchSpending = ViewBindings.findChildViewById(rootView, id);
            if (switchSpending == null) {
                break missingId;
            }
            id = R.id.switchDueDate;
            CustomSwitch switchDueDate = ViewBindings.findChildViewById(rootView, id);
            if (switchDueDate == null) {
                break missingId;
            }
            id = R.id.tvDueDateBefore;
            AppCompatTextView tvDueDateBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvDueDateBefore == null) {
                break missingId;
            }
            // For example, if every view up to tvDueDateBefore is found but gNotificationPeriod is
            // not, the break leaves id at R.id.gNotificationPeriod and the exception message
            // carries that resource name. btnSave is then never looked up.
            id = R.id.gNotificationPeriod;
            Group gNotificationPeriod = ViewBindings.findChildViewById(rootView, id);
            if (gNotificationPeriod == null) {
                break missingId;
            }
            id = R.id.btnSave;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            // The root cast happens only after all nine lookups succeed, so a missing view is
            // reported before a wrong root type.
            return new NotificationSettingBinding((ConstraintLayout) rootView, switchEmail, tvEmail, tvEmailHint, tvEmailNote, switchSpending, switchDueDate, tvDueDateBefore, gNotificationPeriod, btnSave);
        }
        // getResourceName gives the full package:type/entry name of id, which becomes the tail of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
