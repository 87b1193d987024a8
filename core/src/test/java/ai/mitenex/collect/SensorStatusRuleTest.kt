/*
 * Checks the status rule step by step against real permission state under Robolectric: first with
 * nothing granted or asked, then after an answer is recorded and one permission is granted.
 */
package ai.mitenex.collect

import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.collect.feature.sensors.domain.GetSensorsStatusUseCase
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.config.api.SensorStatus
import ai.mitenex.core.domain.getOrThrow
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SensorStatusRuleTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * Preferences under their own name hold what PermissionManager records as asked.
     */
    private val permissions = PermissionManager(application, application.getSharedPreferences("rule", Context.MODE_PRIVATE))
    private val useCase = GetSensorsStatusUseCase(permissions)

    private fun status(vararg sensors: Sensor) = runBlocking { useCase(sensors.toSet()).getOrThrow() }

    @Test
    fun statusOfASetOfSensors() {
        // Both sensors are expected to be iOS-only, so none is available.
        assertEquals(SensorStatus.UNAVAILABLE, status(Sensor.WALKING_SPEED, Sensor.STAND_TIME))
        // Expected ENABLED with nothing granted, so GENDER must leave no permission missing.
        assertEquals(SensorStatus.ENABLED, status(Sensor.GENDER, Sensor.WALKING_SPEED))
        assertEquals(SensorStatus.PENDING, status(Sensor.STEPS, Sensor.SLEEP))

        // Recording an answer for the sleep permission should make wasAsked true for it, turning
        // PENDING into DISABLED.
        permissions.onAnswered(listOf("android.permission.health.READ_SLEEP"))
        assertEquals(SensorStatus.DISABLED, status(Sensor.STEPS, Sensor.SLEEP))

        shadowOf(application).grantPermissions("android.permission.health.READ_STEPS")
        // WALKING_SPEED drops out and steps is now granted, so nothing is missing.
        assertEquals(SensorStatus.ENABLED, status(Sensor.STEPS, Sensor.WALKING_SPEED))
        // Sleep is still missing and was asked, so granting steps does not change this set.
        assertEquals(SensorStatus.DISABLED, status(Sensor.STEPS, Sensor.SLEEP))
    }
}
