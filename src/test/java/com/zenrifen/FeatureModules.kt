package com.zenrifen

import com.zenrifen.apilayer.di.apilayerModule
import di.DiContainer
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import java.io.File

/**
 * The features' DiContainer objects load their Koin modules once per process (a lazy), but each test
 * starts Koin afresh. Re-arming the lazies that a former test used makes the next load() register the
 * feature's modules in this test's Koin, as a new process would.
 */
object FeatureModules {
    private val containers: List<DiContainer> by lazy {
        val root = System.getProperty("java.class.path").split(File.pathSeparator).map(::File)
            .first { File(it, "di/DiContainer.class").isFile }
        root.walk().filter { it.name.endsWith(".class") && !it.name.contains('$') }.mapNotNull { file ->
            val name = file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
            runCatching { Class.forName(name, false, DiContainer::class.java.classLoader) }.getOrNull()
                ?.takeIf { DiContainer::class.java.isAssignableFrom(it) }
                ?.let { runCatching { it.getField("INSTANCE").get(null) as DiContainer }.getOrNull() }
        }.toList()
    }

    /** Registers these features' Koin modules in this test's Koin now, as their first load() would. */
    fun load(vararg features: DiContainer) = features.forEach { loadKoinModules(modulesOf(it)) }

    private fun modulesOf(container: DiContainer): List<Module> = container.javaClass.declaredFields
        .filter { Module::class.java.isAssignableFrom(it.type) }.map { it.isAccessible = true; it.get(container) as Module }

    fun rearm() = containers.forEach { container ->
        val fields = container.javaClass.declaredFields.onEach { it.isAccessible = true }
        val modules = modulesOf(container)
        fields.filter { it.name.startsWith("loadModule") && Lazy::class.java.isAssignableFrom(it.type) }
            .map { it.get(container) as Lazy<*> }.filter { it.isInitialized() }.forEach { latch ->
                fun set(field: String, value: Any) = latch.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(latch, value)
                set("initializer", { loadKoinModules(modules + apilayerModule) })
                set("_value", Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)!!)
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
 * What the feature screens take from the app's graph besides the API layer (the routes, the device's
 * preferences and its security check), and the overlay permission the host grants at install.
 */
fun screenGraph(prefs: app.store.AppPreferences) {
    loadKoinModules(listOf(com.zenrifen.di.routeModule, org.koin.dsl.module {
        single<app.store.AppPreferences> { prefs }
        single<com.zenrifen.core.security.SecurityDetector> { com.zenrifen.core.security.AppSecurityDetectionManger() }
    }))
    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        .grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
}
