package ai.mitenex.collect.feature.auth.domain.use_case

import ai.mitenex.collect.feature.auth.data.DeviceRegistration
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.storage.TokenStorage

/**
 * Saves this device with the given tokens, and keeps them only when the API accepts them.
 */
class AuthByTokensAndSaveDeviceUseCase(
    private val tokens: TokenStorage,
    private val deviceRegistration: DeviceRegistration,
) : UseCase<AuthByTokensAndSaveDeviceUseCase.Params, Unit>() {

    data class Params(val profileToken: String, val refreshToken: String)

    override suspend fun execute(params: Params) {
        deviceRegistration.save(params.profileToken)
        tokens.save(params.profileToken, params.refreshToken)
    }
}
