package di

/**
 * A feature's Koin modules: screens load them when they start (BaseActivity.init,
 * NewBaseFragment.onInitialize) and the feature may unload them again.
 */
interface DiContainer {
    fun load()
    fun unload()
}
