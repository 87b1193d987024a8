/*
 * Builds the Koin module that wires the SDK. The context, one private SharedPreferences file named
 * mitenex, and the storage, permission, network, device, logging and lifecycle objects are
 * singletons that share that file. Use cases are factories, so each get builds a fresh one over
 * those singletons. Koin resolves each get() by type when it is first needed, so the order of
 * declarations here does not set the order of creation.
 */
package ai.mitenex.collect.feature.common

import ai.mitenex.collect.feature.auth.data.DeviceRegistration
import ai.mitenex.collect.feature.auth.domain.use_case.AuthAndSaveDeviceUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.AuthByTokensAndSaveDeviceUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.EnsureUserAuthenticatedUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.GetProfileTokenUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.LogoutUseCase
import ai.mitenex.collect.feature.biomarkers.domain.use_case.GetBiomarkersUseCase
import ai.mitenex.collect.feature.demographic.domain.use_case.GetDemographicUseCase
import ai.mitenex.collect.feature.demographic.domain.use_case.UpdateDemographicUseCase
import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.collect.feature.permissions.domain.use_case.RequestSystemPermissionUseCase
import ai.mitenex.collect.feature.samples.domain.use_case.GetSamplesUseCase
import ai.mitenex.collect.feature.scores.domain.use_case.GetScoreUseCase
import ai.mitenex.collect.feature.sensors.data.SensorStorage
import ai.mitenex.collect.feature.sensors.domain.EnableSensorsUseCase
import ai.mitenex.collect.feature.sensors.domain.GetSensorsStatusUseCase
import ai.mitenex.collect.feature.settings.domain.use_case.OpenAppSettingsUseCase
import ai.mitenex.collect.feature.statistics.domain.use_case.GetStatisticsUseCase
import ai.mitenex.collect.feature.sync.MitenexLifecycleObserver
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.network.MitenexApiClient
import ai.mitenex.core.storage.TokenStorage
import android.content.Context
import android.content.SharedPreferences
import api.sahha.error.logger.coordinator.LogCoordinator
import api.sahha.error.logger.process.exit.domain.use_case.CollectProcessExitUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declares every use case and collaborator of the SDK. Its state lives in the app's
 * SharedPreferences.
 */
class MitenexModuleProvider {

    fun module(context: Context): Module = module {
        // Every get<Context>() receives the context passed in, which InitializerTest expects to be
        // the application.
        single { context }
        // Every storage reads and writes this one file, so their keys must not collide.
        single<SharedPreferences> { context.getSharedPreferences("mitenex", Context.MODE_PRIVATE) }
        single { SettingsConfigStorage(get()) }
        single { TokenStorage(get()) }
        single { SensorStorage(get()) }
        single { PermissionManager(get(), get()) }
        single { MitenexApiClient(get(), get()) }
        single { DeviceRegistration(get(), get()) }
        single { LogCoordinator(get(), get()) }
        // The lifecycle observer is a singleton, so one instance handles foregrounding for the
        // app's life; its six arguments are resolved by type.
        single { MitenexLifecycleObserver(get(), get(), get(), get(), get(), get()) }
        // Each get of a use case below builds a new one around the shared singletons above.
        factory { AuthAndSaveDeviceUseCase(get(), get(), get()) }
        factory { AuthByTokensAndSaveDeviceUseCase(get(), get()) }
        factory { GetProfileTokenUseCase(get()) }
        factory { EnsureUserAuthenticatedUseCase(get()) }
        factory { LogoutUseCase(get()) }
        factory { GetBiomarkersUseCase(get()) }
        factory { GetScoreUseCase(get()) }
        factory { UpdateDemographicUseCase(get()) }
        factory { GetDemographicUseCase(get()) }
        factory { EnableSensorsUseCase(get(), get()) }
        factory { GetSensorsStatusUseCase(get()) }
        factory { RequestSystemPermissionUseCase(get()) }
        factory { OpenAppSettingsUseCase(get()) }
        // These two take no arguments; GetSamplesUseCase reads HealthConnectStore directly.
        factory { GetSamplesUseCase() }
        factory { GetStatisticsUseCase() }
        // Unlike the other use cases, CollectProcessExitUseCase is a singleton, so one instance is
        // shared.
        single { CollectProcessExitUseCase(get(), get(), get()) }
    }
}
