/*
 * Gives typed access to the nine views of the point-transfer input layout, including a
 * PointsTransferInputView, an AppWebView and a member-number EditText. Instances come only from
 * bind, which can be called directly or through the two inflate overloads. inflate builds the view
 * tree and can add it to a parent, then bind looks up each required child in a fixed order. bind
 * either returns the binding or throws, naming the first view it could not find. The fields are
 * final, so a binding keeps pointing at the tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AppWebView;
import com.zenrifen.core.widget.input.PointsTransferInputView;

/**
 * Views of fragment_point_transfer_input.
 */
public final class FragmentPointTransferInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvMaxPoint;
    @NonNull
    public final PointsTransferInputView ptInput;
    @NonNull
    public final TextView tvConditionTitle;
    @NonNull
    public final ConstraintLayout clCondition;
    @NonNull
    public final AppWebView tvCondition;
    @NonNull
    public final LinearLayout layoutMemberNumber;
    @NonNull
    public final EditText etMembership;
    @NonNull
    public final Button btnNext;

    /**
     * Private, so every instance is created by bind and has had all eight children checked for
     * null.
     */
    private FragmentPointTransferInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMaxPoint,
            @NonNull PointsTransferInputView ptInput, @NonNull TextView tvConditionTitle,
            @NonNull ConstraintLayout clCondition, @NonNull AppWebView tvCondition,
            @NonNull LinearLayout layoutMemberNumber, @NonNull EditText etMembership, @NonNull Button btnNext) {
        this.rootView = rootView;
        this.tvMaxPoint = tvMaxPoint;
        this.ptInput = ptInput;
        this.tvConditionTitle = tvConditionTitle;
        this.clCondition = clCondition;
        this.tvCondition = tvCondition;
        this.layoutMemberNumber = layoutMemberNumber;
        this.etMembership = etMembership;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): with no parent, the root gets no layout params
     * from a parent and is not attached.
     */
    @NonNull
    public static FragmentPointTransferInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPointTransferInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand makes the call return the inflated root rather
        // than the parent, while a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fragment_point_transfer_input, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPointTransferInputBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup returns null it still holds the id
        // that was not found.
        int id = R.id.tvMaxPoint;
        // Labeled block: break missingId skips the return and falls through to the throw below.
        missingId: {
            TextView tvMaxPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxPoint == null) break missingId;
            id = R.id.ptInput;
            PointsTransferInputView ptInput = ViewBindings.findChildViewById(rootView, id);
            if (ptInput == null) break missingId;
            id = R.id.tvConditionTitle;
            TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionTitle == null) break missingId;
            id = R.id.clCondition;
            ConstraintLayout clCondition = ViewBindings.findChildViewById(rootView, id);
            if (clCondition == null) break missingId;
            id = R.id.tvCondition;
            AppWebView tvCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvCondition == null) break missingId;
            id = R.id.layoutMemberNumber;
            LinearLayout layoutMemberNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutMemberNumber == null) break missingId;
            id = R.id.etMembership;
            EditText etMembership = ViewBindings.findChildViewById(rootView, id);
            if (etMembership == null) break missingId;
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            // The cast requires the layout root itself to be a ConstraintLayout; otherwise it
            // throws ClassCastException.
            return new FragmentPointTransferInputBinding((ConstraintLayout) rootView, tvMaxPoint, ptInput,
                    tvConditionTitle, clCondition, tvCondition, layoutMemberNumber, etMembership, btnNext);
        }
        // Example: if tvConditionTitle is absent, id is set to tvMaxPoint, then ptInput, then
        // tvConditionTitle; that third lookup returns null. The message then ends with that
        // resource's full name, of the form package:id/tvConditionTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
