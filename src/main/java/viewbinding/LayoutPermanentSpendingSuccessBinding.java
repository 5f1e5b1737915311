package viewbinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

/**
 * Views of layout_permanent_spending_success, the receipt that PermanentSpendingSuccessActivity saves as an image.
 */
public final class LayoutPermanentSpendingSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderSlipView layoutHeaderSlip;

    @NonNull
    public final ItemRowView vBusinessType;

    @NonNull
    public final ItemRowView vCardName;

    @NonNull
    public final ItemRowView vCompanyName;

    @NonNull
    public final ItemRowView vDocuments;

    @NonNull
    public final ItemRowView vOccupation;

    @NonNull
    public final ItemRowView vOrganizationType;

    @NonNull
    public final ItemRowView vTransactionDate;

    public LayoutPermanentSpendingSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView layoutHeaderSlip, @NonNull ItemRowView vBusinessType, @NonNull ItemRowView vCardName, @NonNull ItemRowView vCompanyName, @NonNull ItemRowView vDocuments, @NonNull ItemRowView vOccupation, @NonNull ItemRowView vOrganizationType, @NonNull ItemRowView vTransactionDate) {
        this.rootView = rootView;
        this.layoutHeaderSlip = layoutHeaderSlip;
        this.vBusinessType = vBusinessType;
        this.vCardName = vCardName;
        this.vCompanyName = vCompanyName;
        this.vDocuments = vDocuments;
        this.vOccupation = vOccupation;
        this.vOrganizationType = vOrganizationType;
        this.vTransactionDate = vTransactionDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
