/*
 * Wraps an icon, a title and a description under one root ConstraintLayout.
 * DetailScrollBinding.inflate builds one from its included block by looking up ivIcon, tvTitle and
 * tvDesc inside that block.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * InfoBinding provides a safe and straightforward method
 * to access the views of its layout.
 */
public final class InfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * ivIcon, tvTitle and tvDesc are stored as icon, titleText and subtitleText.
   */
  public InfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvDesc) {
    this.root = rootView;
    this.icon = ivIcon;
    this.titleText = tvTitle;
    this.subtitleText = tvDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
