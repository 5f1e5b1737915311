/*
 * Keeps typed references to a layout with label, value, unit and note texts plus a divider, so a
 * caller can fill the four texts directly; the constructor stores the views as given, and getRoot
 * returns the enclosing ConstraintLayout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** 네 개의 텍스트와 구분선을 포함하는 레이아웃. */
public final class DetailRowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * Typed as a plain View, so only generic View operations, such as changing visibility, are
   * available without a cast.
   */
  @NonNull
  public final View divider;

  public DetailRowsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView unitText, @NonNull AppCompatTextView noteText,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.noteText = noteText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
