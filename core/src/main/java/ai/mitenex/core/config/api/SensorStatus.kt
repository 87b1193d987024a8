/*
 * Possible answers when a set of sensors is checked for permissions.
 */
package ai.mitenex.core.config.api

enum class SensorStatus { PENDING, UNAVAILABLE, DISABLED, ENABLED }
