package ai.mitenex.api.biomarkers

import androidx.annotation.Keep

/**
 * The categories of biomarker that describe metrics for individuals.
 */
@Keep
enum class MitenexBiomarkerCategory {
    /**
     * Covers metrics describing activity and movement. For example, steps, the number of flights of
     * stairs climbed, and daily active duration.
     */
    ACTIVITY,

    /**
     * Covers metrics describing the body. For example, height, weight, and percentage of body fat.
     */
    BODY,

    /**
     * Covers metrics describing characteristics fixed for life. For example, date of birth, and
     * biological sex.
     */
    CHARACTERISTIC,

    /**
     * Covers metrics describing female reproductive health. For example, menstrual cycle phases and length.
     */
    REPRODUCTIVE,

    /**
     * Covers metrics describing nutrition.
     */
    NUTRITION,

    /**
     * Covers metrics describing sleep. For example, sleep duration, start time and end time.
     */
    SLEEP,

    /**
     * Covers metrics describing the basic measurements of the human body. For example, heart rate
     * and respiratory rate.
     */
    VITALS,

    /**
     * Covers metrics describing device information.
     */
    DEVICE,

    /**
     * Covers metrics describing exercises.
     */
    EXERCISE
}
