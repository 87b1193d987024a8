/*
 * Reports a failure to the callback on the main thread, with the error message first and null as
 * the result.
 */
package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun biomarkersOnError(
    callback: (String?, String?) -> Unit,
    error: Exception
) = withContext(Dispatchers.Main.immediate) {
    callback(error.message, null)
}
