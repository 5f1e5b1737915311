/*
 * View binding for the slip row layout that inflates it and resolves every required child view by
 * id, failing fast if one is absent. Both inflate overloads end in bind, which returns a binding
 * holding direct references to the root and its children.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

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

  @NonNull
  public static SlipRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlipRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies layout params and the adding is
    // done below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.slip_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first required view that the layout lacks. */
  @NonNull
  public static SlipRowBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so breaking out of the labeled block leaves id holding
    // the view that was not found.
    int id;
    missingId: {
      // Checks run in a fixed order and stop at the first gap: if actionButton and iconView exist
      // but headerSlip does not, id holds R.id.headerSlip and the later views are never looked up.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.headerSlip;
      HeaderSlipView headerSlip = ViewBindings.findChildViewById(rootView, id);
      if (headerSlip == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.itemRow;
      ItemRowView itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new SlipRowBinding((ConstraintLayout) rootView, actionButton, iconView, headerSlip,
          titleText, subtitleText, itemRow);
    }
    // getResourceName yields the package-qualified name in package:type/entry form, so the message
    // shows that full name rather than the bare integer id.
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
