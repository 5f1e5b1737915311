/*
 * Holds a ConstraintLayout root with one image view and three text views, giving callers fixed
 * field references to each.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Only assigns the arguments; the three text views share one type, so their argument order is
     * the only thing deciding which field gets which view.
     */
    public InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the layout passed as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
