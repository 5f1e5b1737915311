/*
 * Groups two NumberPicker controls from the shawnlin number-picker library with two text labels
 * under a root ConstraintLayout. No inflate method is present, so whoever constructs it must pass
 * all five views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

public final class PickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker pickerFirst;

  @NonNull
  public final NumberPicker pickerSecond;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  /**
   * Fields are assigned exactly as passed with no checks, so only the annotations state that none
   * may be null.
   */
  public PickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker pickerFirst,
      @NonNull NumberPicker pickerSecond, @NonNull AppCompatTextView labelFirst,
      @NonNull AppCompatTextView labelSecond) {
    this.rootView = rootView;
    this.pickerFirst = pickerFirst;
    this.pickerSecond = pickerSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
