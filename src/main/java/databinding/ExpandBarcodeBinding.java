/*
 * Binds a ConstraintLayout with a close button and a barcode image, both kept as fields. bind also
 * requires a CardView and a second image to be present but stores neither. The layout must
 * therefore keep those ids even though callers cannot reach them here. inflate creates the tree
 * and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of activity_expand_barcode.
 */
public final class ExpandBarcodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnClose;

    @NonNull
    public final AppCompatImageView ivBarcode;

    public ExpandBarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnClose, @NonNull AppCompatImageView ivBarcode) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivBarcode = ivBarcode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only provides layout params; attaching below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_expand_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ExpandBarcodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.ivBarcode;
            AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ivBarcode == null) {
                break missingId;
            }
            // Presence check only: the found CardView is discarded after the null test.
            id = R.id.cvBarcode;
            if (ViewBindings.<CardView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Also required but not stored. With all other views present and this one missing, the
            // exception names this id.
            id = R.id.ivKTCLogo;
            if (ViewBindings.<AppCompatImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Built only after all four checks pass. The root cast fails with ClassCastException
            // if the root is not a ConstraintLayout.
            return new ExpandBarcodeBinding((ConstraintLayout) rootView, btnClose, ivBarcode);
        }
        // getResourceName yields the package:type/entry form of the last id assigned.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
