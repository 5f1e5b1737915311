package app.random

import kotlin.random.Random

open class PlatformRandomProvider : g6.a_2() {
    /**
     * When the SDK level is unknown (null), this takes the same branch as 34 and above.
     */
    final override fun b(): Random =
        if (SdkIntHolder.sdkInt?.let { it < 34 } == true) kotlin.random.b() else l6.a_2()

    // null when the SDK level can't be read or is not positive
    private object SdkIntHolder {
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            buildVersionClass.getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
