// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// which Kotlin 2 no longer has) generated for layout activity_create_point_transfer: one property per view id
// the code reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_create_point_transfer

import android.app.Activity
import android.widget.Button
import com.zenrifen.app.R

val Activity.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
