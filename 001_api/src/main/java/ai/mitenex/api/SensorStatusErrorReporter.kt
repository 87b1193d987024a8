/*
 * Reports an exception's message to a sensor-status callback.
 */
package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensorStatus

internal class SensorStatusErrorReporter(
    private val callback: ((error: String?, value: Enum<MitenexSensorStatus>) -> Unit),
    private val exception: Exception
    ){
    /**
     * Pairs the message with PENDING because the callback's status parameter cannot be null.
     */
    operator fun invoke() = callback(exception.message, MitenexSensorStatus.PENDING)
}
