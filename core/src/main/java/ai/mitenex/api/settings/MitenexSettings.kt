/*
 * Holds the SDK configuration. Only environment is required; framework and notificationSettings
 * fall back to defaults when omitted.
 */
package ai.mitenex.api.settings

import ai.mitenex.api.notifications.MitenexNotificationConfiguration

data class MitenexSettings(
    val environment: MitenexEnvironment,
    val framework: MitenexFramework = MitenexFramework.ANDROID_KOTLIN,
    val notificationSettings: MitenexNotificationConfiguration = MitenexNotificationConfiguration.DEFAULT
)
