/*
 * Gives typed access to the confirmation screen's views. inflate builds
 * activity_permanent_spending_confirmation, and bind finds the back icon, the confirm button and
 * six LabelValueView rows by id. The constructor then stores them in final fields. Only a
 * parentless inflate is offered, so this class never attaches the tree to a container itself.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.LabelValueView;

/**
 * Views of activity_permanent_spending_confirmation: the income update to confirm (PermanentSpendingConfirmationActivity).
 */
public final class ActivityPermanentSpendingConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatButton btConfirm;

    /**
     * Six LabelValueView rows start here. This class never writes to them, so their content comes
     * from the code that owns the binding.
     */
    @NonNull
    public final LabelValueView tvCardName;

    @NonNull
    public final LabelValueView tvOccupation;

    @NonNull
    public final LabelValueView tvCompanyName;

    @NonNull
    public final LabelValueView tvCompanyType;

    @NonNull
    public final LabelValueView tvBusinessType;

    @NonNull
    public final LabelValueView tvDocuments;

    public ActivityPermanentSpendingConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull AppCompatButton btConfirm, @NonNull LabelValueView tvCardName, @NonNull LabelValueView tvOccupation, @NonNull LabelValueView tvCompanyName, @NonNull LabelValueView tvCompanyType, @NonNull LabelValueView tvBusinessType, @NonNull LabelValueView tvDocuments) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.btConfirm = btConfirm;
        this.tvCardName = tvCardName;
        this.tvOccupation = tvOccupation;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyType = tvCompanyType;
        this.tvBusinessType = tvBusinessType;
        this.tvDocuments = tvDocuments;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_width and layout_height attributes are not turned into
     * LayoutParams. The container that later receives the view supplies them, for example through
     * setContentView.
     */
    @NonNull
    public static ActivityPermanentSpendingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_permanent_spending_confirmation, null, false));
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityPermanentSpendingConfirmationBinding bind(@NonNull View rootView) {
        // Declared without a value because the labeled block's first statement assigns it, so the
        // compiler accepts its use in the message. After a break it holds the id of the view that
        // was not found.
        int id;
        // Checks run in field order, and the first null ends the block. A layout missing both
        // tvOccupation and tvDocuments reports only tvOccupation.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.btConfirm;
            AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) break missingId;
            id = R.id.tvCardName;
            LabelValueView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) break missingId;
            id = R.id.tvOccupation;
            LabelValueView tvOccupation = ViewBindings.findChildViewById(rootView, id);
            if (tvOccupation == null) break missingId;
            id = R.id.tvCompanyName;
            LabelValueView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) break missingId;
            id = R.id.tvCompanyType;
            LabelValueView tvCompanyType = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyType == null) break missingId;
            id = R.id.tvBusinessType;
            LabelValueView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessType == null) break missingId;
            id = R.id.tvDocuments;
            LabelValueView tvDocuments = ViewBindings.findChildViewById(rootView, id);
            if (tvDocuments == null) break missingId;
            // The cast requires the layout's root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new ActivityPermanentSpendingConfirmationBinding((ConstraintLayout) rootView, ivBack, btConfirm, tvCardName, tvOccupation, tvCompanyName, tvCompanyType, tvBusinessType, tvDocuments);
        }
        // The resource name is fully qualified, in package:id/name form, which shows which view
        // the XML lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
