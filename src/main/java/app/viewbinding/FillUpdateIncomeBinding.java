/*
 * Holds the views of the income update form as final fields. There is no inflate or bind, so it is
 * built only through the constructor. Two of the inputs are ContactTextViewInputSelection widgets
 * and two are AppCompatEditText, and the step header is held as a nested StepInfoBinding rather
 * than as a view.
 */
package app.viewbinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.input.ContactTextViewInputSelection;

/**
 * Views of activity_fill_update_income that FillUpdateIncomeActivity keeps (it looks them up itself).
 */
public final class FillUpdateIncomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final ContactTextViewInputSelection edtBusinessType;

    @NonNull
    public final AppCompatEditText edtInputWorkPlace;

    @NonNull
    public final AppCompatEditText edtOccupation;

    @NonNull
    public final ContactTextViewInputSelection edtOrganizationType;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * A nested binding: its own views and root are reached through it, not through this class's
     * fields.
     */
    @NonNull
    public final StepInfoBinding layoutStep;

    /**
     * Stores all eight arguments as given, with no null check.
     */
    public FillUpdateIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext, @NonNull ContactTextViewInputSelection edtBusinessType, @NonNull AppCompatEditText edtInputWorkPlace, @NonNull AppCompatEditText edtOccupation, @NonNull ContactTextViewInputSelection edtOrganizationType, @NonNull AppCompatImageView ivBack, @NonNull StepInfoBinding layoutStep) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.edtBusinessType = edtBusinessType;
        this.edtInputWorkPlace = edtInputWorkPlace;
        this.edtOccupation = edtOccupation;
        this.edtOrganizationType = edtOrganizationType;
        this.ivBack = ivBack;
        this.layoutStep = layoutStep;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
