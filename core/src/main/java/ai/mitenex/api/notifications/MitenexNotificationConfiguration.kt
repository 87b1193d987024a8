package ai.mitenex.api.notifications

import ai.mitenex.core.notification.data.NotificationConfig
import androidx.annotation.Keep

/**
 * An icon id of 0 means none is set, and the SDK's default icon is used.
 */
@Keep
data class MitenexNotificationConfiguration(
    val iconResourceId: Int = 0,
    val title: String = NotificationConfig.default().title,
    val shortDescription: String = NotificationConfig.default().shortDescription,
) {
    companion object {
        @JvmField
        val DEFAULT = MitenexNotificationConfiguration()
    }
}
