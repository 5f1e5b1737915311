/*
 * Builds an Intent from a slide-menu activity, so only BaseSlideMenuActivity hosts can request it.
 */
package app.navigation2

import android.content.Intent
import com.zenrifen.core.base.BaseSlideMenuActivity

interface MenuIntentFactory {
    fun buildMenuIntent(
        activity: BaseSlideMenuActivity
    ): Intent
}
