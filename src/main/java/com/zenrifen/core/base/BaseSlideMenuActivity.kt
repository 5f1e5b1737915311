/*
 * Hosts a screen inside a slide-menu layout. onCreate sets activity_slide_menu as the real content
 * view and binds its root, and every later setContentView call from a subclass puts its views into
 * the inner content container. The drawer on the end edge lists menu items. Picking an item,
 * pressing a toolbar icon or getting back an OK activity result passes the navigator a copy of
 * getCards, which is empty here unless a subclass overrides it. Navigation taps are logged to the
 * analytics tracker. The bindings are lateinit, so setContentView and the drawer calls need
 * onCreate to have run first.
 */
package com.zenrifen.core.base

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.widget.SlideMenuItem
import com.zenrifen.core.widget.SlideMenuListAdapter
import databinding.ActivitySlideMenuBinding
import databinding.ContentSlideMenuBinding
import app.databinding.ToolbarBinding
import app.navigation2.MenuIntentFactory
import app.navigation2.ShareNavigator
import app.navigation2.SlideMenuNavigator
import org.koin.android.ext.android.inject
import app.store.AppPreferences

open class BaseSlideMenuActivity : BaseActivity() {

    protected lateinit var slideMenuBinding: ActivitySlideMenuBinding

    protected lateinit var contentSlideMenuBinding: ContentSlideMenuBinding

    protected lateinit var toolbarBinding: ToolbarBinding

    /**
     * Inflates into the content container and keeps what is already there, unlike the View
     * overloads below, which clear the container first.
     */
    override fun setContentView(@LayoutRes layoutResId: Int) {
        LayoutInflater.from(this).inflate(
            layoutResId,
            contentSlideMenuBinding.contentContainer
        )
    }

    override fun setContentView(view: View?) {
        contentSlideMenuBinding.contentContainer.removeAllViews()
        contentSlideMenuBinding.contentContainer.addView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        contentSlideMenuBinding.contentContainer.removeAllViews()
        contentSlideMenuBinding.contentContainer.addView(view, params)
    }

