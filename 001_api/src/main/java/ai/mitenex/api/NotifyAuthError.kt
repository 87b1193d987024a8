/*
 * Reports an authentication failure to the callback on the main dispatcher, passing the
 * exception's message, which may be null, and false.
 */
package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyAuthError(
    exception: Exception,
    callback: (error: String?, success: Boolean) -> Unit,
) {
    withContext(Dispatchers.Main.immediate) {
        callback(exception.message, false)
    }
}
