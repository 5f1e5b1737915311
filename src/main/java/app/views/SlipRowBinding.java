package app.views;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

/**
 * Holds the views of one slip row layout, all fixed at construction.
 */
public final class SlipRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final HeaderSlipView headerSlip;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ItemRowView itemRow;

  public SlipRowBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button actionButton,
      @NonNull AppCompatImageView iconView,
      @NonNull HeaderSlipView headerSlip,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull ItemRowView itemRow) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.headerSlip = headerSlip;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemRow = itemRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
