/*
 * Text and icon of the SDK's notification, with a default set.
 */
package ai.mitenex.core.notification.data

data class NotificationConfig(
    val iconResourceId: Int,
    val title: String,
    val shortDescription: String,
) {
    companion object {
        /**
         * The icon is a platform drawable, so it exists in any app.
         */
        fun default() = NotificationConfig(
            iconResourceId = android.R.drawable.ic_popup_sync,
            title = "Analytics are running",
            shortDescription = "Swipe for options to hide this notification."
        )
    }
}
