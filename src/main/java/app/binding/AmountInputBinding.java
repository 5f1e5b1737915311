package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AmountEditText;

/**
 * Holds the amount entry views: an AmountEditText, a separate AppCompatEditText, an icon, two
 * labels and two image buttons.
 */
public final class AmountInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatImageButton actionButton;

  /**
   * The two image buttons and the two text views pair up by type. Argument order alone decides
   * clearButton versus actionButton and labelText versus valueText.
   */
  public AmountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountEditText amountInput, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatImageButton clearButton,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatImageButton actionButton) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.iconView = iconView;
    this.editText = editText;
    this.clearButton = clearButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
