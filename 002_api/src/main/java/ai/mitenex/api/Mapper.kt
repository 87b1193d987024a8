/*
 * Converts the SDK's public configuration types into the core module's internal types, and
 * converts an internal sensor status back into the public enum. MitenexSettings.toInternal is the
 * entry point for settings: it calls the environment, framework and notification converters once
 * each and puts their results into one SettingsInternal. Sensor sets are converted on their own
 * through the set converter, which sends each element through the per-constant sensor mapping.
 * Every function is a pure, stateless translation by constant name, so calls can be made in any
 * order and repeating a call gives an equal result.
 */
package ai.mitenex.api

import ai.mitenex.api.notifications.MitenexNotificationConfiguration
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.config.api.SensorStatus
import ai.mitenex.core.config.api.SettingsInternal
import ai.mitenex.core.notification.data.NotificationConfig

// map to internal settings
internal fun MitenexSettings.toInternal(): SettingsInternal {
    // Only these three named arguments are passed, so any other SettingsInternal constructor
    // parameter must have a default to compile. Sensors are not part of this object and are
    // converted separately by the Set<MitenexSensor> extension.
    return SettingsInternal(
        environment = environment.toInternal(),
        framework = framework.toInternal(),
        notificationSettings = notificationSettings.toInternal()
    )
}

/**
 * Called from MitenexSettings.toInternal to fill its notificationSettings field.
 */
internal fun MitenexNotificationConfiguration.toInternal() : NotificationConfig {
    // The arguments are positional, so they depend on NotificationConfig's parameter order being
    // icon, title, then description. If two adjacent parameters share a type, reordering that
    // constructor would still compile but would silently swap the values.
    return NotificationConfig(
        iconResourceId, title, shortDescription
    )
}

/**
 * Each of the six public frameworks maps to the internal constant with the same name.
 */
internal fun MitenexFramework.toInternal(): SettingsInternal.MitenexFramework {
    // Exhaustive over MitenexFramework, so a new public constant needs a matching internal one here.
    return when (this) {
        MitenexFramework.ANDROID_KOTLIN -> SettingsInternal.MitenexFramework.ANDROID_KOTLIN
        MitenexFramework.IOS_SWIFT -> SettingsInternal.MitenexFramework.IOS_SWIFT
        MitenexFramework.REACT_NATIVE -> SettingsInternal.MitenexFramework.REACT_NATIVE
        MitenexFramework.CAPACITOR -> SettingsInternal.MitenexFramework.CAPACITOR
        MitenexFramework.CORDOVA -> SettingsInternal.MitenexFramework.CORDOVA
        MitenexFramework.FLUTTER -> SettingsInternal.MitenexFramework.FLUTTER
    }
}

/**
 * All three environments are covered with no fallback branch.
 */
internal fun MitenexEnvironment.toInternal(): SettingsInternal.MitenexEnvironment {
    // Exhaustive over MitenexEnvironment and matched by name, so enum order does not matter.
    return when (this) {
        MitenexEnvironment.PRODUCTION -> SettingsInternal.MitenexEnvironment.PRODUCTION
        MitenexEnvironment.SANDBOX -> SettingsInternal.MitenexEnvironment.SANDBOX
        MitenexEnvironment.DEVELOPMENT -> SettingsInternal.MitenexEnvironment.DEVELOPMENT
    }
}

/**
 * Converts every element with MitenexSensor.toInternal. The result keeps the size of the input
 * because no two branches of that mapping share a target.
 */
internal fun Set<MitenexSensor>.toInternal(): Set<Sensor> {
    // map builds a List and toSet turns it back into a set, in the same order as the source
    // iteration. For example, {STEPS, SLEEP} becomes {Sensor.STEPS, Sensor.SLEEP}, and an empty
    // set gives an empty set.
    return map { it.toInternal() }.toSet()
}

/**
 * Works on one constant at a time. Each public sensor maps to the internal Sensor with the
 * identical name, with no default case.
 */
