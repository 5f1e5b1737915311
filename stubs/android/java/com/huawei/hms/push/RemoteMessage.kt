// Stand-in for Huawei Push Kit (com.huawei.hms:push, not served here): a data message.
package com.huawei.hms.push

class RemoteMessage(val dataOfMap: Map<String, String>)
