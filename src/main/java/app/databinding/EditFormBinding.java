/*
 * Groups a ConstraintLayout root with an editable input and three text views so callers can read
 * and update them through final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText input;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Stores the given references as they are; nothing here checks that the views belong to
     * rootView or differ from each other.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText input,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.input = input;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the root layout, not the input field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
