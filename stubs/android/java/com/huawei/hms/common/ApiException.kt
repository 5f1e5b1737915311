// Stand-in for Huawei HMS base (not served here): a failed HMS call and its status code.
package com.huawei.hms.common

open class ApiException(val statusCode: Int, message: String?) : Exception(message)
