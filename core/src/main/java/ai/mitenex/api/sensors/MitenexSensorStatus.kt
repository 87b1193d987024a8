/*
 * Declares four possible sensor states; the enum defines no transitions between them.
 */
package ai.mitenex.api.sensors

enum class MitenexSensorStatus {
    PENDING,
    UNAVAILABLE,
    DISABLED,
    ENABLED
}
