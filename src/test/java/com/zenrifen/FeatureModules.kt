package com.zenrifen

import di.DiContainer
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
 * The end of the app's process at the end of a test: what it keeps in objects for the process goes
 * (CachedValues, the notification counter), its calls in flight are cut (a late answer would otherwise
 * reach the next test's app, or a late request the next test's bank) and its Koin goes with it.
 */
fun endApp() {
    com.zenrifen.core.util.CachedValues.apply { cachedText = null; cachedItems = null }
    app.notification.NotificationHelper.notificationId = 0
    val koin = org.koin.core.context.GlobalContext.getOrNull() ?: return
    listOf(null, org.koin.core.qualifier.named("Remoted_SSL_SKIP"))
        .forEach { koin.get<okhttp3.OkHttpClient>(it).dispatcher.cancelAll() }
    org.koin.core.context.stopKoin()
}

/** A finger's tap: pressed and released on the spot. */
fun tap(view: android.view.View) {
    val now = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
}

/** Runs the main looper until the condition holds (10 s at most), as the app's calls come back. */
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
