/*
 * Gives typed access to the views of one reward row: bind wraps a row root that is already
 * inflated, the private constructor finds each child by id once, and callers then read the public
 * fields and getRoot instead of searching the view tree again.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.app.R;

/**
 * Binds one reward row of the point-redemption list (layout item_point_sub_category_redeem).
 */
public final class SubCategoryItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach the row root through getRoot, which returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivCouponOut;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final LinearLayout layoutPoints;

  @NonNull
  public final AppCompatTextView tvPointStart;

  @NonNull
  public final AppCompatTextView tvTotalPoint;

  @NonNull
  public final AppCompatTextView tvUnitPoint;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvTotalCredit;

  @NonNull
  public final AppCompatTextView tvUnitCredit;

  /**
   * Each lookup searches the root's subtree by id while the binding is built, so a row must be
   * bound after its layout is inflated; the fields then stay fixed for the life of this binding.
   */
  private SubCategoryItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivLogo = rootView.findViewById(R.id.ivLogo);
    this.ivCouponOut = rootView.findViewById(R.id.ivCouponOut);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.tvDescription = rootView.findViewById(R.id.tvDescription);
    this.layoutPoints = rootView.findViewById(R.id.layoutPoints);
    this.tvPointStart = rootView.findViewById(R.id.tvPointStart);
    this.tvTotalPoint = rootView.findViewById(R.id.tvTotalPoint);
    this.tvUnitPoint = rootView.findViewById(R.id.tvUnitPoint);
    this.tvSign = rootView.findViewById(R.id.tvSign);
    this.tvTotalCredit = rootView.findViewById(R.id.tvTotalCredit);
    this.tvUnitCredit = rootView.findViewById(R.id.tvUnitCredit);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCategoryItemBinding bind(@NonNull View rootView) {
    // The cast needs a ConstraintLayout root; any other view type throws ClassCastException before
    // any lookup runs.
    return new SubCategoryItemBinding((ConstraintLayout) rootView);
  }
}
