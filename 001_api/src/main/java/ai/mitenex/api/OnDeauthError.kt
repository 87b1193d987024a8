/*
 * Delivers the deauthentication failure to the callback on the main dispatcher and suspends until
 * the callback returns.
 */
package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onDeauthError(e: Exception, callback: (String?, Boolean) -> Unit) {
    withContext(Dispatchers.Main.immediate) { notifyDeauthFailure(e, callback) }
}
