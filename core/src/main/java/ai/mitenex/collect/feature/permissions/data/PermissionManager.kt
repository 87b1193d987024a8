package ai.mitenex.collect.feature.permissions.data

import ai.mitenex.collect.feature.permissions.ui.PermissionActivity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager

/**
 * Checks the app's runtime permissions, asks for missing ones through PermissionActivity, and
 * remembers which ones the user has answered.
 */
class PermissionManager(
    private val context: Context,
    private val preferences: SharedPreferences,
) {
    fun isGranted(permission: String) =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun wasAsked(permission: String) = permission in answered()

    /** Starts the permission screen from the application context; returns once it is started. */
    fun request(permissions: Collection<String>) {
        val missing = permissions.filterNot(::isGranted).distinct()
        if (missing.isEmpty()) return
        context.startActivity(
            Intent(context, PermissionActivity::class.java)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toTypedArray())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun onAnswered(permissions: Collection<String>) {
        preferences.edit().putStringSet(ANSWERED, answered() + permissions).apply()
    }

    private fun answered(): Set<String> = preferences.getStringSet(ANSWERED, null).orEmpty()

    private companion object {
        const val ANSWERED = "answered_permissions"
    }
}
