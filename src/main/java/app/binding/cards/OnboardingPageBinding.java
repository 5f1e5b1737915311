/*
 * Binds an inflated ConstraintLayout that holds three image views and three text views. bind looks
 * up each required child by id in a fixed order (btnClose, btnNext, ivImage, tvButton,
 * tvDescription, tvTitle) and passes them to the constructor in that same order. The first failed
 * lookup stops the search and becomes a NullPointerException naming that id. getRoot returns the
 * root the binding was built on.
 */
package app.binding.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class OnboardingPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView nextButton;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    public OnboardingPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView nextButton,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView actionText,
            @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.imageView = imageView;
        this.actionText = actionText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be the ConstraintLayout itself; the cast at construction throws
     * ClassCastException for any other root type, and only after all six lookups have succeeded.
     */
    @NonNull
    public static OnboardingPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name
        int id;
        // id always holds the id being tried, so after a break it names the failing view. Example:
        // with tvButton and tvTitle both absent, the search stops at tvButton, tvDescription and
        // tvTitle are never tried, and only tvButton is reported.
        missingId: {
            id = R.id.btnClose;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tvButton;
            // The view with id tvButton is typed AppCompatTextView and becomes the actionText
            // field.
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The three image views share a type, so this argument order alone is what keeps
            // btnClose, btnNext and ivImage in closeButton, nextButton and imageView.
            return new OnboardingPageBinding((ConstraintLayout) rootView, closeButton, nextButton,
                    imageView, actionText, descriptionText, titleText);
        }
        // getResourceName gives the id's resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
