package com.zenrifen

import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.zenrifen.dashboard.ui.cardinfo.CardInfoActivity
import com.zenrifen.dashboard.ui.home.DashboardActivity
import com.zenrifen.login.ui.login.LoginActivity
import com.zenrifen.notification.ui.OnboardNotificationCalvaViaActivity
import com.zenrifen.service.MyFirebaseMessagingService
import di.DiContainer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * The features' DiContainer objects load and unload their Koin modules once per process (their lazies),
 * but here each test is a new start of the app (a new KTCApplication and Koin) in the same JVM, where
 * those objects keep the lazies a former test ran. rearm() puts each lazy back as a new process has it
 * (its own initializer, not yet run), so a screen's load() registers its feature's modules in this
 * test's Koin, as on a phone. Call it before the test's screens open.
 */
object FeatureModules {
    private val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)!!

    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }

    /** Every container's lazies with their initializers, taken before any test ran them. */
    private val lazies: List<Pair<Lazy<*>, Any?>> by lazy {
        val root = System.getProperty("java.class.path").split(File.pathSeparator).map(::File)
            .first { File(it, "di/DiContainer.class").isFile }
        root.walk().filter { it.name.endsWith(".class") && !it.name.contains('$') }.mapNotNull { file ->
            val name = file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
            runCatching { Class.forName(name, false, DiContainer::class.java.classLoader) }.getOrNull()
                ?.takeIf { DiContainer::class.java.isAssignableFrom(it) }
                ?.let { runCatching { it.getField("INSTANCE").get(null) as DiContainer }.getOrNull() }
        }.flatMap { container ->
            container.javaClass.declaredFields.filter { Lazy::class.java.isAssignableFrom(it.type) }
                .map { it.isAccessible = true; it.get(container) as Lazy<*> }
        }.map { it to it.field("initializer").get(it) }.toList()
    }

    fun rearm() = lazies.forEach { (latch, initializer) ->
        if (latch.isInitialized()) {
            latch.field("initializer").set(latch, checkNotNull(initializer) { "a feature's lazy ran before FeatureModules saw it" })
            latch.field("_value").set(latch, uninitialized)
        }
    }
}

/**
 * A finger's slide across a slide-to-confirm control: pressed on its knob, drawn to the far end and
 * lifted; the looper then runs the control's completion, which calls what the screen set on it.
 */
fun slide(control: android.view.View) {
    val knob = control.findViewById<android.view.View>(com.zenrifen.app.R.id.btnSlide)!!
    val y = knob.height / 2f
    val start = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float, at: Long) =
        knob.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + at, action, x, y, 0))
    touch(android.view.MotionEvent.ACTION_DOWN, y, 0)
    (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, y + it * knob.width / 10f, it * 20L) }
    touch(android.view.MotionEvent.ACTION_UP, knob.width.toFloat(), 250)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
}

/**
 * What the app's threads throw and leave uncaught. On a phone that ends the app's process; here the
 * process is the JVM of every test, and the app's crash reporter, AppCenter, whose handler ends the
 * process when no handler came before its own, would end them all without a word. From watchCrashes()
 * on, the host notes each instead, and endApp() fails the test with the first.
 */
private val crashes = java.util.concurrent.ConcurrentLinkedQueue<Throwable>()

fun watchCrashes() {
    crashes.clear()
    Thread.setDefaultUncaughtExceptionHandler { _, thrown -> crashes += thrown }
}

/**
 * The end of the app's process at the end of a test: what it keeps in objects for the process goes
 * (CachedValues, the notification counter), its calls in flight are cut (a late answer would otherwise
 * reach the next test's app, or a late request the next test's bank) and its Koin goes with it.
 */
