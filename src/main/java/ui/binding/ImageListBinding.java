/*
 * Carries five views of an image slider layout: a root ConstraintLayout, a frame, left and right
 * image views and a row for action icons. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final LinearLayout actionRow;

  /**
   * Constructor names follow the layout ids: flImageSlider becomes frame, ivSliderLeft and
   * ivSliderRight become iconLeft and iconRight, and llIconActionRow becomes actionRow.
   */
  public ImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImageSlider,
      @NonNull AppCompatImageView ivSliderLeft,
      @NonNull AppCompatImageView ivSliderRight,
      @NonNull LinearLayout llIconActionRow) {
    this.root = rootView;
    this.frame = flImageSlider;
    this.iconLeft = ivSliderLeft;
    this.iconRight = ivSliderRight;
    this.actionRow = llIconActionRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
