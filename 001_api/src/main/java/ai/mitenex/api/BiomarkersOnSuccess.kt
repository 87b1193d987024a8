/*
 * Reports a result to the callback on the main thread, with null as the error and the value
 * second.
 */
package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun biomarkersOnSuccess(
    callback: (String?, String?) -> Unit,
    value: String
) = withContext(Dispatchers.Main.immediate) {
    callback(null, value)
}