fun endApp() {
    openScreens.forEach { it.close() }
    openScreens.clear()
    com.zenrifen.core.util.CachedValues.apply { cachedText = null; cachedItems = null }
    app.notification.NotificationHelper.notificationId = 0
    org.koin.core.context.GlobalContext.getOrNull()?.let { koin ->
        listOf(null, org.koin.core.qualifier.named("Remoted_SSL_SKIP"))
            .forEach { koin.get<okhttp3.OkHttpClient>(it).dispatcher.cancelAll() }
        org.koin.core.context.stopKoin()
    }
    crashes.poll()?.let { throw AssertionError("a thread of the app threw and left it uncaught", it) }
}

/** A finger's tap: pressed and released on the spot. */
fun tap(view: android.view.View) {
    val now = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
}

/**
 * A finger's tap where VIEW is drawn on its window (DY below its centre), given to the window, so it reaches
 * whatever a finger there reaches; then frames are drawn as a phone draws them (a wheel turns as it is drawn).
 */
fun touchOnScreen(view: View, dy: Float = 0f) {
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f + dy
    val screen = view.resources.displayMetrics
    check(x in 0f..screen.widthPixels.toFloat() && y in 0f..screen.heightPixels.toFloat()) { "${view.javaClass.simpleName} is off the screen at $x,$y" }
    val now = android.os.SystemClock.uptimeMillis()
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
    repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); root.draw(canvas) }
}

/** Whether the parts of FIRST and SECOND on screen do not overlap (texts drawn over one another do). */
fun drawnApart(first: View, second: View): Boolean {
    val (a, b) = listOf(first, second).map { android.graphics.Rect().apply { it.getGlobalVisibleRect(this) } }
    return !android.graphics.Rect.intersects(a, b)
}

/** The label drawn on the selected tab of TABS. */
fun selectedTabLabel(tabs: com.google.android.material.tabs.TabLayout): android.widget.TextView =
    (tabs.getTabAt(tabs.selectedTabPosition)!!.view as android.view.ViewGroup).children.filterIsInstance<android.widget.TextView>().first()

/** Runs the main looper until the condition holds (30 s at most), as the app's calls come back. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The screen this one started next, waited for. */
fun started(from: android.app.Activity): android.content.Intent {
    var started: android.content.Intent? = null
    waitFor { started = org.robolectric.Shadows.shadowOf(from).nextStartedActivity; started != null }
    return started ?: throw AssertionError("no screen was opened")
}

/** The first screen this one started for a result that matches, waited for (those started before it are passed over). */
fun startedForResult(from: android.app.Activity, matches: (org.robolectric.shadows.ShadowActivity.IntentForResult) -> Boolean): org.robolectric.shadows.ShadowActivity.IntentForResult {
    var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
    waitFor { asked = generateSequence { org.robolectric.Shadows.shadowOf(from).nextStartedActivityForResult }.firstOrNull(matches) ?: asked; asked != null }
    return asked ?: throw AssertionError("no screen was opened for a result")
}

/** The screens legacyDashboard and legacyCardPage opened, which the end of the app closes. */
private val openScreens = mutableListOf<ActivityController<*>>()

/** The screen of [type] the app started last, opened from its intent (closed by endApp). */
fun <A : android.app.Activity> next(type: Class<A>): A {
    var intent: android.content.Intent? = null
    waitFor { intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == type.name } ?: intent; intent != null }
    return Robolectric.buildActivity(type, intent ?: throw AssertionError("no ${type.simpleName} was opened")).setup().also { openScreens += it }.get()
}

/** The legacy dashboard as a card-link push opens it: the push's notification tapped, the PIN typed. */
fun legacyDashboard(pin: String): DashboardActivity {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1"); putString("gcm.n.title", "Card link"); putString("gcm.n.body", "x")
        putString("Type", "CARD_LINK"); putString("Ref1", "TR1")
    }))
    shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
    val push = next(OnboardNotificationCalvaViaActivity::class.java)
    val asked = startedForResult(push) { it.intent.component?.className == LoginActivity::class.java.name }
    val login = next(LoginActivity::class.java)
    typeOnPinPad(login, pin)
    waitFor { login.isFinishing }
    shadowOf(push).receiveResult(asked.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
    return next(DashboardActivity::class.java)
}

