package ai.mitenex.collect.feature.sensors.domain

import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.config.api.SensorStatus
import ai.mitenex.core.domain.UseCase

/**
 * UNAVAILABLE when no sensor of the set is available on Android, ENABLED when every permission
 * they need is granted, DISABLED when a missing one was asked before, else PENDING.
 */
class GetSensorsStatusUseCase(
    private val permissions: PermissionManager,
) : UseCase<Set<Sensor>, SensorStatus>() {
    override suspend fun execute(params: Set<Sensor>): SensorStatus {
        val available = params.filterNot { it.iosOnly }
        val missing = available.flatMap { it.permissions }.filterNot(permissions::isGranted)
        return when {
            available.isEmpty() -> SensorStatus.UNAVAILABLE
            missing.isEmpty() -> SensorStatus.ENABLED
            missing.any(permissions::wasAsked) -> SensorStatus.DISABLED
            else -> SensorStatus.PENDING
        }
    }
}
