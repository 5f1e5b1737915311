package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AmountEditText;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * CardSliderBinding provides a straightforward and null-safe way to
 * access the UI components of its layout.
 */
public final class CardSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardSliderLayout cardSlider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * continueButton is stored as button, clCardSlider as container, tvTitle as labelText and
   * tvFooterHint as footerText. rootView and clCardSlider are both ConstraintLayout, so swapping
   * them compiles but makes getRoot return the other layout.
   */
  public CardSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountEditText amountInput,
      @NonNull AppCompatButton continueButton,
      @NonNull CardSliderLayout cardSlider,
      @NonNull ConstraintLayout clCardSlider,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvFooterHint) {
    this.root = rootView;
    this.amountInput = amountInput;
    this.button = continueButton;
    this.cardSlider = cardSlider;
    this.container = clCardSlider;
    this.labelText = tvTitle;
    this.footerText = tvFooterHint;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
