// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// which Kotlin 2 no longer has) generated for layout activity_dashboard: one property per view id the
// code reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_dashboard

import android.app.Activity
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zenrifen.app.R

val Activity.navigationView: BottomNavigationView get() = findViewById<BottomNavigationView>(R.id.navigationView)!!
val Activity.nsvDashboard: NestedScrollView get() = findViewById<NestedScrollView>(R.id.nsvDashboard)!!
val Activity.vpCardGroup: ViewPager2 get() = findViewById<ViewPager2>(R.id.vpCardGroup)!!
val Activity.tlCardGroup: TabLayout get() = findViewById<TabLayout>(R.id.tlCardGroup)!!
