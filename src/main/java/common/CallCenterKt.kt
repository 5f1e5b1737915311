package common

import android.app.Activity
import android.content.Intent
import com.zenrifen.core.util.toTelUri
import permission.PermissionUtils

/** The support number the login screens call. */
const val CALL_CENTER_NUMBER = "+6600000000"

/**
 * Calls the support centre: dials at once when the phone permission is held, else asks for it
 * (request code 0, answered in the activity's onRequestPermissionsResult, which dials).
 */
fun openCallCenter(activity: Activity) {
    if (PermissionUtils.hasPermissions(activity, *requiredPermissions)) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, CALL_CENTER_NUMBER.toTelUri()))
    } else {
        PermissionUtils.requestPermissions(activity, *requiredPermissions)
    }
}
