/*
 * Sends an exception's message to an optional callback, with a null value; does nothing when the
 * callback is null.
 */
package ai.mitenex.api

class ScoresErrorReporter(private val callback : ((error: String?, value: String?) -> Unit)?, private val exception: Exception){
    operator fun invoke() = callback?.let { it(exception.message, null) }
}
