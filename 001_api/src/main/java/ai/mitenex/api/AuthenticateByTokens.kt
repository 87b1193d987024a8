/*
 * Authenticates with the profile and refresh tokens through the use case, then reports the outcome
 * to the message-and-flag callback on the main dispatcher.
 */
package ai.mitenex.api

import ai.mitenex.collect.feature.auth.domain.use_case.AuthByTokensAndSaveDeviceUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun authenticateByTokens(
    useCase: AuthByTokensAndSaveDeviceUseCase,
    profileToken: String,
    refreshToken: String,
    callback: (String?, Boolean) -> Unit,
) {
    useCase(
        AuthByTokensAndSaveDeviceUseCase.Params(
            profileToken,
            refreshToken
        )
    )
        .doOnError { withContext(Dispatchers.Main.immediate) { callback(it.message, false) } }
        .doOnSuccess { withContext(Dispatchers.Main.immediate) { callback(null, true) } }
}
