package ai.mitenex.collect.feature.sensors.domain

import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.collect.feature.sensors.data.SensorStorage
import ai.mitenex.core.config.api.Sensor
import ai.mitenex.core.domain.UseCase

/**
 * Remembers the sensors as enabled and asks for the permissions they still miss.
 */
class EnableSensorsUseCase(
    private val storage: SensorStorage,
    private val permissions: PermissionManager,
) : UseCase<Set<Sensor>, Unit>() {
    override suspend fun execute(params: Set<Sensor>) {
        storage.enabledSensors = storage.enabledSensors + params
        permissions.request(params.flatMap { it.permissions })
    }
}
