package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.collect.feature.sensors.domain.EnableSensorsUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import kotlinx.coroutines.launch

private suspend fun enableSensorsWork(
    enableSensorsCase: EnableSensorsUseCase,
    sensors: Set<MitenexSensor>,
    callback: (error: String?, success: Boolean?) -> Unit
) {
    // The callback is launched on Mitenex.mainScope rather than called here; failure passes the
    // error message with false, success passes null with true.
    enableSensorsCase(sensors.toInternal())
        .doOnError { error ->
            Mitenex.mainScope.launch { callback(error.message, false) }
        }
        .doOnSuccess {
            Mitenex.mainScope.launch { callback(null, true) }
        }
}
