package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The callback may be null, but the switch to the main thread still happens.
 */
internal class ScoresErrorHandler(private val callback : ((error: String?, value: String?) -> Unit)?){
    // Reports the error to the callback on the main thread
    suspend operator fun invoke(exception: Exception) = withContext(Dispatchers.Main.immediate) {
        ScoresErrorReporter(callback, exception)()
    }
}
