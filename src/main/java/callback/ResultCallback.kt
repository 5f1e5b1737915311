package callback

/**
 * A receipt-capture callback as the shared capture runnable casts it: it takes the saved image's
 * Uri on success or the error text on failure, so it fits both of Receipter.captureView's callbacks.
 */
typealias ResultCallback = (Any) -> Unit
