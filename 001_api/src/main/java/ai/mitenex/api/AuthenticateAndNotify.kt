/*
 * Authenticates the device through the use case with the given app credentials and external id,
 * then reports the outcome to the caller's callback through the error or success notifier.
 */
package ai.mitenex.api

import ai.mitenex.collect.feature.auth.domain.use_case.AuthAndSaveDeviceUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess

internal suspend fun authenticateAndNotify(
    authAndSaveDeviceUseCase: AuthAndSaveDeviceUseCase,
    appId: String,
    appSecret: String,
    externalId: String,
    callback: (error: String?, success: Boolean) -> Unit,
) {
    // The error handler passes the failure's exception on, and the success handler ignores the
    // result value.
    authAndSaveDeviceUseCase(
        AuthAndSaveDeviceUseCase.Params(
            appId = appId,
            appSecret = appSecret,
            externalId = externalId,
        )
    ).doOnError { error ->
        notifyAuthError(error, callback)
    }.doOnSuccess {
        notifyAuthSuccess(callback)
    }
}
