/*
 * Checks the SDK's biomarker, score and demographic calls against the test API server, after
 * configuring and authenticating a separate profile in each test. Each call goes through answerOf,
 * and the result is destructured as the callback's error and value. JSON answers are read back as
 * arrays whose entries each carry a type field. Each request is made with a Date range, a
 * LocalDateTime range and no range at all, so every overload runs; for the no-range form the test
 * only checks that the answer parses as JSON.
 */
package ai.mitenex.api

import ai.mitenex.api.biomarkers.MitenexBiomarkerCategory
import ai.mitenex.api.biomarkers.MitenexBiomarkerType
import ai.mitenex.api.demographic.MitenexDemographic
import ai.mitenex.api.score.MitenexScoreType
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.apiServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

@RunWith(PartTestRunner::class)
class ApiDataTest {

    /**
     * A two-day window given as UTC instants. The local pair below falls inside it but covers only
     * one hour, so the server answers with fewer entries.
     */
    private val dates = Pair(Date.from(Instant.parse("2026-12-01T00:00:00Z")), Date.from(Instant.parse("2026-12-03T00:00:00Z")))
    /**
     * Built through local, so the LocalDateTime overload sees the same instants whatever zone the
     * test machine uses.
     */
    private val localDates = Pair(local("2026-12-02T08:00:00Z"), local("2026-12-02T09:00:00Z"))

    @Before
    fun setUp() {
        configureForTest()
    }

    @Test
    fun biomarkersInEachDateForm() {
        // The external id names the server-side profile, so each test works on its own profile.
        authenticateForTest("data-biomarkers")
        val categories = setOf(MitenexBiomarkerCategory.ACTIVITY, MitenexBiomarkerCategory.VITALS)
        val types = setOf(MitenexBiomarkerType.STEPS, MitenexBiomarkerType.HEART_RATE_RESTING)

        val (error, all) = answerOf<String?, String?> { Mitenex.getBiomarkers(categories, types, dates, it) }
        assertNull(error)
        // List equality checks order as well as count, so both steps entries must come before
        // heart_rate_resting.
        assertEquals(listOf("steps", "steps", "heart_rate_resting"), typesOf(all))
        val (_, local) = answerOf<String?, String?> { Mitenex.getBiomarkers(categories, types, localDates, it) }
        assertEquals(listOf("steps", "heart_rate_resting"), typesOf(local))
        // The overload without dates has no fixed expected content, so the test only checks that
        // the answer is a JSON array.
        val (todayError, today) = answerOf<String?, String?> { Mitenex.getBiomarkers(categories, types, it) }
        assertNull(todayError)
        assertNotNull(JSONArray(today))
    }

    @Test
    fun biomarkersWithoutTokenFail() {
        // There is no authenticateForTest here, so the call has no profile and must give an error
        // with a null value.
        val (error, value) = answerOf<String?, String?> {
            Mitenex.getBiomarkers(setOf(MitenexBiomarkerCategory.SLEEP), setOf(MitenexBiomarkerType.SLEEP_DURATION), dates, it)
        }
        assertNotNull(error)
        assertNull(value)
    }

    @Test
    fun scoresInEachDateForm() {
        authenticateForTest("data-scores")
        val types = setOf(MitenexScoreType.ACTIVITY)

        assertEquals(listOf("activity"), typesOf(answerOf<String?, String?> { Mitenex.getScores(types, dates, it) }.second))
        val localDay = Pair(local("2026-12-05T10:00:00Z"), local("2026-12-05T11:00:00Z"))
        assertEquals(listOf("activity"), typesOf(answerOf<String?, String?> { Mitenex.getScores(types, localDay, it) }.second))
        assertNotNull(JSONArray(answerOf<String?, String?> { Mitenex.getScores(types, it) }.second))
    }

    @Test
    fun demographicIsKeptForTheProfile() {
        authenticateForTest("data-demographic")
        // Before anything is posted, the profile has no demographic, so both error and value are
        // null.
        assertEquals(null to null, answerOf<String?, MitenexDemographic?> { Mitenex.getDemographic(it) })
        val demographic = MitenexDemographic(age = 34, gender = "female", birthDate = "1992-04-11")

        assertEquals(null to true, answerOf<String?, Boolean> { Mitenex.postDemographic(demographic, it) })

        // Reads the server's stored profile, so this checks what was actually sent rather than
        // only what getDemographic returns.
        assertEquals(34, apiServer.profile("data-demographic")!!.demographic!!.getInt("age"))
        assertEquals(null to demographic, answerOf<String?, MitenexDemographic?> { Mitenex.getDemographic(it) })
    }

    /**
     * Converts a UTC instant to wall-clock time in the default zone; converting back in that zone
     * gives the same instant.
     */
    private fun local(instant: String) = LocalDateTime.ofInstant(Instant.parse(instant), ZoneId.systemDefault())

    /**
     * Collects each entry's type in array order, so callers can compare the order as well as the
     * contents.
     */
    private fun typesOf(json: String?): List<String> =
        JSONArray(json).let { array -> (0 until array.length()).map { array.getJSONObject(it).getString("type") } }
}
