package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that exposes only the root {@link ConstraintLayout} of its layout.
 */
public final class ConstraintRootBinding implements ViewBinding {
  /** The root {@link ConstraintLayout} of the view. */
  @NonNull
  public final ConstraintLayout root;

  public ConstraintRootBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  /**
   * Returns the root view of the binding.
   *
   * @return The root {@link ConstraintLayout}.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
