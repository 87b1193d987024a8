/*
 * Reports a successful deauthentication with a null message and true.
 */
package ai.mitenex.api

internal fun notifyDeauthSuccess(callback: (String?, Boolean) -> Unit) {
    callback(null, true)
}
