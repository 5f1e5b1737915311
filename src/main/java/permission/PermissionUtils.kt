package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenrifen.app.R
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

object PermissionUtils {
    /**
     * Asks for permissions with request code 0; the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    fun requestPermissions(activity: Activity, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, arrayOf(*permissions), 0)
    }

    /**
     * True when at least one result was given and every one is PERMISSION_GRANTED.
     */
    fun isGranted(vararg grantResults: Int): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /** True when every one of the permissions is already granted. */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Tells that the feature needs the permissions, with a way to the app's settings to grant them. */
    fun showRequiredPermissionPopUp(activity: Activity, vararg permissions: String) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.p16_permission_required))
            .setPositiveButton(R.string.p16_open_settings) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
