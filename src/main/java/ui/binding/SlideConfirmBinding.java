package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.SlideToConfirmButton;

import app.databinding.CardInfoBinding;

/**
 * Binding for a slide-to-confirm layout. Unlike the other bindings here, the root field is named
 * rootView, and the included card block uses app.databinding.CardInfoBinding rather than
 * InfoBinding.
 */
public final class SlideConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** Slide to confirm button widget. */
  @NonNull
  public final SlideToConfirmButton slideButton;

  /** Included card information binding. */
  @NonNull
  public final CardInfoBinding confirmInfo;

  /** Text view for the title. */
  @NonNull
  public final AppCompatTextView titleText;

  /** Text view for detailed information. */
  @NonNull
  public final AppCompatTextView detailText;

  /** Text view for the footer. */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Constructor for creating a new instance of {@link SlideConfirmBinding}.
   *
   * @param rootView     The root ConstraintLayout.
   * @param slideButton  The slide to confirm button widget.
   * @param confirmInfo  Included card information binding.
   * @param title        Text view for the title.
   * @param detail       Text view for detailed information.
   * @param footer       Text view for the footer.
   */
  public SlideConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideToConfirmButton slideButton,
      @NonNull CardInfoBinding confirmInfo,
      @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView detail,
      @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.slideButton = slideButton;
    // confirmInfo is a nested binding object, and its views are reached through it rather than
    // through fields of this class.
    this.confirmInfo = confirmInfo;
    this.titleText = title;
    this.detailText = detail;
    this.footerText = footer;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link ConstraintLayout}.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
