/*
 * Turns a sensor status or an exception into one call of the shared two-argument callback.
 */
package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.core.config.api.SensorStatus

/**
 * On success the error argument is null and the status is converted to the public type.
 */
internal fun reportSensorStatus(
    callback: (error: String?, statuses: Enum<MitenexSensorStatus>) -> Unit,
    sensorStatus: SensorStatus
) = callback(
    null,
    sensorStatus.toMitenexSensorStatus()
)

/**
 * A failure still reports a status, PENDING, next to the exception message, which may be null.
 */
internal fun reportSensorStatusError(
    callback: (error: String?, statuses: Enum<MitenexSensorStatus>) -> Unit,
    e: Exception
) = callback(
    e.message,
    MitenexSensorStatus.PENDING
)
