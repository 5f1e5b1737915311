/*
 * Waits half a second on the main dispatcher after each search-text change and passes the text to
 * the callback only if no newer change arrives in that time. Submits return false, so the
 * SearchView handles them itself.
 */
package com.zenrifen.core.extension

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Debouncing search text, send to callback when you stop typing
 */
@Suppress("PrivatePropertyName")
class DebouncingQueryTextListener(
    private val callback: (String) -> Unit,
) : SearchView.OnQueryTextListener {
    private val DELAY_MILLIS = 500L
    private val scope = CoroutineScope(Dispatchers.Main)
    private var searchJob: Job? = null

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        // Cancelling the pending job restarts the wait, so typing "a" then "b" quickly gives one
        // callback with "ab".
        searchJob?.cancel()
        searchJob = scope.launch {
            // A null text still cancels the earlier job, but the new job does nothing.
            newText?.let {
                delay(DELAY_MILLIS)
                callback.invoke(newText)
            }
        }
        return false
    }
}