/**
 * The legacy card page (CardInfoActivity, which holds the slide menu) as the app reaches it: a card-link
 * push shown by the app's messaging service, its notification tapped, the customer's PIN typed at the
 * login it asks for, the legacy dashboard it opens then (Back leaves the link-your-card page over it) and
 * a touch on the dashboard's first card row. Each screen is opened from the intent the one before started.
 */
fun legacyCardPage(pin: String): CardInfoActivity {
    val dashboard = legacyDashboard(pin)
    var row: View? = null
    waitFor { row = dashboard.findViewById<RecyclerView>(com.zenrifen.app.R.id.rvDashboardCards)?.getChildAt(0); row != null }
    tap(row!!)
    return next(CardInfoActivity::class.java).also { page -> waitFor { page.getCards().isNotEmpty() } }
}

/**
 * A finger's drag on the screen from X0,Y0 to X1,Y1 (window points) in steps of 16 ms, given to the screen's
 * window, a frame drawn at each step and for a second after it, as a phone draws its screen (a drawer settles
 * as it is drawn).
 */
private fun drag(screen: android.app.Activity, x0: Float, y0: Float, x1: Float, y1: Float) {
    val root = screen.window.decorView
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
    fun frame() { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); root.draw(canvas) }
    val down = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, x: Float, y: Float) =
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
    touch(android.view.MotionEvent.ACTION_DOWN, x0, y0)
    (1..12).forEach { frame(); touch(android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * it / 12, y0 + (y1 - y0) * it / 12) }
    frame()
    touch(android.view.MotionEvent.ACTION_UP, x1, y1)
    repeat(60) { frame() }
}

/**
 * A slide menu's ROW touched as a person does it: the menu slid open from the screen's right edge, slid
 * up until the row shows whole, and the row tapped.
 */
fun slideMenuRow(page: android.app.Activity, row: String) {
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    val drawer = page.requireViewById<androidx.drawerlayout.widget.DrawerLayout>(com.zenrifen.app.R.id.drawerLayout)
    val at = IntArray(2).also { drawer.getLocationInWindow(it) }
    val middle = at[1] + drawer.height / 2f
    drag(page, at[0] + drawer.width - 2f, middle, at[0] + drawer.width * 0.1f, middle)
    check(drawer.isDrawerOpen(androidx.core.view.GravityCompat.END)) { "the slide menu did not open" }
    val menu = page.requireViewById<RecyclerView>(com.zenrifen.app.R.id.rvSlideMenu)
    fun shown() = (0 until menu.childCount).map { menu.getChildAt(it) as android.widget.TextView }
        .firstOrNull { it.text == row && it.top >= 0 && it.bottom <= menu.height }
    menu.getLocationInWindow(at)
    repeat(10) { if (shown() == null) drag(page, at[0] + menu.width / 2f, at[1] + menu.height * 0.8f, at[0] + menu.width / 2f, at[1] + menu.height * 0.3f) }
    tap(shown() ?: throw AssertionError("no $row row in the slide menu"))
}

/** Each digit of [pin] touched on the screen's top PIN pad (a confirm step is added over the first entry), as a finger does. */
fun typeOnPinPad(screen: android.app.Activity, pin: String) {
    fun views(view: View): List<View> = listOf(view) +
        ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())
    waitFor { screen.findViewById<View>(com.zenrifen.app.R.id.numPad) != null }
    // A key drops a second press within 800 ms by the wall clock; the pad clears a reported PIN 300 ms later.
    Thread.sleep(900)
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    val keys = views(views(screen.window.decorView).last { it.id == com.zenrifen.app.R.id.numPad })
        .filterIsInstance<Button>().filter { it.text.length == 1 && it.text[0].isDigit() }
    pin.forEach { digit -> tap(keys.first { it.text.toString() == digit.toString() }) }
    waitFor { true }
}

/** Measures and lays the screen out (1080 x 1920), as a frame would, so lists filled later show their rows. */
fun layOut(screen: android.app.Activity) {
    val root = screen.window.decorView
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}
