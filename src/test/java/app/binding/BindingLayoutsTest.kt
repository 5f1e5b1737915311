/*
 * A Robolectric test loads binding and widget classes by name through reflection and runs their
 * inflate, bind and constructor paths against real layouts, so any lookup or cast that fails
 * throws and fails the test. Both tests share one themed context and inflater. The first test
 * covers static inflate methods, static bind methods, data-binding constructors and a merge
 * layout. The second builds each widget with an empty attribute set.
 */
package app.binding

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.zenrifen.app.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every shared binding finds the views it needs in its layout, with the types it casts them to,
 * and every shared widget finds those of the layout it inflates into itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    /**
     * Material Components views check for a Material Components theme and throw without one, so
     * the application is wrapped in such a theme before anything is inflated.
     */
    private val context: Context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_DayNight_NoActionBar
    )
    /**
     * The inflater is built from the themed context, so every view inflated through it, in both
     * tests, gets that theme.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * The FrameLayout gives the root its layout params, but with attachToRoot false the layout's
     * own root is returned, not the FrameLayout. The assertSame checks below compare against that
     * root.
     */
    private fun inflate(layout: Int): View = inflater.inflate(layout, FrameLayout(context), false)

    @Test
    fun bindingsBindTheirLayouts() {
        // Bindings with an inflate of their own: it inflates their layout and binds it.
        listOf(
            "app.binding.transfer.PointTransferReceiptBinding", "app.binding2.NewInstallmentReceiptBinding",
            "app.binding3.CreditAmountBinding", "app.databinding.DetailRowBinding", "app.databinding.KtcTimerCountdownBinding",
            "app.databinding.LoadingBinding", "app.databinding.ToolbarBinding", "app.ui.binding.ActivateCardSuccessBinding2",
            "app.ui.binding.RequestCardSuccessBinding", "app.views.ReceiptResultBindingBase", "ui.binding.QrPaySaveSlipBinding",
            "databinding.CustomImageTitleButtonBinding", "databinding.ItemRowBinding", "databinding.LayoutLabelValueBinding",
            "app.databinding.CardItemBinding"
        ).forEach { name ->
            val inflate = Class.forName(name).methods.filter { it.name == "inflate" }
            // Either inflate throws, naming the first view that its layout lacks, or it binds.
            val three = inflate.firstOrNull { it.parameterTypes.size == 3 }
            // The three-argument overload gets a null parent and false. Without it, the
            // one-argument overload is used, and if neither exists, first throws
            // NoSuchElementException. Passing null as the receiver works only because inflate is
            // static, and any failure inside it arrives wrapped in an InvocationTargetException.
            if (three != null) three.invoke(null, inflater, null, false) else inflate.first { it.parameterTypes.size == 1 }.invoke(null, inflater)
        }
        // Bindings that bind a view inflated elsewhere, with the layout they bind.
        mapOf(
            "app.binding.CardInfoBinding" to R.layout.card_info, "app.binding.cards.ImageLabelValueBinding" to R.layout.image_label_value,
            "app.binding.cards.OnboardingPageBinding" to R.layout.onboarding_page, "app.binding.transfer.CardInfoItemBinding" to R.layout.card_info_item,
            "app.binding2.ReceiptDetailsBinding" to R.layout.receipt_details, "app.binding2.RowItemBinding" to R.layout.row_item,
            "app.databinding.CardInfoBinding" to R.layout.item_card_slider_view, "app.databinding.CheckBoxDialogBinding" to R.layout.custom_dialog_check_box,
            "app.databinding.CouponItemBinding" to R.layout.item_coupon, "app.databinding.LogoBinding" to R.layout.item_common_selector,
            "app.databinding.ToolbarDialogBinding" to R.layout.toolbar_dialog, "com.zenrifen.app.databinding.LayoutSwitchBinding" to R.layout.layout_switch
        ).forEach { (name, layout) ->
            val view = inflate(layout)
            // Only a static bind(View) is found here, and the cast to ViewBinding fails if the
            // class doesn't implement it.
            val binding = Class.forName(name).getMethod("bind", View::class.java).invoke(null, view) as ViewBinding
            // The root must be the very view passed in, so bind can't build or wrap another view.
            assertSame(name, view, binding.root)
        }
        // Data bindings, which map their views by id and by the layout's tags.
        mapOf(
            "app.binding.transfer.PointTransferReceiptDataBinding" to R.layout.activity_summary_point_transfer,
            "app.binding3.CreditLimitBindingImpl" to R.layout.layout_credit_limit, "app.binding3.CreditCardItemBindingImpl" to R.layout.item_credit_card,
            "ui.binding2.NotificationSettingsBinding" to R.layout.layout_notification_settings
        ).forEach { (name, layout) ->
            val view = inflate(layout)
            // Data bindings are built through their (View, DataBindingComponent) constructor, with
            // a null component.
            val binding = Class.forName(name).getConstructor(View::class.java, DataBindingComponent::class.java)
                .newInstance(view, null) as ViewBinding
            // As with bind, the root must be the view passed in.
            assertSame(name, view, binding.root)
        }
        // Merge layouts: their views go straight into the parent, which becomes the root.
        val parent = FrameLayout(context)
        // A merge layout has no root of its own, so this overload needs a non-null parent to take
        // its views.
        val icon = Class.forName("databinding.NotifycationIconViewBinding").getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, parent) as ViewBinding
        // For a merge layout, the root is the parent that was passed in.
        assertSame(parent, icon.root)
    }

    @Test
    fun widgetsFindTheViewsOfTheirLayouts() {
        // The attribute set is empty, so each widget runs with its default attributes only.
        val attrs = Robolectric.buildAttributeSet().build()
        // Short names are relative to com.zenrifen.core.widget, and TypeView is appended with its
        // full name. The declared constructor is made accessible so non-public constructors can
        // run too. Nothing is asserted, so a widget passes when its constructor returns without
        // throwing.
        listOf(
            "AmountEditText", "BarTextView", "ClearEditText", "CustomSwitch", "EditTextInputSelection", "FieldAmountView",
            "HeaderSlipView", "ImageTitleButton", "IndicatorDots", "InputSelectionView", "ItemRowView", "KTCTextTimerCountDown",
            "LabelValueView", "NotificationIconView", "NumPadView", "SlideToConfirmButton", "SnackBarSaveSlipView", "SubToolbarView",
            "SwitchLanguageButton", "TextViewInputSelection", "card.CardBannerLayout", "card.CardDisplayView", "card.CardSliderLayout",
            "card.NewCardBannerLayout", "input.ContactEditTextInputSelection", "input.ContactTextViewInputSelection",
            "input.PointsTransferInputView", "point.PointBalanceView"
        ).map { "com.zenrifen.core.widget.$it" }.plus("com.zenrifen.renvirix.widget.TypeView").forEach { name ->
            Class.forName(name).getDeclaredConstructor(Context::class.java, android.util.AttributeSet::class.java)
                .apply { isAccessible = true }.newInstance(context, attrs)
        }
    }
}
