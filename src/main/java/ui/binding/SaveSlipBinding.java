/*
 * Keeps a root ConstraintLayout together with a save button, a slip header, a list and a snack bar
 * view, all assigned once by the constructor. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.SnackBarSaveSlipView;

/**
 * SaveSlipBinding provides a straightforward, null-safe interface to
 * the UI components of its layout.
 */
public final class SaveSlipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final HeaderSlipView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SnackBarSaveSlipView snackBar;

  /**
   * saveButton and recyclerView are stored as button and list, while header and snackBar keep
   * their names. Arguments must come in this order.
   */
  public SaveSlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button saveButton,
      @NonNull HeaderSlipView header,
      @NonNull RecyclerView recyclerView,
      @NonNull SnackBarSaveSlipView snackBar) {
    this.root = rootView;
    this.button = saveButton;
    this.header = header;
    this.list = recyclerView;
    this.snackBar = snackBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
