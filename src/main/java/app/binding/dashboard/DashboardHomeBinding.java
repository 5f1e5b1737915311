/*
 * Holds direct references to the views of one dashboard screen layout, so calling code can reach
 * them as typed fields instead of looking them up by id. The constructor takes each view once and
 * stores it in a final field, and getRoot hands back the outer ConstraintLayout as the view to
 * attach. The object keeps no other state and does no work beyond these assignments.
 */
package app.binding.dashboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.home.ui.widget.DashboardCardInfoListView;

public final class DashboardHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout content;

    /**
     * cardInfoFirst through cardInfoFourth share the DashboardCardInfoListView type, and the
     * constructor puts actionRow between the first and the second, so positional callers must keep
     * that argument order.
     */
    @NonNull
    public final DashboardCardInfoListView cardInfoFirst;

    @NonNull
    public final LinearLayoutCompat actionRow;

    @NonNull
    public final DashboardCardInfoListView cardInfoSecond;

    @NonNull
    public final DashboardCardInfoListView cardInfoThird;

    @NonNull
    public final DashboardCardInfoListView cardInfoFourth;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public DashboardHomeBinding(@NonNull final ConstraintLayout root,
                               @NonNull final AppCompatImageView icon,
                               @NonNull final ConstraintLayout content,
                               @NonNull final DashboardCardInfoListView cardInfoFirst,
                               @NonNull final LinearLayoutCompat actionRow,
                               @NonNull final DashboardCardInfoListView cardInfoSecond,
                               @NonNull final DashboardCardInfoListView cardInfoThird,
                               @NonNull final DashboardCardInfoListView cardInfoFourth,
                               @NonNull final RecyclerView list,
                               @NonNull final AppCompatTextView titleText,
                               @NonNull final AppCompatTextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.content = content;
        this.cardInfoFirst = cardInfoFirst;
        this.actionRow = actionRow;
        this.cardInfoSecond = cardInfoSecond;
        this.cardInfoThird = cardInfoThird;
        this.cardInfoFourth = cardInfoFourth;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