    /**
     * Inserts the view at index 0 of the drawer's card content area, ahead of existing children,
     * at full width and height; BaseCardInfoActivity passes its card list root here.
     */
    fun addSlideContent(view: View) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        slideMenuBinding.contentCardSlideMenu.addView(view, 0, params)
    }

    private val navigator: SlideMenuNavigator by inject()

    private val slideMenuIntentFactory: MenuIntentFactory by inject()

    val dashboardRouter: ShareNavigator by inject()

    private val preferences: AppPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super is required here: this class's own setContentView would inflate into
        // contentSlideMenuBinding, which is not bound yet and would throw.
        super.setContentView(R.layout.activity_slide_menu)
        // The inflated layout's root is the first child of android.R.id.content, and both bindings
        // bind that same root, so the content binding's views must lie inside activity_slide_menu.
        val slideMenuRoot = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        slideMenuBinding = ActivitySlideMenuBinding.bind(slideMenuRoot)
        contentSlideMenuBinding = ContentSlideMenuBinding.bind(slideMenuRoot)
        // Inflated without a parent; setTitle writes into its tvTitle.
        toolbarBinding = ToolbarBinding.inflate(layoutInflater)
        initSlideMenu()
    }

    private fun initSlideMenu() {
        val recyclerMenu: RecyclerView = contentSlideMenuBinding.rvSlideMenu
        recyclerMenu.layoutManager = LinearLayoutManager(this)
        // The first lambda handles a picked item: it routes the item through the overridable
        // onMenuItemSelected, then logs the item id under the main_menu category. The second
        // lambda starts the intent that the menu factory builds.
        recyclerMenu.adapter = SlideMenuListAdapter(
            { menuItem, index ->
                onMenuItemSelected(menuItem, index)
                AnalyticsTracker.trackEvent(
                    this,
                    "track_event",
                    mapOf(
                        "event_category" to "main_menu",
                        "event_action" to "push_menu",
                        "event_label" to menuItem.itemId
                    )
                )
            },
            { startActivity(slideMenuIntentFactory.buildMenuIntent(this)) }
        )
    }

    /**
     * A type of "SIMPLE" hides the back action, and any other value shows it.
     */
    final override fun initCustomToolbar(toolbarText: String, type: String) {
        setTitle(toolbarText)
        if (type == "SIMPLE") {
            contentSlideMenuBinding.actionBack.visibility = View.GONE
        } else {
            contentSlideMenuBinding.actionBack.visibility = View.VISIBLE
        }
    }

    /**
     * Only RESULT_OK results reach the navigator, with the request code choosing the menu entry;
     * the selected card is null when there is no data or no card extra.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val selectedCard = data?.getParcelableExtra<CardInfo2>("EXTRA_CARD_LIST_SELECTED")
            navigator.openMenuItem(requestCode, this, selectedCard, ArrayList(getCards()))
        }
    }

    /**
     * getCards is copied into a new ArrayList, so the navigator gets its own list.
     */
    open fun onMenuItemSelected(menuItem: SlideMenuItem, index: Long) {
        navigator.showMenuItems(this, menuItem, ArrayList(getCards()), null)
    }

    /**
     * BaseCardInfoActivity overrides this with its adapter's cards; on other screens every
     * navigator call here receives an empty list.
     */
    open fun getCards(): List<CardInfo2> {
        return arrayListOf()
    }

    /**
     * The menu item's name is the resource entry name of the label string, while the analytics
     * label is the string's displayed text; the coupon and promotion icons follow the same
     * pattern.
     */
    final override fun onIconQrCodePressed() {
        val name = resources.getResourceName(R.string.KGTN_011)
        navigator.showMenuItems(
            this,
            SlideMenuItem(name, "card_qrPay"),
            ArrayList(getCards()),
            null
        )
        trackNavigatorEvent(getString(R.string.KGTN_011))
    }

    final override fun onIconCouponPressed() {
        val name = resources.getResourceName(R.string.KGTN_021)
        navigator.showMenuItems(
            this,
            SlideMenuItem(name, "my_e_coupon"),
            ArrayList(getCards()),
            null
        )
        trackNavigatorEvent(getString(R.string.KGTN_021))
    }

    override fun onIconPromotionPressed() {
        val name = resources.getResourceName(R.string.KGTN_022)
        navigator.showMenuItems(
            this,
            SlideMenuItem(name, "promotion"),
            ArrayList(getCards()),
            null
        )
        trackNavigatorEvent(getString(R.string.KGTN_022))
    }

    /**
     * Toggles the end-edge drawer, opening it when closed and closing it when open.
     */
    final override fun onIconMenuPressed() {
        requireSlideMenuBinding().run { if (drawerLayout.isDrawerOpen(GravityCompat.END)) drawerLayout.closeDrawer(
            GravityCompat.END
        ) else drawerLayout.openDrawer(GravityCompat.END) }
    }

    /** Closes the slide menu, as a menu item does when it opens its screen. */
    fun closeSlideMenu() {
        requireSlideMenuBinding().drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does the activity's own
     * back handling run.
     */
    final override fun onToolbarBackPressed() {
        requireSlideMenuBinding().run { if (drawerLayout.isDrawerOpen(GravityCompat.END)) drawerLayout.closeDrawer(
            GravityCompat.END
        ) else onBackPressed() }
    }

    final override fun onToolbarHomePressed() {
        dashboardRouter.shareText(this, null)
        trackNavigatorEvent(getString(R.string.DBD_060))
    }

    /**
     * Resolves the string so both overloads end in the toolbar binding's tvTitle rather than the
     * window title.
     */
    final override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    final override fun setTitle(title: CharSequence?) {
        toolbarBinding.tvTitle.text = title
    }

    /**
     * Logs navigator bar taps under a fixed category and action, with the given text as the label.
     */
    fun trackNavigatorEvent(item: String) {
        AnalyticsTracker.trackEvent(
            this,
            "track_event",
            mapOf(
                "event_category" to "navigator_bar",
                "event_action" to "push_navigator_icon",
                "event_label" to item
            )
        )
    }

    companion object {

        /**
         * Returns slideMenuBinding as an extension on the activity; reading it before onCreate
         * binds it still throws.
         */
        fun BaseSlideMenuActivity.requireSlideMenuBinding() =
            this.slideMenuBinding

    }

}
