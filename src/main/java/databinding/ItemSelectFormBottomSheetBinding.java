/*
 * Holds a list row's root ConstraintLayout and its name text. There is no inflate or bind, so the
 * caller finds the views and passes them in.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds item_select_form_bottom_sheet.xml: tvName (SelectFormAdapter finds it and checks vSeparator).
 */
public final class ItemSelectFormBottomSheetBinding implements ViewBinding {
    /**
     * Private, so the root is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvName;

    public ItemSelectFormBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
