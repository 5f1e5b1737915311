/*
 * Holds the views of one layout as final fields: a ConstraintLayout root, a button, two contact
 * input selectors and a title text. The constructor only stores the references it is given, and
 * getRoot returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.input.ContactEditTextInputSelection;

public final class ContactEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ContactEditTextInputSelection firstInput;

    @NonNull
    public final ContactEditTextInputSelection secondInput;

    @NonNull
    public final AppCompatTextView titleText;

    public ContactEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                               @NonNull ContactEditTextInputSelection firstInput, @NonNull ContactEditTextInputSelection secondInput,
                               @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
