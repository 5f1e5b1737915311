/*
 * Severity of a crash-report log entry, with two levels, info and error.
 */
package com.zenrifen.networks

enum class LogType {
    INFO,
    ERROR,
}
