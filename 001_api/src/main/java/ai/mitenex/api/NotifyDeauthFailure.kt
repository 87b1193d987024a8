/*
 * Reports a failed deauthentication with the exception's message, which may be null, and false.
 */
package ai.mitenex.api

internal fun notifyDeauthFailure(e: Exception, callback: (String?, Boolean) -> Unit) {
    callback(e.message, false)
}
