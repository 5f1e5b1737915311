/*
 * Wraps one card-service row with two card images and two text views. inflate hands the inflated
 * root to bind, which checks the four children in order and stops at the first one absent. A
 * layout change that drops or renames an ID therefore fails here rather than later at use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.app.R;

/**
 * Views of item_card_service.
 */
public final class ItemCardServiceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind's generic lookup returns whatever view carries the ID, so a different widget type under
     * this ID fails at the assignment with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivBackgroundCard;

    @NonNull
    public final ShapeableImageView ivCard;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvCardNo;

    public ItemCardServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivBackgroundCard, @NonNull ShapeableImageView ivCard, @NonNull TextView tvCardName, @NonNull TextView tvCardNo) {
        this.rootView = rootView;
        this.ivBackgroundCard = ivBackgroundCard;
        this.ivCard = ivCard;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card_service, parent, false);
        // With attachToParent true the parent must be non-null, since the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemCardServiceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first; a null result breaks here to the throw, which
        // reports that ID.
        missingId: {
            id = R.id.ivBackgroundCard;
            ShapeableImageView ivBackgroundCard = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundCard == null) {
                break missingId;
            }
            id = R.id.ivCard;
            ShapeableImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardNo;
            TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }
            // Only reached when all four lookups returned views; the root itself must be a
            // ConstraintLayout for the cast to pass.
            return new ItemCardServiceBinding((ConstraintLayout) rootView, ivBackgroundCard, ivCard, tvCardName, tvCardNo);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
