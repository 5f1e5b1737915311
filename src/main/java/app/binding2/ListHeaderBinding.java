/*
 * Binds a section made of one RecyclerView and one text view; inflate builds the section from its
 * layout resource and passes the found views to the constructor, and getRoot returns the inflated
 * root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/** 텍스트와 RecyclerView 를 포함하는 섹션. */
public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  public ListHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /** The installment list section: the list and the empty-state text. */
  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree comes back detached, so the caller must
    // add getRoot to a container itself.
    View root = inflater.inflate(R.layout.fragment_installment_list, null, false);
    // The root is cast to ConstraintLayout, so a layout with another root type throws
    // ClassCastException here; titleText is filled from the view with id tvEmptyMsg.
    return new ListHeaderBinding((ConstraintLayout) root, root.findViewById(R.id.rcvInstallmentList),
        root.findViewById(R.id.tvEmptyMsg));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
