package com.zenrifen.apilayer.repository.point

/**
 * A transfer to a partner membership is sent as a redeem confirmation.
 */
typealias TransferMemberRequest = RedeemConfirmRequest
