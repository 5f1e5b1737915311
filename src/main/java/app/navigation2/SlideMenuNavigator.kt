/*
 * Slide-menu navigation for BaseSlideMenuActivity hosts: shows items under a SlideMenuItem title,
 * or opens one entry picked by an int menu id with an optional card.
 */
package app.navigation2

import com.zenrifen.core.base.BaseSlideMenuActivity
import com.zenrifen.core.widget.SlideMenuItem
import app.card.CardInfo2

interface SlideMenuNavigator {
    fun showMenuItems(
        activity: BaseSlideMenuActivity,
        title: SlideMenuItem,
        list: ArrayList<CardInfo2>,
        cardInfo: CardInfo2?
    )
    fun openMenuItem(
        menu: Int,
        activity: BaseSlideMenuActivity,
        cardInfo: CardInfo2?,
        getPrivacy: ArrayList<CardInfo2>
    )
}
