package ai.mitenex.api

import ai.mitenex.api.samples.MitenexSample
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SamplesErrorHandler(private val callback : ((error: String?, value: List<MitenexSample>?) -> Unit)){
    // Reports the error to the callback on the main thread
    suspend operator fun invoke(exception: Exception) = withContext(Dispatchers.Main.immediate) {
        // Main.immediate runs inline when already on the main thread, so no extra dispatch.
        SamplesErrorReporter(callback, exception)()
    }
}
