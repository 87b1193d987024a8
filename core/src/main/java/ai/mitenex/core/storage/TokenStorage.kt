/*
 * Reads the profile token from preferences on each access, and writes or removes both tokens
 * together.
 */
package ai.mitenex.core.storage

import android.content.SharedPreferences

/**
 * The profile's tokens, kept in the app's SharedPreferences.
 */
class TokenStorage(private val preferences: SharedPreferences) {

    /**
     * Null until save runs, and again after clear.
     */
    val profileToken: String? get() = preferences.getString(PROFILE_TOKEN, null)

    fun save(profileToken: String, refreshToken: String) {
        // One edit, so the two tokens are written together.
        preferences.edit()
            .putString(PROFILE_TOKEN, profileToken)
            .putString(REFRESH_TOKEN, refreshToken)
            .apply()
    }

    fun clear() {
        preferences.edit().remove(PROFILE_TOKEN).remove(REFRESH_TOKEN).apply()
    }

    private companion object {
        const val PROFILE_TOKEN = "profile_token"
        const val REFRESH_TOKEN = "refresh_token"
    }
}
