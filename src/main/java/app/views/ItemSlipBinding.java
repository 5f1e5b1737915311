/*
 * View binding for an item slip layout that keeps only the root ConstraintLayout; the other views
 * passed to the constructor are accepted but not stored.
 */
package app.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

public final class ItemSlipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemSlipBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView,
      @NonNull HeaderSlipView headerSlip,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText,
      @NonNull ItemRowView itemRow) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same layout object that was given to the constructor.
    return rootView;
  }
}
