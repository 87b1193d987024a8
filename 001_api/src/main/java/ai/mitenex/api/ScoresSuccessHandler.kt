package ai.mitenex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScoresSuccessHandler(private val callback : ((error: String?, value: String?) -> Unit)?){
    // Delivers the result to the callback on the main thread
    suspend operator fun invoke(text: String) = withContext(Dispatchers.Main.immediate) {
        // Main.immediate runs inline when already on the main thread, so no extra dispatch.
        ScoresReporter(callback, text)()
    }
}
