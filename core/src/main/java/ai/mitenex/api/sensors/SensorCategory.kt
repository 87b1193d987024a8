/*
 * Groups MitenexSensor constants; each sensor holds exactly one category, and some categories have
 * a single member.
 */
package ai.mitenex.api.sensors

enum class SensorCategory {
    ACTIVITY,
    BLOOD,
    BODY,
    CHARACTERISTIC,
    DEVICE,
    ENERGY,
    EXERCISE,
    HEART,
    NUTRITION,
    OXYGEN,
    REPRODUCTIVE,
    SLEEP,
    SYMPTOM,
    TEMPERATURE,
}
