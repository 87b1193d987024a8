/*
 * Passes an exception's message to the samples callback, with a null list as the value.
 */
package ai.mitenex.api

import ai.mitenex.api.samples.MitenexSample

class SamplesErrorReporter(private val callback : ((error: String?, value: List<MitenexSample>?) -> Unit), private val exception: Exception){
    operator fun invoke() = callback(exception.message, null)
}
