/*
 * Starts the user-authentication wait and the user-token wait as two concurrent child coroutines.
 */
package ai.mitenex.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchAuthChecks() {
    launch { awaitUserAuthenticated() }
    launch { awaitUserToken() }
}
