package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a root-only {@link ConstraintLayout}. This binding
 * provides access to the root view.
 */
public final class ConstraintOnlyBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * Creates the binding.
   *
   * @param root The root {@link ConstraintLayout} of the view hierarchy.
   */
  public ConstraintOnlyBinding(@NonNull ConstraintLayout root) {
    // Stored as given. Nothing here rejects null despite the annotation, so getRoot would return
    // null for a null argument.
    this.root = root;
  }

  /**
   * Returns the root view of the view hierarchy.
   *
   * @return The root {@link ConstraintLayout}.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
