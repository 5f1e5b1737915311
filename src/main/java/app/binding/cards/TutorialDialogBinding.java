/*
 * Binds the tutorial overlay's layout: inflate builds it, and bind checks for its four required
 * children, wraps the two included layouts in their own bindings and exposes the rest as plain
 * views.
 */
package app.binding.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.viewbinding.IconTextItemBinding;
import com.zenrifen.app.R;

/**
 * Views of tutorial_dialog: the request/activate tutorial over the card page (the card text, a
 * copy of the banner, its shadow, and a spacer as high as the page above the banner).
 */
public final class TutorialDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IconTextItemBinding layoutCardInfo;

    /**
     * A nested binding over an included layout, built in bind from the view found under
     * layoutFeature.
     */
    @NonNull
    public final OnboardingPageBinding layoutFeature;

    @NonNull
    public final View vShadow;

    @NonNull
    public final View viewEmpty;

    public TutorialDialogBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextItemBinding layoutCardInfo, @NonNull OnboardingPageBinding layoutFeature, @NonNull View vShadow, @NonNull View viewEmpty) {
        this.rootView = rootView;
        this.layoutCardInfo = layoutCardInfo;
        this.layoutFeature = layoutFeature;
        this.vShadow = vShadow;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root; attaching,
        // when asked for, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.tutorial_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static TutorialDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutCardInfo;
            // Found as a plain View because it is the root of an included layout; it is handed to
            // that layout's own bind once all checks pass.
            View layoutCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardInfo == null) {
                break missingId;
            }
            id = R.id.layoutFeature;
            View layoutFeature = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeature == null) {
                break missingId;
            }
            id = R.id.vShadow;
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }
            id = R.id.viewEmpty;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            // The two included roots are bound only here, after all four presence checks pass, so
            // no nested binding is made for a layout that fails a check.
            return new TutorialDialogBinding((ConstraintLayout) rootView, IconTextItemBinding.bind(layoutCardInfo), OnboardingPageBinding.bind(layoutFeature), vShadow, viewEmpty);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
