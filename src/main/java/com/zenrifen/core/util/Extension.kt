/*
 * Small extension helpers shared across the app: view visibility and keyboard control, Glide image
 * loading, dp-to-pixel conversion, date text reformatting, amount formatting, clipboard and
 * brightness changes, and barcode and QR bitmaps drawn with ZXing. Most stand alone;
 * reformatWithAnyPattern calls reformatDate once per candidate pattern, and the extension forms of
 * setVisibleOrInvisible, dpToPx, formatDate and isValidEmail delegate to their top-level
 * counterparts.
 */
package com.zenrifen.core.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.getSystemService
import androidx.core.graphics.set
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.card.CardInfo2
import app.card.CardTypeDisplay
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.zenrifen.core.base.BaseFragment
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Only parseDateToMillis reads this zone in this file.
 */
val appTimeZone by lazy { TimeZone.getTimeZone("Asia/Bangkok") }

fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
/**
 * Hiding uses INVISIBLE, so the view keeps its layout space, unlike hide(), which uses GONE.
 */
fun setVisibleOrInvisible(view: View, visible: Boolean) {
    if (visible) view.show() else view.invisible()
}
/**
 * Without the JvmName, this extension and the top-level function above would both compile to
 * setVisibleOrInvisible(View, boolean) and clash on the JVM.
 */
@JvmName("setVisibleOrInvisibleOn")
fun View.setVisibleOrInvisible(visible: Boolean) = setVisibleOrInvisible(this, visible)

fun ImageView.load(url: String, options: RequestBuilder<Drawable>.() -> Unit = {}) {
    Glide.with(this)
        .asDrawable()
        .load(url)
        .apply(options)
        .into(this)
}
fun String.toTelUri(): Uri {
    return Uri.parse("tel:$this")
}

/**
 * Null and 0.0 both give false.
 */
fun Double?.isPositive(): Boolean {
    return this != null && this > 0.0
}

fun TabLayout.Tab?.setTabTextAppearance(@StyleRes resId: Int) {
    // A null tab leaves tabLayout null, so no search runs and nothing is styled; otherwise every
    // TextView inside the tab whose text matches the tab's text gets the style.
    val tab = this
    val tabLayout = tab?.view
    val views = ArrayList<View>()
    tabLayout?.findViewsWithText(views, tab?.text, View.FIND_VIEWS_WITH_TEXT)

    for (view in views) {
        if (view is TextView) {
            TextViewCompat.setTextAppearance(view, resId)
        }
    }
}


fun Double.formatAmount(): String {
    // For example, 1234.5 becomes "1,234.50" and 0.0 becomes "0.00"; the separators follow the
    // default locale.
    val decimalFormat = DecimalFormat("###,##0.00")
    return decimalFormat.format(this)
}

fun Activity.setMaxBrightness() {
    val layoutParams = this.window?.attributes
    layoutParams?.screenBrightness = 1f
    // Assigning the attributes back to the window is what applies the new brightness.
    window?.attributes = layoutParams
}

/**
 * Expects the year digits first: "2512" becomes "12/25"; strings of three characters or fewer come
 * back unchanged.
 */
fun String.reverseMonthYear(): String {
    if (length > 3) { // ตรวจสอบความยาว
        val month = substring(2, 4) // ดึงเดือน
        val year = substring(0, 2) // ดึงปี
        return "$month/$year" // รูปแบบใหม่: เดือน/ปี
    }
    return this // ถ้าความยาวไม่ถูกต้อง ให้ส่งค่ากลับเดิม
}
/**
 * The same split with "20" put before the year: "2512" becomes "12/2025".
 */
fun String.expandShortYear(): String {
    return if (length > 3) {
        val month = substring(2, 4)
        val year = substring(0, 2)
        "$month/20$year" // เพิ่ม 20 นำหน้าปี
    } else this
}


fun reformatDate(
    value: String?,
    serverPattern: String,
    outputPattern: String,
    locale: Locale? = null
): String? {
    // Null or empty input gives null, and a parse failure gives the input back. Parsing is strict,
    // so "2025-02-30" with "yyyy-MM-dd" fails rather than rolling into March.
    return if (value.isNullOrEmpty()) null else {
        try {
            val inputFormat = SimpleDateFormat(serverPattern)
            inputFormat.isLenient = false
            val outputFormatter = if (locale != null) {
                SimpleDateFormat(outputPattern, locale)
            } else {
                SimpleDateFormat(outputPattern)
            }
            val date = inputFormat.parse(value)
            outputFormatter.format(date)
        } catch (e: Exception) {
            value
        }
    }
}

/**
 * Success is judged only by the result differing from the input, so a value that reformats to
 * identical text counts as a miss and the next pattern is tried; a null receiver stays null.
 */
fun String?.reformatWithAnyPattern(patterns: List<String>, outputPattern: String): String? {
    for (pattern in patterns) {
        val formatted = reformatDate(this, pattern, outputPattern)
        if (formatted != this) { // Check if the formatting was successful
            return formatted
        }
    }
    return this // Return original if no pattern matched
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("copied_label", text)
    clipboard.setPrimaryClip(clip)
}

/**
 * Rounds the scaled value: 10 dp at density 2.75 is 27.5 px and is returned as 28.
 */
fun Int.dpToPx(resources: Resources): Int {
    return (this * resources.displayMetrics.density).roundToInt()
}

// The same conversion called on the resources: resources.dpToPx(4).
fun Resources.dpToPx(dp: Int): Int = dp.dpToPx(this)

