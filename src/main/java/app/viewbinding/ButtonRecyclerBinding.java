/*
 * Holds references to the views of a ConstraintLayout layout: a button, an image, a nested
 * RecyclerView, a Group and four text views for expense and income figures. There is no bind
 * method, so a caller finds each view and passes it to the constructor. getRoot then returns the
 * root for attaching or displaying.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnView;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * several views can be shown or hidden with one call.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView ivImg;

    /**
     * The nested list shows items only after the caller gives it an adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView rvSub;

    @NonNull
    public final AppCompatTextView tvExpense;

    @NonNull
    public final AppCompatTextView tvExpenseHourFull;

    @NonNull
    public final AppCompatTextView tvIncome;

    @NonNull
    public final AppCompatTextView tvIncomeHourFull;

    public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnView,
            @NonNull Group group, @NonNull AppCompatImageView ivImg,
            @NonNull RecyclerView rvSub, @NonNull AppCompatTextView tvExpense,
            @NonNull AppCompatTextView tvExpenseHourFull, @NonNull AppCompatTextView tvIncome,
            @NonNull AppCompatTextView tvIncomeHourFull) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.group = group;
        this.ivImg = ivImg;
        this.rvSub = rvSub;
        this.tvExpense = tvExpense;
        this.tvExpenseHourFull = tvExpenseHourFull;
        this.tvIncome = tvIncome;
        this.tvIncomeHourFull = tvIncomeHourFull;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
