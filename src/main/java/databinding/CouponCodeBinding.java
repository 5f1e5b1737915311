/*
 * Binds a ConstraintLayout coupon layout and keeps a copy button, a Group and a reference-id text
 * view as fields. bind checks five ids in order but keeps only three. The other two must exist or
 * binding fails, yet no field gives access to them. inflate creates the tree and hands its root to
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of fragment_coupon_code.
 */
public final class CouponCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCopy;

    /**
     * A ConstraintLayout Group, which applies visibility and elevation to the views it references
     * as one unit.
     */
    @NonNull
    public final Group gCopied;

    @NonNull
    public final AppCompatTextView tvRefId;

    public CouponCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCopy, @NonNull Group gCopied, @NonNull AppCompatTextView tvRefId) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.gCopied = gCopied;
        this.tvRefId = tvRefId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent supplies only layout params; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_coupon_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CouponCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCopy;
            AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }
            id = R.id.gCopied;
            Group gCopied = ViewBindings.findChildViewById(rootView, id);
            if (gCopied == null) {
                break missingId;
            }
            id = R.id.tvRefId;
            AppCompatTextView tvRefId = ViewBindings.findChildViewById(rootView, id);
            if (tvRefId == null) {
                break missingId;
            }
            // Checked for presence only: the result is discarded, so the layout must contain this
            // view even though the binding keeps no reference to it.
            id = R.id.tvCopied;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Same presence-only check, typed as plain View. If tvCopied was present but vDrop
            // absent, the message names vDrop.
            id = R.id.vDrop;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only after all five lookups succeed. The cast fails with ClassCastException
            // if the root is not a ConstraintLayout.
            return new CouponCodeBinding((ConstraintLayout) rootView, btnCopy, gCopied, tvRefId);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
