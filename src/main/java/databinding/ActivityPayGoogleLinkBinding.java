/*
 * Binds the Google Pay link screen. inflate creates the layout and hands its root to bind, which
 * looks up the card section, the availability text and the two add-button images, and wraps the
 * card section in a nested CardInfoBinding. Fields are public and final, so callers reach the
 * views straight through the object, and getRoot returns the same ConstraintLayout that bind was
 * given. Any required view that is not found stops construction with an exception naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CardInfoBinding;
import com.zenrifen.app.R;

/**
 * Views of activity_pay_google_link: the card, the "already in Google Pay" note and the add buttons (Thai and English artwork).
 */
public final class ActivityPayGoogleLinkBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding over the card section. Its own views are reached through it rather than
     * through this class.
     */
    @NonNull
    public final CardInfoBinding lCardInfoSliderView;

    @NonNull
    public final AppCompatTextView tvServiceGooglePayAvailable;

    @NonNull
    public final AppCompatImageView ivServiceGooglePayAddToTh;

    @NonNull
    public final AppCompatImageView ivServiceGooglePayAddToEn;

    public ActivityPayGoogleLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoBinding lCardInfoSliderView, @NonNull AppCompatTextView tvServiceGooglePayAvailable, @NonNull AppCompatImageView ivServiceGooglePayAddToTh, @NonNull AppCompatImageView ivServiceGooglePayAddToEn) {
        this.rootView = rootView;
        this.lCardInfoSliderView = lCardInfoSliderView;
        this.tvServiceGooglePayAvailable = tvServiceGooglePayAvailable;
        this.ivServiceGooglePayAddToTh = ivServiceGooglePayAddToTh;
        this.ivServiceGooglePayAddToEn = ivServiceGooglePayAddToEn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayGoogleLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent. The root's own layout_ attributes are
        // then not turned into layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayGoogleLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root get layout params made for that
        // parent. addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_pay_google_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityPayGoogleLinkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lCardInfoSliderView;
            View lCardInfoSliderViewView = ViewBindings.findChildViewById(rootView, id);
            if (lCardInfoSliderViewView == null) {
                break missingId;
            }
            // The card section is bound as soon as it is found, so any failure inside
            // CardInfoBinding.bind surfaces before the later views are checked.
            CardInfoBinding lCardInfoSliderView = CardInfoBinding.bind(lCardInfoSliderViewView);
            id = R.id.tvServiceGooglePayAvailable;
            AppCompatTextView tvServiceGooglePayAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceGooglePayAvailable == null) {
                break missingId;
            }
            id = R.id.ivServiceGooglePayAddToTh;
            AppCompatImageView ivServiceGooglePayAddToTh = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceGooglePayAddToTh == null) {
                break missingId;
            }
            id = R.id.ivServiceGooglePayAddToEn;
            AppCompatImageView ivServiceGooglePayAddToEn = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceGooglePayAddToEn == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityPayGoogleLinkBinding((ConstraintLayout) rootView, lCardInfoSliderView, tvServiceGooglePayAvailable, ivServiceGooglePayAddToTh, ivServiceGooglePayAddToEn);
        }
        // The id left by the failed lookup is resolved to its full resource name, so the message
        // says which view is absent.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
