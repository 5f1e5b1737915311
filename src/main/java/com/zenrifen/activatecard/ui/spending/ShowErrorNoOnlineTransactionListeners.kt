package com.zenrifen.activatecard.ui.spending

/** "Keep off" on the online-payments warning: the settings are saved with online payments off. */
class ShowErrorNoOnlineTransactionPositiveListener(private val activity: ActivateCardSpendingActivity) : () -> Unit {
    override fun invoke() = ActivateCardSpendingActivity.submitSpendingSettings(activity)
}

/** "Turn on" on the online-payments warning: the online-payments toggle is switched back on. */
class ShowErrorNoOnlineTransactionNegativeListener(private val activity: ActivateCardSpendingActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.toggleCardNotPresent.isChecked = true
    }
}
