package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root ConstraintLayout. No child view is reachable through this binding.
 */
public final class WrapperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public WrapperBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoBinding cardInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
