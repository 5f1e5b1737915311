/*
 * Binds a ConstraintLayout screen holding two progress bars, three ConstraintLayout Groups, two
 * CardInfoErrorView instances, a RecyclerView, two text views, an image and a nested
 * ConstraintLayout. All of them are kept as public final fields. inflate creates the tree and
 * delegates to bind. bind looks up the twelve children in a fixed order and constructs the binding
 * only when every one is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.cardinfo.widget.CardInfoErrorView;

/**
 * Views of fragment_card_info_points: the reward program and its point total, expiring points, and the points history.
 */
public final class FragmentCardInfoPointsBinding implements ViewBinding {
    /**
     * The screen root. bind casts its argument to ConstraintLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * One of two progress bars; historyProgressBar is the other and is found separately by its own
     * id.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * A Group's visibility is pushed onto every view it references, so showing or hiding it acts
     * on that whole set.
     */
    @NonNull
    public final Group grAllPointsData;

    @NonNull
    public final ProgressBar historyProgressBar;

    @NonNull
    public final CardInfoErrorView emptyView;

    @NonNull
    public final RecyclerView rcvPointStatements;

    @NonNull
    public final AppCompatTextView tvRewardName;

    @NonNull
    public final AppCompatTextView tvSummaryPoint;

    @NonNull
    public final AppCompatImageView ivChangeRewardProgram;

    @NonNull
    public final Group grExpirePoints;

    /**
     * A nested ConstraintLayout found by id below the root, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout expirePointsView;

    @NonNull
    public final CardInfoErrorView needActivateView;

    @NonNull
    public final Group grPointReceived;

    /**
     * Takes thirteen views in the same order bind finds them, with rootView first; nothing here
     * checks for null.
     */
    public FragmentCardInfoPointsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull Group grAllPointsData, @NonNull ProgressBar historyProgressBar, @NonNull CardInfoErrorView emptyView, @NonNull RecyclerView rcvPointStatements, @NonNull AppCompatTextView tvRewardName, @NonNull AppCompatTextView tvSummaryPoint, @NonNull AppCompatImageView ivChangeRewardProgram, @NonNull Group grExpirePoints, @NonNull ConstraintLayout expirePointsView, @NonNull CardInfoErrorView needActivateView, @NonNull Group grPointReceived) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.grAllPointsData = grAllPointsData;
        this.historyProgressBar = historyProgressBar;
        this.emptyView = emptyView;
        this.rcvPointStatements = rcvPointStatements;
        this.tvRewardName = tvRewardName;
        this.tvSummaryPoint = tvSummaryPoint;
        this.ivChangeRewardProgram = ivChangeRewardProgram;
        this.grExpirePoints = grExpirePoints;
        this.expirePointsView = expirePointsView;
        this.needActivateView = needActivateView;
        this.grPointReceived = grPointReceived;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardInfoPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardInfoPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_card_info_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentCardInfoPointsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before searching, so a break leaves id at the view not found. For
            // example, if the first eight lookups succeed and grExpirePoints is absent, id is
            // R.id.grExpirePoints and the message names it.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.grAllPointsData;
            Group grAllPointsData = ViewBindings.findChildViewById(rootView, id);
            if (grAllPointsData == null) {
                break missingId;
            }
            id = R.id.historyProgressBar;
            ProgressBar historyProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (historyProgressBar == null) {
                break missingId;
            }
            id = R.id.emptyView;
            // Same CardInfoErrorView type as needActivateView; the two are told apart only by
            // their ids.
            CardInfoErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.rcvPointStatements;
            RecyclerView rcvPointStatements = ViewBindings.findChildViewById(rootView, id);
            if (rcvPointStatements == null) {
                break missingId;
            }
            id = R.id.tvRewardName;
            AppCompatTextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardName == null) {
                break missingId;
            }
            id = R.id.tvSummaryPoint;
            AppCompatTextView tvSummaryPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryPoint == null) {
                break missingId;
            }
            id = R.id.ivChangeRewardProgram;
            AppCompatImageView ivChangeRewardProgram = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeRewardProgram == null) {
                break missingId;
            }
            id = R.id.grExpirePoints;
            Group grExpirePoints = ViewBindings.findChildViewById(rootView, id);
            if (grExpirePoints == null) {
                break missingId;
            }
            id = R.id.expirePointsView;
            // The generic result is cast to ConstraintLayout on assignment. A view with this id
            // but another class therefore throws ClassCastException instead of breaking to the
            // missing-view message.
            ConstraintLayout expirePointsView = ViewBindings.findChildViewById(rootView, id);
            if (expirePointsView == null) {
                break missingId;
            }
            id = R.id.needActivateView;
            CardInfoErrorView needActivateView = ViewBindings.findChildViewById(rootView, id);
            if (needActivateView == null) {
                break missingId;
            }
            id = R.id.grPointReceived;
            Group grPointReceived = ViewBindings.findChildViewById(rootView, id);
            if (grPointReceived == null) {
                break missingId;
            }
            // Reached only when all twelve lookups returned non-null views.
            return new FragmentCardInfoPointsBinding((ConstraintLayout) rootView, progressBar, grAllPointsData, historyProgressBar, emptyView, rcvPointStatements, tvRewardName, tvSummaryPoint, ivChangeRewardProgram, grExpirePoints, expirePointsView, needActivateView, grPointReceived);
        }
        // getResourceName renders the id in package:type/entry form for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
