package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons and the card details section as a nested CardInfoBinding. getRoot returns the
 * outer ConstraintLayout.
 */
public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final CardInfoBinding innerBinding;

  /**
   * firstButton and secondButton share one type, so argument order alone decides which is which.
   */
  public ButtonPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull CardInfoBinding innerBinding, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.innerBinding = innerBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
