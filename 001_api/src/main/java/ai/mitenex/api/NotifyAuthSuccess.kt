/*
 * Runs the Mitenex auth-info check, then reports success on the main dispatcher with a null error
 * and true.
 */
package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notifyAuthSuccess(
    callback: (error: String?, success: Boolean) -> Unit,
) {
    Mitenex.checkAuthInfo()
    withContext(Dispatchers.Main.immediate) {
        callback(null, true)
    }
}
