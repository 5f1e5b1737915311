/*
 * Holds the row's root layout with its checkbox and name text so callers can reach them through
 * fields. The class finds nothing itself, so the caller must look up the views and pass them to
 * the constructor.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds item_app_security (AppSecurityListAdapter looks its views up itself): the checkbox and the app
 * name of one row.
 */
public final class ItemAppSecurityBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, unlike the two public child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final AppCompatTextView tvName;

    public ItemAppSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkbox,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