fun ViewPager2.applyPagerPadding(pagerWidCardView: Int) {
    // One page on each side stays laid out, so the neighbour peeking into the padding gets drawn.
    offscreenPageLimit = 1
    // Assumes the pager's first child is its RecyclerView; with clipToPadding off, items draw into
    // the side padding and the adjacent cards show at the edges.
    val child = getChildAt(0) as RecyclerView
    child.setPadding(16.dpToPx(child.resources), 0, pagerWidCardView.dpToPx(child.resources), 0)
    child.clipToPadding = false
}

fun String.createBarcodeBitmap(width: Int, height: Int): Bitmap {
    val writer = Code128Writer()
    val bitMatrix = writer.encode(this, BarcodeFormat.CODE_128, width, height)

    // Bars are black and gaps transparent, so whatever is behind the view shows through.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    for (x in 0 until width) {
        for (y in 0 until height) {
            bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.TRANSPARENT)
        }
    }
    return bitmap
}

fun String.createQrBitmap(width: Int, height: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val bitMatrix: BitMatrix = MultiFormatWriter().encode(
        this,
        BarcodeFormat.QR_CODE, // QR Code format
        width, // Width of the QR Code
        height // Height of the QR Code
    )

    for (x in 0 until width) {
        for (y in 0 until height) {
            // Unlike the barcode, empty modules are painted white, giving an opaque image.
            bitmap[x, y] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    return bitmap
}

// QR code at the default size of 700x700
fun createDefaultQrBitmap(content: String): Bitmap {
    return content.createQrBitmap(700, 700)
}

fun List<CardTypeDisplay>.flattenAllItems(): ArrayList<CardInfo2> {
    val allItems = ArrayList<CardInfo2>()
    for (type in this) {
        // Appends every group's lists in order, across all types; a null list adds nothing.
        allItems += type.group.flatMap { it.lists ?: arrayListOf() }
    }
    return ArrayList(allItems)
}

fun CardTypeDisplay.flattenGroupItems(): ArrayList<CardInfo2> {
    val groupItems = ArrayList<CardInfo2>()
    for (group in this.group) {
        groupItems += group.lists ?: arrayListOf()
    }
    return ArrayList(groupItems)
}

fun formatDate(
    dateString: String?,
    apiFormat: String = "yyyy-MM-dd HH:mm:ss",
    expectedFormat: String = "dd/MM/yyyy HH:mm",
    locale: Locale = Locale.ENGLISH
): String {
    // A null dateString makes !! throw, and the catch turns that into ""; other failures return
    // the input. With the defaults, "2025-01-31 14:05:00" gives "31/01/2025 14:05".
    return try {
        val apiFormatter = SimpleDateFormat(apiFormat, locale)
        val date = apiFormatter.parse(dateString!!)
        // แปลงเป็นรูปแบบที่ต้องการ
        val desiredFormatter = SimpleDateFormat(expectedFormat, locale)
        desiredFormatter.format(date!!)
    } catch (e: Exception) {
        // ถ้า parse ไม่สำเร็จ ก็ return ค่าเดิมไปเลย
        dateString ?: ""
    }
}

// The same conversion called on the date text: "20250131".formatDate("yyyyMMdd", "dd/MM/yyyy").
fun String?.formatDate(
    apiFormat: String = "yyyy-MM-dd HH:mm:ss",
    expectedFormat: String = "dd/MM/yyyy HH:mm"
): String = formatDate(dateString = this, apiFormat = apiFormat, expectedFormat = expectedFormat)

fun isValidEmail(email: String): Boolean {
    return !TextUtils.isEmpty(email) && Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matches(email)
}

// The same check called on the text itself.
@JvmName("isValidEmailText")
fun String.isValidEmail(): Boolean = isValidEmail(this)

/**
 * If nothing in the window has focus, no keyboard is requested.
 */
fun BaseFragment.showKeyboard() {
    val activity = requireActivity()
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = activity.window?.decorView?.rootView?.findFocus()
    view?.let {
        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
    }
}
fun Activity.showKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = window?.decorView?.rootView?.findFocus()
    view?.let {
        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Adds 0.5 and truncates; this matches Int.dpToPx for positive values, but -10 dp at density 1.5
 * gives -14 here and -15 there.
 */
fun Resources.dpToPxRounded(dp: Int): Int {
    return (dp * displayMetrics.density + 0.5f).toInt()
}

fun parseDateToMillis(dateString: String): Long {
    val datePattern = "dd-MM-yyyy"
    val dateFormatter = SimpleDateFormat(datePattern)
    val calendar = Calendar.getInstance()
    calendar.timeZone = appTimeZone

    // Slashes become dashes, so "31/01/2025" and "31-01-2025" both parse; on failure the calendar
    // keeps the current time, and that is returned.
    try {
        val date = dateFormatter.parse(dateString.replace("/", "-"))
        calendar.time = date
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return calendar.timeInMillis
}

/**
 * Does nothing when no view has focus; the focused view's window token tells the input manager
 * which window's keyboard to close.
 */
fun FragmentActivity.hideKeyboard() {
    val currentFocus = this.currentFocus
    if (currentFocus != null) {
        val imm = getSystemService<InputMethodManager>()!!
        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }
}

/**
 * Loads an image URL into this view with Glide; a null URL clears it.
 */
fun ImageView.loadImage(url: String?) {
    Glide.with(this)
        .load(url)
        .into(this)
}

/**
 * Both string resource ids are passed through unchanged, with this context as the first argument.
 */
fun Context.logScreenView(@StringRes screenClass: Int, @StringRes screenName: Int) =
    ScreenViewTracker.logScreenView(this, screenClass, screenName)
