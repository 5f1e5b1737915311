// Stand-in for Huawei's HMF tasks (not served here).
package com.huawei.hmf.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}
