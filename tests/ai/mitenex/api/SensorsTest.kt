/*
 * Checks sensor permissions in three ways. enableSensors must start PermissionActivity with the
 * Health Connect read permissions that are still missing. getSensorStatus must follow the user's
 * answer. openAppSettings must open this app's details page. The setup drops the notification
 * request that configure starts, so each test sees only the activities it causes.
 */
package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.collect.feature.permissions.ui.PermissionActivity
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.waitUntil
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(PartTestRunner::class)
class SensorsTest {

    /**
     * Shadow of the application, used to grant permissions and to read the activities started on
     * it.
     */
    private val application = shadowOf(RuntimeEnvironment.getApplication())
    private val sensors = setOf(MitenexSensor.STEPS, MitenexSensor.HEART_RATE)
    /**
     * Expected in the same order as the sensors set above, which keeps insertion order: steps,
     * then heart rate.
     */
    private val permissions = listOf("android.permission.health.READ_STEPS", "android.permission.health.READ_HEART_RATE")

    @Before
    fun setUp() {
        configureForTest()
        // Configure asks for notifications on its own, so the setup waits for that request and
        // clears it.
        waitUntil { application.peekNextStartedActivity() != null }
        application.clearNextStartedActivities()
    }

    @Test
    fun enableSensorsAsksForTheMissingPermissions() {
        answerOf { Mitenex.enableSensors(sensors, it) }

        val request = application.nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component?.className)
        assertEquals(permissions, request.getStringArrayExtra(PermissionActivity.EXTRA_PERMISSIONS)?.toList())

        // Once the permissions are granted, a second enable has nothing left to ask for and starts
        // no activity.
        application.grantPermissions(*permissions.toTypedArray())
        answerOf { Mitenex.enableSensors(sensors, it) }
        assertNull(application.nextStartedActivity)
    }

    @Test
    fun sensorStatusFollowsTheUsersAnswer() {
        // Before any request has been answered, the status is PENDING.
        assertEquals(null to MitenexSensorStatus.PENDING, answerOf { Mitenex.getSensorStatus(sensors, it) })
        answerOf { Mitenex.enableSensors(sensors, it) }

        // Denying on the screen that the SDK started turns the status to DISABLED.
        answer(application.nextStartedActivity, PackageManager.PERMISSION_DENIED)
        assertEquals(null to MitenexSensorStatus.DISABLED, answerOf { Mitenex.getSensorStatus(sensors, it) })

        // The grant is read straight from the platform, so the status becomes ENABLED without a
        // new request.
        application.grantPermissions(*permissions.toTypedArray())
        assertEquals(null to MitenexSensorStatus.ENABLED, answerOf { Mitenex.getSensorStatus(sensors, it) })
        // The suppression only silences the deprecation warning on this sensor, whose status must
        // come back UNAVAILABLE.
        @Suppress("DEPRECATION")
        val iosOnly = setOf(MitenexSensor.WALKING_SPEED)
        assertEquals(null to MitenexSensorStatus.UNAVAILABLE, answerOf { Mitenex.getSensorStatus(iosOnly, it) })
    }

    @Test
    fun openAppSettingsShowsThisAppsDetails() {
        // Called without an activity; the started intent is checked below by its action and
        // package URI.
        Mitenex.openAppSettings()

        // The settings screen is started asynchronously, so the test waits before reading it.
        waitUntil { application.peekNextStartedActivity() != null }
        val intent = application.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:" + RuntimeEnvironment.getApplication().packageName), intent.data)
    }

    /** The user answers the permission screen that the SDK started. */
    private fun answer(request: Intent, result: Int) {
        // Creates the permission screen from the SDK's own intent, so it sees the same permissions
        // extra.
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
        // Every permission gets the same result, as if the user answered the whole dialog at once.
        screen.onRequestPermissionsResult(7, permissions.toTypedArray(), IntArray(permissions.size) { result })
    }
}
