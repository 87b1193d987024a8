/*
 * Reads the sensor's records for the date range from HealthConnectStore by the sensor's name and
 * turns each record into a Sample. Category and type come from the sensor.
 */
package ai.mitenex.collect.feature.samples.domain.use_case

import ai.mitenex.collect.feature.samples.domain.entity.Sample
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.time.DateRange
import ai.mitenex.stubs.healthconnect.HealthConnectStore

/** The health store's records of the sensor in the period, oldest first. */
class GetSamplesUseCase : UseCase<GetSamplesUseCase.Params, List<Sample>>() {

    data class Params(val sensor: Sensor, val dateRange: DateRange)

    override suspend fun execute(params: Params): List<Sample> = HealthConnectStore
        .read(params.sensor.name, params.dateRange.startTimeMillis, params.dateRange.endTimeMillis)
        .map {
            // Each Sample keeps the record's own id, value, unit, times and source, and its type
            // is the sensor name in lowercase; for example, HEART_RATE becomes heart_rate.
            Sample(
                id = it.id,
                category = params.sensor.category,
                type = params.sensor.name.lowercase(),
                value = it.value,
                unit = it.unit,
                recordingMethod = it.recordingMethod,
                startDateTime = it.startTime,
                endDateTime = it.endTime,
                source = it.source,
            )
        }
}
