/*
 * Groups three section views of one type under a LinearLayoutCompat root. Instances come only from
 * the constructor, which stores each reference in a final field. getRoot returns the root so
 * callers can place the whole stack, while the three public fields let them set up each section
 * separately.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.spendingcontrol.witget.SpendingControlSectionView;

public final class SectionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * First of the three sections, in the order the constructor receives them.
     */
    @NonNull
    public final SpendingControlSectionView firstSection;

    @NonNull
    public final SpendingControlSectionView secondSection;

    @NonNull
    public final SpendingControlSectionView thirdSection;

    public SectionsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SpendingControlSectionView firstSection,
            @NonNull SpendingControlSectionView secondSection,
            @NonNull SpendingControlSectionView thirdSection) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
