/*
 * A suspending lambda property; invoking it reports deauthentication success to the callback on
 * the main dispatcher.
 */
package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal val onDeauthSuccess: suspend (callback: (String?, Boolean) -> Unit) -> Unit =
    { callback: (String?, Boolean) -> Unit ->
        withContext(Dispatchers.Main.immediate) { notifyDeauthSuccess(callback) }
    }
