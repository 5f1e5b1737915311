/*
 * Wraps any number of values, nulls allowed, in one array-backed object.
 */
package app.args

class ValueArray(vararg val values: Any?)
