/*
 * Maps each system permission the SDK can request to its Android permission string.
 */
package ai.mitenex.collect.feature.permissions.domain.entity

enum class SystemPermission(val permission: String) {
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS")
}
