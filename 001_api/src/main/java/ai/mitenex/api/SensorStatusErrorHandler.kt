package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensorStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Delivers the error to the callback on the main thread.
internal suspend fun onSensorStatusError(
    e: Exception,
    callback: (error: String?, statuses: Enum<MitenexSensorStatus>) -> Unit
) = withContext(Dispatchers.Main.immediate) {
    // Main.immediate runs the callback at once when already on the main thread, without re-posting
    // it.
    reportSensorStatusError(callback, e)
}
