package ai.mitenex.api.biomarkers

import androidx.annotation.Keep

/**
 * The types of biomarkers that describe metrics for individuals. The categories they are grouped
 * into are listed in [MitenexBiomarkerCategory].
 */
@Keep
enum class MitenexBiomarkerType {
    /**
     * Covers metrics describing activity and movement. For example, steps, the number of flights of
     * stairs climbed, and daily active duration.
     */
    STEPS,
    /**
     * Order within these groups has no effect on conversion, which pairs constants by name rather
     * than by position.
     */
    FLOORS_CLIMBED,
    ACTIVE_HOURS,
    ACTIVE_DURATION,
    ACTIVITY_LOW_INTENSITY_DURATION,
    ACTIVITY_MID_INTENSITY_DURATION,
    ACTIVITY_HIGH_INTENSITY_DURATION,
    ACTIVITY_SEDENTARY_DURATION,

    /**
     * Covers the burning of energy. For example, active energy burned and total energy burned.
     */
    ACTIVE_ENERGY_BURNED,
    TOTAL_ENERGY_BURNED,

    /**
     * Covers metrics describing the body. For example, height, weight, and percentage of body fat.
     */
    HEIGHT,
    WEIGHT,
    BODY_MASS_INDEX,
    BODY_FAT,
    FAT_MASS,
    LEAN_MASS,
    WAIST_CIRCUMFERENCE,
    /**
     * This sits under the body heading, apart from the energy-burned pair. Mapping is by name, so
     * this grouping only affects declaration order.
     */
    RESTING_ENERGY_BURNED,

    /**
     * Covers metrics describing characteristics fixed for life. For example, date of birth, and
     * biological sex.
     */
    AGE,
    BIOLOGICAL_SEX,
    DATE_OF_BIRTH,

    /**
     * Covers metrics describing female reproductive health. For example, menstrual cycle length and phases.
     */
    MENSTRUAL_CYCLE_LENGTH,
    MENSTRUAL_CYCLE_START_DATE,
    MENSTRUAL_CYCLE_END_DATE,
    MENSTRUAL_PHASE,
    MENSTRUAL_PHASE_START_DATE,
    MENSTRUAL_PHASE_END_DATE,
    MENSTRUAL_PHASE_LENGTH,

    /**
     * Covers metrics describing sleep. For example, sleep duration, and start and end time.
     */
    SLEEP_START_TIME,
    SLEEP_END_TIME,
    SLEEP_DURATION,
    SLEEP_DEBT,
    SLEEP_INTERRUPTIONS,
    SLEEP_IN_BED_DURATION,
    SLEEP_AWAKE_DURATION,
    SLEEP_LIGHT_DURATION,
    SLEEP_REM_DURATION,
    SLEEP_DEEP_DURATION,
    SLEEP_REGULARITY,
    SLEEP_LATENCY,
    SLEEP_EFFICIENCY,

    /**
     * Covers vital signs (basic measurements of the human body). For example heart rate, respiratory
     * rate, and temperature.
     */
    HEART_RATE_RESTING,
    HEART_RATE_SLEEP,
    HEART_RATE_VARIABILITY_SDNN,
    HEART_RATE_VARIABILITY_RMSSD,
    RESPIRATORY_RATE,
    RESPIRATORY_RATE_SLEEP,
    OXYGEN_SATURATION,
    OXYGEN_SATURATION_SLEEP,
    VO2_MAX,
    BLOOD_GLUCOSE,
    BLOOD_PRESSURE_SYSTOLIC,
    BLOOD_PRESSURE_DIASTOLIC,
    BODY_TEMPERATURE_BASAL,
    SKIN_TEMPERATURE_SLEEP
}
