/*
 * Defines the health data types that the SDK's API can name as sensors, as a plain enum with no
 * fields or methods. Every entry from WALKING_HEART_RATE_AVERAGE to the end carries a
 * warning-level deprecation whose message comes from IOS_ONLY. Kotlin code that names one of those
 * entries still compiles but gets a warning that the data will not be collected.
 * HEART_RATE_VARIABILITY_SDNN is the only entry that also names a replacement.
 */
package ai.mitenex.api.sensors

/**
 * This must be a compile-time constant because annotation arguments only accept constants, and
 * that includes the string template in HEART_RATE_VARIABILITY_SDNN's message.
 */
private const val IOS_ONLY =
    "This sensor is only available on iOS, this data type will not be collected."

enum class MitenexSensor {
    GENDER,
    DATE_OF_BIRTH,
    SLEEP,
    STEPS,
    FLOORS_CLIMBED,
    HEART_RATE,
    RESTING_HEART_RATE,
    HEART_RATE_VARIABILITY_RMSSD,
    BLOOD_PRESSURE_SYSTOLIC,
    BLOOD_PRESSURE_DIASTOLIC,
    BLOOD_GLUCOSE,
    VO2_MAX,
    OXYGEN_SATURATION,
    RESPIRATORY_RATE,
    ACTIVE_ENERGY_BURNED,
    TOTAL_ENERGY_BURNED,
    BASAL_METABOLIC_RATE,
    BODY_TEMPERATURE,
    BASAL_BODY_TEMPERATURE,
    HEIGHT,
    WEIGHT,
    LEAN_BODY_MASS,
    BODY_FAT,
    BODY_WATER_MASS,
    BONE_MASS,
    ACTIVITY_SUMMARY,
    DEVICE_LOCK,
    EXERCISE,
    ENERGY_CONSUMED,
    REPRODUCTIVE,

    /**
     * At WARNING level, callers who name these entries still build. Raising the level to ERROR
     * would make every such use a compile error.
     */
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) WALKING_HEART_RATE_AVERAGE,

    /**
     * The replaceWith expression lets the IDE rewrite a use to HEART_RATE_VARIABILITY_RMSSD. The
     * message adds that hint after the IOS_ONLY text.
     */
    @Deprecated(
        message = "$IOS_ONLY Use HEART_RATE_VARIABILITY_RMSSD for Android instead.",
        replaceWith = ReplaceWith(expression = "HEART_RATE_VARIABILITY_RMSSD"),
        level = DeprecationLevel.WARNING
    ) HEART_RATE_VARIABILITY_SDNN,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) BASAL_ENERGY_BURNED,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) TIME_IN_DAYLIGHT,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) SLEEPING_WRIST_TEMPERATURE,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) BODY_MASS_INDEX,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) WAIST_CIRCUMFERENCE,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) STAND_TIME,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) MOVE_TIME,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) EXERCISE_TIME,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) RUNNING_SPEED,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) RUNNING_POWER,
    @Deprecated(
        message = IOS_ONLY,
        level = DeprecationLevel.WARNING
    ) RUNNING_GROUND_CONTACT_TIME,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) RUNNING_STRIDE_LENGTH,
    @Deprecated(
        message = IOS_ONLY,
        level = DeprecationLevel.WARNING
    ) RUNNING_VERTICAL_OSCILLATION,
    @Deprecated(
        message = IOS_ONLY,
        level = DeprecationLevel.WARNING
    ) SIX_MINUTE_WALK_TEST_DISTANCE,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) STAIR_ASCENT_SPEED,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) STAIR_DESCENT_SPEED,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) WALKING_SPEED,
    @Deprecated(
        message = IOS_ONLY,
        level = DeprecationLevel.WARNING
    ) WALKING_STEADINESS,
    @Deprecated(
        message = IOS_ONLY,
        level = DeprecationLevel.WARNING
    ) WALKING_ASYMMETRY_PERCENTAGE,
    @Deprecated(
        message = IOS_ONLY,
        level = DeprecationLevel.WARNING
    ) WALKING_DOUBLE_SUPPORT_PERCENTAGE,
    @Deprecated(message = IOS_ONLY, level = DeprecationLevel.WARNING) WALKING_STEP_LENGTH,
}
