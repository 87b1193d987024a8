/*
 * Stores the settings as one JSON string under a single key and rebuilds them on every read, which
 * also serves the base URL the API client asks for.
 */
package ai.mitenex.core.config.domain

import ai.mitenex.core.config.api.SettingsInternal
import ai.mitenex.core.notification.data.NotificationConfig
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Keeps the SDK's settings in the app's SharedPreferences.
 */
class SettingsConfigStorage(private val preferences: SharedPreferences) {

    fun setSettings(newState: SettingsInternal) {
        // Enums are saved by name, and the notification fields are flattened into the same object.
        val json = JSONObject()
            .put("environment", newState.environment.name)
            .put("framework", newState.framework.name)
            .put("iconResourceId", newState.notificationSettings.iconResourceId)
            .put("title", newState.notificationSettings.title)
            .put("shortDescription", newState.notificationSettings.shortDescription)
        // apply writes to disk later, but the in-memory value is updated at once, so getSettings
        // sees it straight away.
        preferences.edit().putString(KEY, json.toString()).apply()
    }

    fun getSettings(): SettingsInternal? {
        // Null when nothing was ever stored; a stored name that matches no enum constant throws
        // IllegalArgumentException, and a missing key throws JSONException.
        val json = preferences.getString(KEY, null)?.let(::JSONObject) ?: return null
        return SettingsInternal(
            environment = SettingsInternal.MitenexEnvironment.valueOf(json.getString("environment")),
            framework = SettingsInternal.MitenexFramework.valueOf(json.getString("framework")),
            notificationSettings = NotificationConfig(
                json.getInt("iconResourceId"), json.getString("title"), json.getString("shortDescription")
            )
        )
    }

    /** The Mitenex API of the stored environment; production until settings are stored. */
    val baseUrl: String
        get() = (getSettings()?.environment ?: SettingsInternal.MitenexEnvironment.PRODUCTION).baseUrl

    private companion object {
        const val KEY = "settings"
    }
}
