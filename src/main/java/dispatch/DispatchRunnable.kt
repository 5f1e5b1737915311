/*
 * Wraps a target and an argument in a Runnable whose kind picks, when run is called, which call
 * receives them. For kinds 0 to 5, run casts both values to the types that case needs and passes
 * them to a static helper on the matching class. Any other kind focuses an AmountEditText and
 * shows the keyboard for a QrPayInputFragment. The constructor checks nothing, so the caller must
 * pair each kind with matching target and arg types.
 */
package dispatch

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`
import com.zenrifen.core.util.showKeyboardForFragment
import com.zenrifen.core.widget.AmountEditText
import com.zenrifen.qrpay.ui.payment.QrPayInputFragment
import android.app.job.JobParameters
import kotlinx.coroutines.channels.n_2

class DispatchRunnable(
    val target: Any?,
    val arg: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // The casts run only inside run, so a kind paired with the wrong argument types throws
        // ClassCastException on the thread that executes this Runnable, not where it was built.
        when (kind) {
            0 -> FragmentStrictMode.a(target as FragmentStrictMode.Policy, arg as Violation)
            1 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                arg as List<SplitInfo>
            )
            2 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                arg as WindowLayoutInfo
            )
            3 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, arg as JobParameters)
            4 -> FirebaseMessaging.j(target as FirebaseMessaging, arg as TaskCompletionSource<Void?>)
            5 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(target as n_2, arg as ConfigUpdate)
            else -> {
                // This bare cast smart-casts target to AmountEditText for the lines below, or
                // throws if the pairing is wrong.
                target as AmountEditText
                val fragment = arg as QrPayInputFragment
                // Focus is requested first, so the field already has focus when the fragment shows
                // the keyboard.
                target.requestFocus()
                fragment.showKeyboardForFragment()
            }
        }
    }
}
