// Stand-in for Huawei's HMF tasks (not served here).
package com.huawei.hmf.tasks

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
