package ai.mitenex.collect.feature.permissions.domain.use_case

import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.collect.feature.permissions.domain.entity.SystemPermission
import ai.mitenex.core.domain.UseCase

/** Asks for the permission when the app does not hold it yet. */
class RequestSystemPermissionUseCase(
    private val permissions: PermissionManager,
) : UseCase<SystemPermission, Unit>() {
    override suspend fun execute(params: SystemPermission) = permissions.request(listOf(params.permission))
}
