/*
 * Holds a section's title and subtitle texts and a divider inside a ConstraintLayout; the
 * constructor stores them as given, and getRoot returns the container.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** 두 개의 텍스트와 구분선만 있는 단순 섹션. */
public final class TitleDividerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Typed as a plain View, so only generic View calls, such as setting visibility, apply without a
   * cast.
   */
  @NonNull
  public final View divider;

  public TitleDividerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
