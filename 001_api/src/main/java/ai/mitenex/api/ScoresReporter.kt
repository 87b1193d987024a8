/*
 * Delivers result text to an optional callback with a null error; skipped entirely when the
 * callback is null.
 */
package ai.mitenex.api

class ScoresReporter(private val callback : ((error: String?, value: String?) -> Unit)?, private val text: String){
    operator fun invoke() = callback?.let { it(null, text) }
}
