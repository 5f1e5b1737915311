/*
 * Holds the views of a slip list layout: a root ConstraintLayout, an action button, a slip header,
 * an icon, a list and two text views. The constructor fills every field once, and getRoot returns
 * the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.HeaderSlipView;

public final class SlipListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final HeaderSlipView header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The two text views arrive as tvNoResultFound and tvNoResultFoundDesc and are kept as titleText
   * and subtitleText. button is kept as actionButton. Both text views share a type, so swapping
   * them would compile unnoticed.
   */
  public SlipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button,
      @NonNull HeaderSlipView header,
      @NonNull AppCompatImageView icon,
      @NonNull RecyclerView list,
      @NonNull AppCompatTextView tvNoResultFound,
      @NonNull AppCompatTextView tvNoResultFoundDesc) {
    this.root = rootView;
    this.actionButton = button;
    this.header = header;
    this.icon = icon;
    this.list = list;
    this.titleText = tvNoResultFound;
    this.subtitleText = tvNoResultFoundDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