internal fun MitenexSensor.toInternal(): Sensor {
    // This is a `when` expression with no `else`, so adding a MitenexSensor constant stops
    // compilation until it gets a branch here. Each branch maps by name, so reordering either enum
    // leaves the mapping unchanged.
    return when (this) {
        MitenexSensor.GENDER -> Sensor.GENDER
        MitenexSensor.DATE_OF_BIRTH -> Sensor.DATE_OF_BIRTH
        MitenexSensor.SLEEP -> Sensor.SLEEP
        MitenexSensor.STEPS -> Sensor.STEPS
        MitenexSensor.FLOORS_CLIMBED -> Sensor.FLOORS_CLIMBED
        MitenexSensor.HEART_RATE -> Sensor.HEART_RATE
        MitenexSensor.RESTING_HEART_RATE -> Sensor.RESTING_HEART_RATE
        MitenexSensor.HEART_RATE_VARIABILITY_RMSSD -> Sensor.HEART_RATE_VARIABILITY_RMSSD
        MitenexSensor.BLOOD_PRESSURE_SYSTOLIC -> Sensor.BLOOD_PRESSURE_SYSTOLIC
        MitenexSensor.BLOOD_PRESSURE_DIASTOLIC -> Sensor.BLOOD_PRESSURE_DIASTOLIC
        MitenexSensor.BLOOD_GLUCOSE -> Sensor.BLOOD_GLUCOSE
        MitenexSensor.VO2_MAX -> Sensor.VO2_MAX
        MitenexSensor.OXYGEN_SATURATION -> Sensor.OXYGEN_SATURATION
        MitenexSensor.RESPIRATORY_RATE -> Sensor.RESPIRATORY_RATE
        MitenexSensor.ACTIVE_ENERGY_BURNED -> Sensor.ACTIVE_ENERGY_BURNED
        MitenexSensor.TOTAL_ENERGY_BURNED -> Sensor.TOTAL_ENERGY_BURNED
        MitenexSensor.BASAL_METABOLIC_RATE -> Sensor.BASAL_METABOLIC_RATE
        MitenexSensor.BODY_TEMPERATURE -> Sensor.BODY_TEMPERATURE
        MitenexSensor.BASAL_BODY_TEMPERATURE -> Sensor.BASAL_BODY_TEMPERATURE
        MitenexSensor.HEIGHT -> Sensor.HEIGHT
        MitenexSensor.WEIGHT -> Sensor.WEIGHT
        MitenexSensor.LEAN_BODY_MASS -> Sensor.LEAN_BODY_MASS
        MitenexSensor.BODY_FAT -> Sensor.BODY_FAT
        MitenexSensor.BODY_WATER_MASS -> Sensor.BODY_WATER_MASS
        MitenexSensor.BONE_MASS -> Sensor.BONE_MASS
        MitenexSensor.ACTIVITY_SUMMARY -> Sensor.ACTIVITY_SUMMARY
        MitenexSensor.DEVICE_LOCK -> Sensor.DEVICE_LOCK
        MitenexSensor.EXERCISE -> Sensor.EXERCISE
        MitenexSensor.ENERGY_CONSUMED -> Sensor.ENERGY_CONSUMED
        MitenexSensor.REPRODUCTIVE -> Sensor.REPRODUCTIVE
        MitenexSensor.WALKING_HEART_RATE_AVERAGE -> Sensor.WALKING_HEART_RATE_AVERAGE
        MitenexSensor.HEART_RATE_VARIABILITY_SDNN -> Sensor.HEART_RATE_VARIABILITY_SDNN
        MitenexSensor.BASAL_ENERGY_BURNED -> Sensor.BASAL_ENERGY_BURNED
        MitenexSensor.TIME_IN_DAYLIGHT -> Sensor.TIME_IN_DAYLIGHT
        MitenexSensor.SLEEPING_WRIST_TEMPERATURE -> Sensor.SLEEPING_WRIST_TEMPERATURE
        MitenexSensor.BODY_MASS_INDEX -> Sensor.BODY_MASS_INDEX
        MitenexSensor.WAIST_CIRCUMFERENCE -> Sensor.WAIST_CIRCUMFERENCE
        MitenexSensor.STAND_TIME -> Sensor.STAND_TIME
        MitenexSensor.MOVE_TIME -> Sensor.MOVE_TIME
        MitenexSensor.EXERCISE_TIME -> Sensor.EXERCISE_TIME
        MitenexSensor.RUNNING_SPEED -> Sensor.RUNNING_SPEED
        MitenexSensor.RUNNING_POWER -> Sensor.RUNNING_POWER
        MitenexSensor.RUNNING_GROUND_CONTACT_TIME -> Sensor.RUNNING_GROUND_CONTACT_TIME
        MitenexSensor.RUNNING_STRIDE_LENGTH -> Sensor.RUNNING_STRIDE_LENGTH
        MitenexSensor.RUNNING_VERTICAL_OSCILLATION -> Sensor.RUNNING_VERTICAL_OSCILLATION
        MitenexSensor.SIX_MINUTE_WALK_TEST_DISTANCE -> Sensor.SIX_MINUTE_WALK_TEST_DISTANCE
        MitenexSensor.STAIR_ASCENT_SPEED -> Sensor.STAIR_ASCENT_SPEED
        MitenexSensor.STAIR_DESCENT_SPEED -> Sensor.STAIR_DESCENT_SPEED
        MitenexSensor.WALKING_SPEED -> Sensor.WALKING_SPEED
        MitenexSensor.WALKING_STEADINESS -> Sensor.WALKING_STEADINESS
        MitenexSensor.WALKING_ASYMMETRY_PERCENTAGE -> Sensor.WALKING_ASYMMETRY_PERCENTAGE
        MitenexSensor.WALKING_DOUBLE_SUPPORT_PERCENTAGE -> Sensor.WALKING_DOUBLE_SUPPORT_PERCENTAGE
        MitenexSensor.WALKING_STEP_LENGTH -> Sensor.WALKING_STEP_LENGTH
    }
}
// END map to internal settings

// map to public status
fun SensorStatus.toMitenexSensorStatus(): MitenexSensorStatus {
    // This is the only converter here without the internal modifier, so code outside the module
    // can call it. It covers all four SensorStatus constants with no else branch, so adding an
    // internal status breaks compilation here until it has a public counterpart. For example,
    // SensorStatus.DISABLED returns MitenexSensorStatus.DISABLED.
    return when (this) {
        SensorStatus.PENDING -> MitenexSensorStatus.PENDING
        SensorStatus.UNAVAILABLE -> MitenexSensorStatus.UNAVAILABLE
        SensorStatus.DISABLED -> MitenexSensorStatus.DISABLED
        SensorStatus.ENABLED -> MitenexSensorStatus.ENABLED
    }
}
