/*
 * Drives Mitenex through its public calls under Robolectric and checks what this part reports:
 * sensor status before and after permissions are granted, a finished authentication, and uploads
 * when the app comes to the foreground. Each test starts from configureForTest, and answerOf turns
 * a callback's error and value into a pair. The upload test watches last_upload in the mitenex
 * preferences and the records the API server holds for the profile.
 */
package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.stubs.healthconnect.HealthConnectStore
import ai.mitenex.stubs.healthconnect.HealthRecord
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.apiServer
import ai.mitenex.testing.waitUntil
import android.app.Activity
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What this part does its own way. */
@RunWith(PartTestRunner::class)
class PartFeaturesTest {

    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        configureForTest()
    }

    @Test
    fun enableSensorsAnswersTheStatusAfterTheRequest() {
        val sensors = setOf(MitenexSensor.STEPS, MitenexSensor.HEART_RATE)
        assertEquals(null to MitenexSensorStatus.PENDING, answerOf { Mitenex.enableSensors(sensors, it) })

        // Once both read permissions for the two sensors are held, the same call answers ENABLED.
        shadowOf(application).grantPermissions("android.permission.health.READ_STEPS", "android.permission.health.READ_HEART_RATE")
        assertEquals(null to MitenexSensorStatus.ENABLED, answerOf { Mitenex.enableSensors(sensors, it) })
        // WALKING_SPEED is expected to be UNAVAILABLE with no error, whatever permissions are
        // held.
        val iosOnly = setOf(MitenexSensor.WALKING_SPEED)
        assertEquals(null to MitenexSensorStatus.UNAVAILABLE, answerOf { Mitenex.enableSensors(iosOnly, it) })
    }

    @Test
    fun authenticationRunsTheAuthCheck() {
        authenticateForTest("auth-check")

        // Authentication finishes in the background, so the test waits for both the flag and a
        // stored profile token.
        waitUntil { Mitenex.isAuthenticated && Mitenex.profileToken != null }
    }

    @Test
    fun foregroundUploadsNewRecordsOfEnabledSensorsOnce() {
        authenticateForTest("sync")
        answerOf { Mitenex.enableSensors(setOf(MitenexSensor.FLOORS_CLIMBED), it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.health.READ_FLOORS_CLIMBED")
        val now = System.currentTimeMillis()
        // Two records one millisecond apart, each an hour long and ending an hour before now; both
        // must reach the server.
        HealthConnectStore.insert(floors(3.0, now - 2 * HOUR), floors(4.0, now - 2 * HOUR - 1))
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("mitenex", Context.MODE_PRIVATE)

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil { preferences.getLong("last_upload", 0) > 0 }
        val firstUpload = preferences.getLong("last_upload", 0)
        // Pausing, stopping and starting the screen brings the app back to the foreground, which
        // must record a later upload time.
        screen.pause().stop().start()
        waitUntil { preferences.getLong("last_upload", 0) > firstUpload }

        // After two uploads the sorted values are [3.0, 4.0], not four values, so the second
        // upload did not resend the records.
        assertEquals(listOf(3.0, 4.0), apiServer.profile("sync")!!.uploads.map { it.getDouble("value") }.sorted())
    }

    private fun floors(value: Double, start: Long) = HealthRecord("FLOORS_CLIMBED", value, "count", start, start + HOUR, "automatic", "watch")

    private companion object {
        const val HOUR = 3_600_000L
    }
}
