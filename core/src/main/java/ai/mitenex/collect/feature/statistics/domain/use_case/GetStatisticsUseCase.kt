/*
 * Reads one sensor's records for a period from the health store and turns them into daily
 * statistics. Records are bucketed by the local date of their start time, buckets come out in day
 * order, and each becomes one Statistics whose value is a sum or an average, depending on the
 * sensor. For example, records of 3 and 5 starting at 09:00 and 23:00 on one day and 2 at 00:00
 * the next give two buckets, 8 then 2 when counted.
 */
package ai.mitenex.collect.feature.statistics.domain.use_case

import ai.mitenex.api.sensors.SensorCategory
import ai.mitenex.collect.feature.statistics.domain.entity.Statistics
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.time.DateRange
import ai.mitenex.core.time.TimeInterval
import ai.mitenex.stubs.healthconnect.HealthConnectStore
import java.time.Instant
import java.time.ZoneId

/**
 * One statistic per bucket of the interval that has records (DAY: the device's local days, by each
 * record's start): the total for counted sensors, the average for the others.
 */
class GetStatisticsUseCase : UseCase<GetStatisticsUseCase.Params, List<Statistics>>() {

    data class Params(val type: Sensor, val aggregate: TimeInterval, val daysToInclude: DateRange)

    override suspend fun execute(params: Params): List<Statistics> {
        /**
         * Read once, so that grouping and the bucket bounds use the same zone.
         */
        val zone = ZoneId.systemDefault()
        /**
         * Totals apply to nutrition sensors and to those in COUNTED; every other sensor is
         * averaged.
         */
        val counted = params.type.category == SensorCategory.NUTRITION || params.type in COUNTED
        return HealthConnectStore
            .read(params.type.name, params.daysToInclude.startTimeMillis, params.daysToInclude.endTimeMillis)
            .groupBy { Instant.ofEpochMilli(it.startTime).atZone(zone).toLocalDate() }
            .toSortedMap()
            .map { (day, records) ->
                val values = records.map { it.value }
                // The unit is taken from the day's first record. The end is the next local
                // midnight, so a day with a clock change spans 23 or 25 hours. The id joins the
                // lowercase name, a dash and the ISO day.
                Statistics(
                    id = "${params.type.name.lowercase()}-$day",
                    category = params.type.category,
                    type = params.type.name.lowercase(),
                    value = if (counted) values.sum() else values.average(),
                    unit = records.first().unit,
                    startDateTime = day.atStartOfDay(zone).toInstant().toEpochMilli(),
                    endDateTime = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli(),
                    sources = records.map { it.source }.distinct(),
                )
            }
    }

    private companion object {
        val COUNTED = setOf(
            Sensor.STEPS, Sensor.FLOORS_CLIMBED, Sensor.ACTIVE_ENERGY_BURNED, Sensor.TOTAL_ENERGY_BURNED
        )
    }
}
