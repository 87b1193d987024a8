/*
 * Runs the logout use case and hands its result to the callback, through onDeauthError on failure
 * and onDeauthSuccess on success.
 */
package ai.mitenex.api

import ai.mitenex.collect.feature.auth.domain.use_case.LogoutUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess

internal suspend fun deauthenticateLogout(
    logoutUseCase: LogoutUseCase,
    callback: (error: String?, success: Boolean) -> Unit
) {
    // Logout takes no input, so Unit is passed.
    logoutUseCase(Unit)
        .doOnError { onDeauthError(it, callback) }
        .doOnSuccess { onDeauthSuccess(callback) }
}
