/*
 * Config callback that leaves the error sheet's config as built.
 */
package com.zenrifen.core.extension

import com.zenrifen.core.widget.CustomDialog

class ShowErrorConfigNoOp : (CustomDialog.Config) -> Unit {
    override fun invoke(config: CustomDialog.Config) {
    }
}
