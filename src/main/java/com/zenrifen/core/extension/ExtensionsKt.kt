/*
 * Holds small helpers used across the app. They hide the keyboard or clear focus when a touch ends
 * outside the focused EditText, and read the app version and Wi-Fi state. They keep a Long in a
 * view tag as a last-click time and set up Restring and ViewPump so strings can be replaced.
 * Others tidy strings, merge JSON objects into one string map, and show a Wi-Fi error sheet from
 * an activity or a fragment.
 */
package com.zenrifen.core.extension

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import app.store.AppPreferences
import com.google.gson.JsonElement
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.base.NewBaseFragment
import com.zenrifen.core.ui.ErrorBottomSheetFragment
import com.zenrifen.core.util.LocaleProvider
import dev.b3nedikt.restring.Restring
import dev.b3nedikt.restring.repository.CachedStringRepository
import dev.b3nedikt.restring.repository.SharedPrefsStringRepository
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump

/**
 * Each change to the field passes its full text to onAfterInput through TextWatcherAdapter.
 */
fun AppCompatEditText.bindTextChanged(onAfterInput: (String) -> Unit) =
    addTextChangedListener(TextWatcherAdapter(onAfterInput))

//region MotionEvent
fun Activity.hideKeyboardOnOutsideTouch(ev: MotionEvent?) {
    if (ev == null) return
    val v = currentFocus
    // Only the end of a gesture is considered (ACTION_UP, with the pointer bits masked off), and
    // only while an EditText has focus.
    if (v != null && v is EditText && ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        // Moves the raw screen point into the field's parent coordinates, for example rawX 500,
        // left 40 and screen x 60 give 480, which is then compared with left and right.
        val xOnScreen = ev.rawX + v.left - loc[0]
        val yOnScreen = ev.rawY + v.top - loc[1]
        if (xOnScreen < v.left
            || xOnScreen >= v.right
            || yOnScreen < v.top
            || yOnScreen > v.bottom
        ) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before focus is cleared from the field.
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            v.clearFocus()
        }
    }
}

fun Activity.clearFocusOnOutsideTouch(ev: MotionEvent?) {
    if (ev == null) return
    val view = currentFocus
    if (view != null && view is EditText && ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        // Unlike hideKeyboardOnOutsideTouch, the hit test uses the field's visible rectangle and
        // the event's own x and y.
        val insideView = rect.contains(ev.x.toInt(), ev.y.toInt())
        if (!insideView) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Acts only while the keyboard serves this view; focus is cleared before the keyboard
            // is hidden.
            if (imm.isActive(view)) {
                view.clearFocus()
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
//endregion

//region Context
fun Context.getAppVersionName(): String? {
    // Returns null if the package manager cannot find this app's own package; versionName itself
    // may also be null.
    return try {
        val manager = applicationContext.packageManager
        val info = manager.getPackageInfo(packageName, 0)
        info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

fun Context.isWifiConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only the active network is checked, so no active network, or a network without Wi-Fi
    // transport, gives false.
    val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
    return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}
//endregion

//region View
fun <T : View> T.setViewTagValue(value: Long) {
    // Both tag helpers must use the same fixed key, or the stored value can't be read back.
    setTag(1766613352, value)
}

fun <T : View> T.getViewTagValue(): Long {
    val tagValue = getTag(1766613352)
    // A missing tag, or one that is not a Long, reads as 0, so a view that was never clicked has a
    // last-click time of 0.
    return if (tagValue != null && tagValue is Long) {
        tagValue
    } else {
        0L
    }
}

fun View.getLastClickTime(): Long = getViewTagValue()

fun View.setLastClickTime(value: Long) = setViewTagValue(value)
//endregion

//region Restring
fun Application.initRestring(appPreferences: AppPreferences) {
    // Restring is initialised before its repository and locale provider are set, and ViewPump gets
    // RewordInterceptor so inflated views can have their strings replaced.
    Restring.init(this)
    ViewPump.init(RewordInterceptor)
    // Strings are kept in private SharedPreferences named by the repository, with a cache placed
    // in front.
    Restring.stringRepository = CachedStringRepository(SharedPrefsStringRepository({ getSharedPreferences(it, Context.MODE_PRIVATE) }))
    Restring.localeProvider = LocaleProvider(appPreferences)
}
//endregion

// region String
fun String.replaceColonsAndSpaces() = this.replace(":", "_").replace(" ", "_")


/**
 * Removes every comma, so "1,234,567" becomes "1234567".
 */
fun String.stripCommas() = this.replace(",", "")
// endregion

// region Loading
fun orDefaultLoadingText(context: Context, text: String?): String =
    if (text.isNullOrEmpty()) context.getString(R.string.LOAD_005) else text
// endregion

//region Json
fun jsonToStringMap(infoList: List<JsonElement>): HashMap<String, CharSequence> {
    val stringMap = HashMap<String, CharSequence>()
    // Objects are merged in list order, so a key that appears again in a later object overwrites
    // the earlier value.
    for (x in infoList) {
        // An element that is not a JSON object throws here, and that error is not caught.
        val source = x.asJsonObject
        val sourceMap = source.keySet().associateWith { keyString ->
            try {
                // Turns each "/n" sequence into a real line break, and a value with no single
                // string form becomes an empty string.
                source[keyString]?.asString?.replace("/n","\n")
            } catch (e: UnsupportedOperationException) {
                ""
            } catch (e: IllegalStateException) {
                ""
            } ?: ""
        }
        stringMap.putAll(sourceMap)
    }
    return stringMap
}
//endregion

//region AppCompatActivity
fun AppCompatActivity.createProxyAppCompatDelegate(baseDelegate: AppCompatDelegate): ViewPumpAppCompatDelegate {
    // Each context the delegate wraps goes through Restring, so its resources return the replaced
    // strings.
    val wrapContext = { context: Context ->
        Restring.wrapContext(context)
    }

    return ViewPumpAppCompatDelegate(
        baseDelegate = baseDelegate,
        baseContext = this,
        wrapContext = wrapContext
    )
}
//endregion

fun BaseActivity.showWifiError(
    titleResId: Int = R.string.CDAL_001,
    messageResId: Int = R.string.CDAL_002,
    btnBlock: () -> Unit = {},
) {
    // Uses the activity's supportFragmentManager, and btnBlock is passed on as the sheet's
    // positive listener.
    ErrorBottomSheetFragment(
        icon = R.drawable.ic_error_wifi,
        title = getString(titleResId),
        subTitle = getString(messageResId),
        positiveListener = btnBlock,
    ).show(supportFragmentManager, "ErrorBottomSheetFragment.kt")
}

fun NewBaseFragment<*>.showWifiError(
    titleResId: Int = R.string.CDAL_001,
    messageResId: Int = R.string.CDAL_002,
    btnBlock: () -> Unit = {},
) {
    // Builds the same sheet as the activity version, but attaches it to childFragmentManager so it
    // belongs to this fragment.
    ErrorBottomSheetFragment(
        icon = R.drawable.ic_error_wifi,
        title = getString(titleResId),
        subTitle = getString(messageResId),
        positiveListener = btnBlock,
    ).show(childFragmentManager, "ErrorBottomSheetFragment.kt")
}

/**
 * Hands each new text of the field to [listener] after it changed.
 */
class TextWatcherAdapter(private val listener: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string.
        listener(s?.toString().orEmpty())
    }
}
