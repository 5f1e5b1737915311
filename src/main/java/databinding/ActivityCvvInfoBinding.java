/*
 * Inflates or wraps the CVV-info screen, whose ConstraintLayout root holds a CardInfoDetailsView
 * and a done button. inflate builds the tree and passes it to bind. bind finds cvvView and then
 * btnDone, and builds the binding only if both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.cardinfo.widget.CardInfoDetailsView;

/**
 * Views of activity_cvv_info: the CVV row and the done button.
 */
public final class ActivityCvvInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardInfoDetailsView cvvView;

    @NonNull
    public final Button btnDone;

    /**
     * Public, so callers holding both views can build a binding directly and bypass the lookups in
     * bind.
     */
    public ActivityCvvInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoDetailsView cvvView, @NonNull Button btnDone) {
        this.rootView = rootView;
        this.cvvView = cvvView;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCvvInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCvvInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout root for bind instead of parent.
        // parent supplies layout params when given and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_cvv_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityCvvInfoBinding bind(@NonNull View rootView) {
        int id;
        // If cvvView is absent, the break happens at once with id still R.id.cvvView, so btnDone
        // is never searched. If only btnDone is absent, id has already moved on and the message
        // names btnDone.
        missingId: {
            id = R.id.cvvView;
            CardInfoDetailsView cvvView = ViewBindings.findChildViewById(rootView, id);
            if (cvvView == null) {
                break missingId;
            }
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            return new ActivityCvvInfoBinding((ConstraintLayout) rootView, cvvView, btnDone);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
