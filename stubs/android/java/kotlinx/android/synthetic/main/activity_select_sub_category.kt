// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// which Kotlin 2 no longer has) generated for layout activity_select_sub_category: one property per view id
// the code reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_select_sub_category

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrifen.app.R

val Activity.rvCouponList: RecyclerView get() = findViewById<RecyclerView>(R.id.rvCouponList)!!
val Activity.tvPointsValue: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.tvPointsValue)!!
val Activity.tvSort: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.tvSort)!!
