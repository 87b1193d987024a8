/*
 * Keeps the enabled sensors as a set of enum names in SharedPreferences under enabled_sensors.
 */
package ai.mitenex.collect.feature.sensors.data

import ai.mitenex.core.config.api.Sensor
import android.content.SharedPreferences

/** The sensors that the app enabled. */
class SensorStorage(private val preferences: SharedPreferences) {

    /**
     * Each read builds a new set, and valueOf throws if a stored name is not a Sensor.
     */
    var enabledSensors: Set<Sensor>
        get() = preferences.getStringSet(ENABLED, null).orEmpty().map(Sensor::valueOf).toSet()
        set(value) = preferences.edit().putStringSet(ENABLED, value.map { it.name }.toSet()).apply()

    private companion object {
        const val ENABLED = "enabled_sensors"
    }
}
