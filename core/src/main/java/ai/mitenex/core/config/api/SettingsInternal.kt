/*
 * Settings the SDK keeps, with the API host each environment uses.
 */
package ai.mitenex.core.config.api

import ai.mitenex.core.notification.data.NotificationConfig

data class SettingsInternal(
    val environment: MitenexEnvironment,
    val framework: MitenexFramework,
    val notificationSettings: NotificationConfig,
) {
    /**
     * Each base URL ends with a slash, since the client appends paths such as profile/data
     * directly.
     */
    enum class MitenexEnvironment(val baseUrl: String) {
        PRODUCTION("https://api.mitenex.ai/"),
        SANDBOX("https://sandbox-api.mitenex.ai/"),
        // This machine: the Mitenex API stand-in of stubs/
        DEVELOPMENT("http://localhost:8787/"),
    }

    enum class MitenexFramework { ANDROID_KOTLIN, IOS_SWIFT, REACT_NATIVE, CAPACITOR, CORDOVA, FLUTTER }
}
