/*
 * Runs the given OpenAppSettingsUseCase with Unit and returns nothing; anything the use case
 * throws reaches the caller.
 */
package ai.mitenex.api

import ai.mitenex.collect.feature.settings.domain.use_case.OpenAppSettingsUseCase

internal suspend fun openAppSettingsTask(
    openAppSettingsUseCase: OpenAppSettingsUseCase
) {
    openAppSettingsUseCase.invoke(Unit)
}
