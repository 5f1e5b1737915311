/*
 * Marks QR pay fragments with a common type over BaseFragment.
 */
package com.zenrifen.qrpay.common

import com.zenrifen.core.base.BaseFragment

abstract class QrPayBase : BaseFragment()
