/*
 * Builds a JSON description of the device from its package name, model, Android release and
 * default time zone id. It then PUTs that JSON to profile/device with the given token.
 */
package ai.mitenex.collect.feature.auth.data

import ai.mitenex.core.network.MitenexApiClient
import android.content.Context
import android.os.Build
import org.json.JSONObject
import java.time.ZoneId

/**
 * Saves this device's details to the profile that the token belongs to.
 */
class DeviceRegistration(
    private val context: Context,
    private val api: MitenexApiClient,
) {
    fun save(profileToken: String) {
        val device = JSONObject()
            .put("appId", context.packageName)
            .put("deviceModel", Build.MODEL)
            .put("system", "Android")
            .put("systemVersion", Build.VERSION.RELEASE)
            .put("timeZone", ZoneId.systemDefault().id)
        // The token is passed in because AuthByTokensAndSaveDeviceUseCase calls this before it
        // stores the tokens.
        api.send("PUT", "profile/device", body = device.toString(), token = profileToken)
    }
}
