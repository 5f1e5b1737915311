/*
 * Inflates activity_upload_update_income and binds a step block, a back image and a next button
 * found under its root. The step block is a plain View wrapped by StepInfoBinding.bind, so its
 * inner views are reached through layoutStep. bind checks the three ids in a fixed order and
 * throws a NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.viewbinding.StepInfoBinding;
import com.zenrifen.app.R;

/**
 * Views of activity_upload_update_income: the steps, back and next; the two document sections go into flSalary and flStatement (UploadUpdateIncomeActivity).
 */
public final class ActivityUploadUpdateIncomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StepInfoBinding layoutStep;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatButton btnNext;

    public ActivityUploadUpdateIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull StepInfoBinding layoutStep, @NonNull AppCompatImageView ivBack, @NonNull AppCompatButton btnNext) {
        this.rootView = rootView;
        this.layoutStep = layoutStep;
        this.ivBack = ivBack;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUploadUpdateIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Only this no-parent form exists here: the root gets no container layout params and is
        // left for the caller to attach.
        return bind(inflater.inflate(R.layout.activity_upload_update_income, null, false));
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityUploadUpdateIncomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, on a break, it names the failed view: with
        // layoutStep and ivBack found but btnNext absent, id is R.id.btnNext.
        int id;
        missingId: {
            id = R.id.layoutStep;
            View layoutStep = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep == null) break missingId;
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            // The cast needs a ConstraintLayout root, else ClassCastException;
            // StepInfoBinding.bind runs only after all three lookups succeed.
            return new ActivityUploadUpdateIncomeBinding((ConstraintLayout) rootView, StepInfoBinding.bind(layoutStep), ivBack, btnNext);
        }
        // Reached only through a break; getResourceName turns the int id into its readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
