/*
 * Fills the health store with records of three sensors over several local days and checks each
 * sensor's daily statistics: totals for floors and water, an average for resting heart rate, the
 * sources and the day bounds.
 */
package ai.mitenex.collect

import ai.mitenex.collect.feature.statistics.domain.use_case.GetStatisticsUseCase
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.domain.getOrThrow
import ai.mitenex.core.time.DateRange
import ai.mitenex.core.time.TimeInterval
import ai.mitenex.stubs.healthconnect.HealthConnectStore
import ai.mitenex.stubs.healthconnect.HealthRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDateTime
import java.time.ZoneId

class StatisticsRuleTest {

    /**
     * Local wall time in the device zone, the zone the use case buckets by, so the expectations
     * hold in any zone.
     */
    private fun at(day: Int, hour: Int) =
        LocalDateTime.of(2024, 3, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun record(sensor: Sensor, value: Double, day: Int, hour: Int, source: String) =
        HealthRecord(sensor.name, value, "unit", at(day, hour), at(day, hour) + 60_000, "automatic", source)

    private fun daily(sensor: Sensor) = runBlocking {
        // The period runs from day 4 00:00 to day 6 00:00.
        GetStatisticsUseCase()(GetStatisticsUseCase.Params(sensor, TimeInterval.DAY, DateRange(at(4, 0), at(6, 0))))
            .getOrThrow()
    }

    @Test
    fun countedSensorsAreTotalledAndOthersAveragedPerLocalDay() {
        HealthConnectStore.insert(
            record(Sensor.FLOORS_CLIMBED, 3.0, 4, 9, "phone"), record(Sensor.FLOORS_CLIMBED, 5.0, 4, 23, "watch"),
            record(Sensor.FLOORS_CLIMBED, 2.0, 5, 0, "phone"), record(Sensor.FLOORS_CLIMBED, 9.0, 7, 8, "phone"),
            record(Sensor.RESTING_HEART_RATE, 60.0, 4, 7, "watch"), record(Sensor.RESTING_HEART_RATE, 64.0, 4, 19, "watch"),
            record(Sensor.WATER_INTAKE, 0.5, 5, 9, "app"), record(Sensor.WATER_INTAKE, 0.25, 5, 12, "app"),
        )

        val floors = daily(Sensor.FLOORS_CLIMBED)
        // Day 4 gives 3 + 5 = 8, the 23:00 record staying on its start day; day 5 gives 2 from the
        // midnight record; the day-7 record lies outside the period.
        assertEquals(listOf(8.0, 2.0), floors.map { it.value })
        // Sources are distinct per day and listed in the order their records come.
        assertEquals(listOf(listOf("phone", "watch"), listOf("phone")), floors.map { it.sources })
        assertEquals(listOf(at(4, 0), at(5, 0)), floors.map { it.startDateTime })
        // The first bucket ends where the second starts.
        assertEquals(at(5, 0), floors.first().endDateTime)
        // (60 + 64) / 2 = 62.
        assertEquals(listOf(62.0), daily(Sensor.RESTING_HEART_RATE).map { it.value })
        // 0.5 + 0.25: water is summed, so its category is expected to be nutrition.
        assertEquals(listOf(0.75), daily(Sensor.WATER_INTAKE).map { it.value })
    }
}
