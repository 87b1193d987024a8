package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.core.config.api.SensorStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Delivers the status to the callback on the main thread.
internal suspend fun onSensorStatusSuccess(
    sensorStatus: SensorStatus,
    callback: (error: String?, statuses: Enum<MitenexSensorStatus>) -> Unit
) = withContext(Dispatchers.Main.immediate) {
    // The callback always runs on the main thread, inline when the caller is already there.
    reportSensorStatus(callback, sensorStatus)
}
