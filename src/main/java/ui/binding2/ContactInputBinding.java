/*
 * Holds the views of one layout: a LinearLayout root, a submit button, an email input, phone and
 * country selectors, and a name edit text. The constructor stores the references it is given and
 * getRoot returns the root. No view is looked up by id here.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.input.ContactEditTextInputSelection;
import com.zenrifen.core.widget.input.ContactTextViewInputSelection;

public final class ContactInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ContactEditTextInputSelection emailInput;

    @NonNull
    public final ContactTextViewInputSelection phoneInput;

    @NonNull
    public final ContactTextViewInputSelection countryInput;

    @NonNull
    public final AppCompatEditText nameInput;

    /**
     * The phone and country arguments share a type, so passing them in the wrong order still
     * compiles and silently swaps phoneInput and countryInput.
     */
    public ContactInputBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
                                @NonNull ContactEditTextInputSelection emailInput, @NonNull ContactTextViewInputSelection phoneInput,
                                @NonNull ContactTextViewInputSelection countryInput, @NonNull AppCompatEditText nameInput) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.countryInput = countryInput;
        this.nameInput = nameInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
