package di.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

class KoinFragmentFactory : FragmentFactory(), KoinComponent {
    /**
     * Optional scope for resolving Fragment
     */
    val scope: Scope? = null

    /**
     * Tries Koin first so fragments with injected constructors can be created during restore.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // resolve Fragment from Koin - and instantiate default if not found
        val kClass = Class.forName(className).kotlin
        // scope is a val initialised to null, so the Koin-wide lookup branch is the one taken.
        val koinFragment: Fragment? = if (scope != null) {
            scope.getOrNull(kClass, null, null)
        } else {
            getKoin().getOrNull(kClass, null, null)
        }
        // A null result falls back to FragmentFactory's default, which needs a public no-argument
        // constructor.
        return koinFragment ?: super.instantiate(classLoader, className)
    }

}
