/*
 * Gets the permission use case from the global Koin container and requests POST_NOTIFICATIONS,
 * with no Android version check and no result for the caller.
 */
package ai.mitenex.api

import ai.mitenex.collect.feature.permissions.domain.entity.SystemPermission
import ai.mitenex.collect.feature.permissions.domain.use_case.RequestSystemPermissionUseCase
import ai.mitenex.core.di.MitenexDi

internal suspend fun requestNotificationPermissionsTask() {

    val requestPermissionUseCase: RequestSystemPermissionUseCase =
        MitenexDi.koin.get()

    requestPermissionUseCase.invoke(SystemPermission.POST_NOTIFICATIONS)
}
