/*
 * Posts appId, appSecret and externalId to auth/token without a token and reads profileToken and
 * refreshToken from the JSON answer. It stores both tokens, then registers the device under the
 * new profile token.
 */
package ai.mitenex.collect.feature.auth.domain.use_case

import ai.mitenex.collect.feature.auth.data.DeviceRegistration
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.network.MitenexApiClient
import ai.mitenex.core.storage.TokenStorage
import org.json.JSONObject

/**
 * Signs in with the app's credentials, stores the profile's tokens and saves this device.
 */
class AuthAndSaveDeviceUseCase(
    private val api: MitenexApiClient,
    private val tokens: TokenStorage,
    private val deviceRegistration: DeviceRegistration,
) : UseCase<AuthAndSaveDeviceUseCase.Params, Unit>() {

    data class Params(val appId: String, val appSecret: String, val externalId: String)

    override suspend fun execute(params: Params) {
        val request = JSONObject()
            .put("appId", params.appId)
            .put("appSecret", params.appSecret)
            .put("externalId", params.externalId)
        /**
         * A null reply throws at the !! and a missing field throws in getString, so in either case
         * no token is stored.
         */
        val response = JSONObject(
            api.send("POST", "auth/token", body = request.toString(), tokenRequired = false)!!
        )
        val profileToken = response.getString("profileToken")
        tokens.save(profileToken, response.getString("refreshToken"))
        /**
         * Tokens are saved before the device, so a failed device save still leaves them stored.
         */
        deviceRegistration.save(profileToken)
    }
}
