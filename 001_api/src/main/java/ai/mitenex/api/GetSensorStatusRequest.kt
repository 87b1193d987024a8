/*
 * Runs the sensor status use case on the converted sensor set and hands its error or success
 * result to the caller's callback through the main-dispatcher handlers.
 */
package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.collect.feature.sensors.domain.GetSensorsStatusUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess

/**
 * The error branch is attached before the success branch, and each handler suspends while it
 * switches to the main dispatcher.
 */
internal suspend fun getSensorStatusRequest(
    useCase: GetSensorsStatusUseCase,
    sensors: Set<MitenexSensor>,
    callback: (error: String?, statuses: Enum<MitenexSensorStatus>) -> Unit
) = useCase(sensors.toInternal())
    .doOnError { e ->
        onSensorStatusError(e, callback)
    }
    .doOnSuccess { sensorStatus ->
        onSensorStatusSuccess(sensorStatus, callback)
    }
