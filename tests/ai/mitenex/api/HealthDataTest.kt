/*
 * Reads step samples and daily statistics through the SDK, after putting records into the
 * in-memory HealthConnectStore. Each record lasts one hour, and times are built in the default
 * zone, so the same wall-clock windows hold on any machine. Each query is made once with a
 * LocalDateTime pair and once with a Date pair.
 */
package ai.mitenex.api

import ai.mitenex.api.samples.MitenexSample
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.statistics.MitenexStatistics
import ai.mitenex.testing.answerOf
import ai.mitenex.stubs.healthconnect.HealthConnectStore
import ai.mitenex.stubs.healthconnect.HealthRecord
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

@RunWith(PartTestRunner::class)
class HealthDataTest {

    @Before
    fun setUp() {
        configureForTest()
    }

    @Test
    fun samplesOfThePeriodInBothDateForms() {
        val start = millis(2025, 1, 10, 8)
        // Two adjacent hours on the first day, and one record two days later that lies outside the
        // window.
        HealthConnectStore.insert(steps(120.0, start), steps(80.0, start + HOUR), steps(5.0, millis(2025, 1, 12, 8)))
        val dates = Pair(LocalDateTime.of(2025, 1, 10, 0, 0), LocalDateTime.of(2025, 1, 11, 0, 0))

        val (error, samples) = answerOf<String?, List<MitenexSample>> { Mitenex.getSamples(MitenexSensor.STEPS, dates, it) }

        assertEquals(null, error)
        // Only the two records inside the window come back, oldest first, because the store's read
        // sorts by start time.
        assertEquals(listOf(120.0, 80.0), samples.map { it.value })
        // Steps samples report the activity category.
        assertEquals("activity", samples.first().category)
        // The sample's start keeps the record's epoch millis exactly.
        assertEquals(start, samples.first().startDateTime.toInstant().toEpochMilli())
        val empty = Pair(Date(millis(2025, 1, 20, 0)), Date(millis(2025, 1, 21, 0)))
        // A window with no records answers with an empty list and no error, not with null.
        assertEquals(null to emptyList<MitenexSample>(), answerOf { Mitenex.getSamples(MitenexSensor.STEPS, empty, it) })
    }

    @Test
    fun dailyStatisticsInBothDateForms() {
        // Two records on the first day and one on the next, so the daily totals are 100 + 50 = 150
        // and then 70.
        HealthConnectStore.insert(
            steps(100.0, millis(2025, 2, 3, 9)), steps(50.0, millis(2025, 2, 3, 18)), steps(70.0, millis(2025, 2, 4, 7))
        )
        val dates = Pair(LocalDateTime.of(2025, 2, 3, 0, 0), LocalDateTime.of(2025, 2, 5, 0, 0))

        val (error, statistics) = answerOf<String?, List<MitenexStatistics>?> { Mitenex.getStats(MitenexSensor.STEPS, dates, it) }

        assertEquals(null, error)
        // One statistic for each day of the window, in day order.
        assertEquals(listOf(150.0, 70.0), statistics!!.map { it.value })
        // This window covers only the second day, so only its 70 remains.
        val oneDay = Pair(Date(millis(2025, 2, 4, 0)), Date(millis(2025, 2, 5, 0)))
        assertEquals(listOf(70.0), answerOf { Mitenex.getStats(MitenexSensor.STEPS, oneDay, it) }.second!!.map { it.value })
    }

    /**
     * The type string is the sensor's name, as HealthRecord expects, and each record spans one
     * hour from its start.
     */
    private fun steps(value: Double, start: Long) = HealthRecord("STEPS", value, "count", start, start + HOUR, "automatic", "phone")

    /**
     * LocalDateTime.of takes a month starting at 1, so month 2 is February.
     */
    private fun millis(year: Int, month: Int, day: Int, hour: Int) =
        LocalDateTime.of(year, month, day, hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private companion object {
        const val HOUR = 3_600_000L
    }
}
