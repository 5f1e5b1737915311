/*
 * Resets both switches to the activity's stored eStatementEnabled and hardCopyEnabled baseline,
 * wrapped as a () -> Unit callback.
 */
package com.zenrifen.lorvovo.ui.statement

import databinding.ActivityStatementChannelBinding

internal class SwitchStateRestorer(
    private val activity: LorvoVoActivity
) : () -> Unit {
    override fun invoke() {
        (activity.binding as ActivityStatementChannelBinding).switchEStatement.setSwitchState(activity.eStatementEnabled)
        (activity.binding as ActivityStatementChannelBinding).switchHardCopy.setSwitchState(activity.hardCopyEnabled)
    }
}
