/*
 * Base for point-transfer card-info activities; it fixes their container to PointTransferModule,
 * and final stops subclasses from replacing it.
 */
package com.zenrifen.pointtransfer.common

import com.zenrifen.core.base.BaseCardInfoActivity
import com.zenrifen.pointtransfer.di.PointTransferModule
import di.DiContainer

abstract class BasePointTransferCardInfoActivity : BaseCardInfoActivity() {

    final override val di: DiContainer get() = PointTransferModule
}
