/*
 * Has two jobs. First, it loads the user's cards through the dashboard use case into
 * cardListResult, and the handler and mapper set defaultCard along the way. Second, it turns a
 * JSON list of shortcut items into launcher dynamic shortcuts. setupShortcut parses the JSON, maps
 * each item to a ShortcutInfo ranked by its list position, and replaces the app's dynamic
 * shortcuts with the result.
 */
package com.zenrifen.onboard.ui.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.PersistableBundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrifen.apilayer.repository.dashboard.DashboardRequest
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.app.R
import com.zenrifen.networks.model.Response
import com.zenrifen.onboard.model.ShortcutItemInfo
import com.zenrifen.onboard.ui.splash.SplashActivity
import app.store.AppPreferences
import app.store.CardTypeStore
import app.card.CardInfo2
import kotlinx.coroutines.launch

class ShortcutViewModel(
  val config: AppPreferences,
  val cardPrefs: CardTypeStore,
  val dashboardUseCase: GetMappedDashboardDataUseCase
) : ViewModel() {

  val cardListResult = MutableLiveData<Response<ArrayList<CardInfo2>>>()
  /**
   * Filled by PrepareCardListMapper with the first card whose isDefault is true, and only while
   * still null, so it keeps its first value across reloads.
   */
  var defaultCard: CardInfo2? = null

  /** Loads the card list for the card shortcuts; the result arrives in [cardListResult]. */
  fun prepareCardList() {
    cardListResult.value = Response.Loading
    dashboardUseCase(DashboardRequest(), result = PrepareCardListHandler(this))
  }

  private fun createShortcutInfo(item: ShortcutItemInfo, appContext: Context, position: Int): ShortcutInfo {

    // Only these three types have their own icons; any other type gets the grey logo.
    val iconId = when (item.type) {
      "PayBill" -> R.drawable.ic_card_red
      "CardInfo" -> R.drawable.ic_ktc_card_red
      "MyCoupon" -> R.drawable.ic_coupon_red
      else -> R.drawable.ic_ktc_logo_grey // Default logo for any other type
    }

    // The shortcut opens ShortcutDispatcherActivity, which receives the item type as the target
    // extra.
    val intent = Intent(appContext, ShortcutDispatcherActivity::class.java)
      .setAction("com.zenrifen.ACTION_SHORTCUT_LAUNCH")
      .putExtra("extra_action_target", item.type)

    val bundle = PersistableBundle().apply {
      putString("extra_label_thail", item.titleThai)
      putString("extra_label_thail", item.title)
      // The URL extra is added only when the item carries one.
      item.targetInfo?.url?.let { putString("extra_url", it) }
    }

    val drawableIcon = Icon.createWithResource(appContext, iconId)
    // The label is Thai only when the language setting is exactly "TH". A null title becomes an
    // empty label at the builder.
    val shortLabel = if (config.defaultLanguage == "TH") {
      item.titleThai
    } else {
      item.title
    }

    // The item type doubles as the shortcut id.
    return ShortcutInfo.Builder(appContext, item.type)
      .setIntent(intent)
      .setExtras(bundle)
      .setRank(position)
      .setShortLabel(shortLabel ?: "")
      .setIcon(drawableIcon)
      .setActivity(ComponentName(appContext, SplashActivity::class.java))
      .build()
  }

  fun setupShortcut(context: SplashActivity, remoteConfig: String?) {
    // Runs only when a config string is present and the device is on API 25 (N_MR1) or later,
    // where ShortcutManager exists.
    if (remoteConfig.isNullOrEmpty().not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      val appContext = context.applicationContext
      val shortcutMgr = appContext.getSystemService(ShortcutManager::class.java)
      viewModelScope.launch {
        val typeToken = object : TypeToken<List<ShortcutItemInfo>>() {}.type
        val shortcutInfoList: List<ShortcutItemInfo> = Gson().fromJson(remoteConfig, typeToken)
        if (shortcutInfoList.isEmpty()) return@launch
        // Ranks start at 1, so the first JSON item gets rank 1 and the third gets rank 3.
        val shortcutItems = shortcutInfoList.mapIndexed { index, shortcutInfo ->
          createShortcutInfo(shortcutInfo, appContext, index + 1)
        }
        // Setting dynamicShortcuts replaces the whole previous set. If no ShortcutManager is
        // available, nothing changes.
        shortcutMgr?.dynamicShortcuts = shortcutItems
      }
    }
  }
}
