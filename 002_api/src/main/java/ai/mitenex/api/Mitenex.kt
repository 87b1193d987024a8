/*
 * Exposes the SDK's public entry points as one object that gets use cases from the MitenexDi Koin
 * container and runs them off the caller's thread. Most calls launch work on ioScope and turn the
 * use case's Either result, or any Throwable it throws, into a callback. That callback is posted
 * through mainScope so it runs on the main dispatcher. Date-taking overloads only turn their input
 * into an epoch-millisecond DateRange and pass it to one private worker per feature. configure or
 * initialize must run first so the container exists; configure also starts a background auth check
 * that fills profileToken and isAuthenticated.
 */
package ai.mitenex.api

import ai.mitenex.api.biomarkers.MitenexBiomarkerCategory
import ai.mitenex.api.biomarkers.MitenexBiomarkerType
import ai.mitenex.api.biomarkers.categoriesToDomain
import ai.mitenex.api.biomarkers.typesToDomain
import ai.mitenex.api.demographic.MitenexDemographic
import ai.mitenex.api.demographic.toApiEntity
import ai.mitenex.api.demographic.toSdkEntity
import ai.mitenex.api.samples.MitenexSample
import ai.mitenex.api.samples.toMitenexSamples
import ai.mitenex.api.score.MitenexScoreType
import ai.mitenex.api.score.toDomainEntities
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.api.statistics.MitenexStatistics
import ai.mitenex.api.statistics.toMitenexStatistics
import ai.mitenex.collect.feature.auth.domain.use_case.AuthAndSaveDeviceUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.AuthByTokensAndSaveDeviceUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.EnsureUserAuthenticatedUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.GetProfileTokenUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.LogoutUseCase
import ai.mitenex.collect.feature.biomarkers.domain.use_case.GetBiomarkersUseCase
import ai.mitenex.collect.feature.common.MitenexModuleProvider
import ai.mitenex.collect.feature.common.exceptions.NetworkErrorException
import ai.mitenex.collect.feature.common.exceptions.UserAuthFailedException
import ai.mitenex.collect.feature.common.exceptions.UserNotAuthorizedException
import ai.mitenex.collect.feature.demographic.domain.use_case.GetDemographicUseCase
import ai.mitenex.collect.feature.demographic.domain.use_case.UpdateDemographicUseCase
import ai.mitenex.collect.feature.permissions.domain.entity.SystemPermission
import ai.mitenex.collect.feature.permissions.domain.use_case.RequestSystemPermissionUseCase
import ai.mitenex.collect.feature.samples.domain.use_case.GetSamplesUseCase
import ai.mitenex.collect.feature.scores.domain.use_case.GetScoreUseCase
import ai.mitenex.collect.feature.sensors.domain.EnableSensorsUseCase
import ai.mitenex.collect.feature.sensors.domain.GetSensorsStatusUseCase
import ai.mitenex.collect.feature.settings.domain.use_case.OpenAppSettingsUseCase
import ai.mitenex.collect.feature.statistics.domain.use_case.GetStatisticsUseCase
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.di.MitenexDi
import ai.mitenex.core.domain.Either
import ai.mitenex.core.domain.getOrNull
import ai.mitenex.core.domain.getOrThrow
import ai.mitenex.core.time.DateRange
import ai.mitenex.core.time.TimeInterval
import ai.mitenex.core.time.datesToDateRange
import ai.mitenex.core.time.localDateTimesToDateRange

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.annotation.Keep

import api.sahha.error.logger.coordinator.LogCoordinator
import api.sahha.error.logger.process.exit.domain.use_case.CollectProcessExitUseCase

import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Keep
public object Mitenex {

    /**
     * Background scope for use case calls; the SupervisorJob means one failed launch does not
     * cancel the scope or its other launches, and nothing in this object cancels either scope.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Callbacks are posted here so callers receive them on the Android main thread rather than on
     * an IO worker thread.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Set only by fetchUserToken, which runs from the background check started in configure; it
     * stays null until that check finishes and becomes null again when the token lookup fails.
     */
    public var profileToken: String? = null
        private set

    /**
     * Written only by ensureUserAuthenticated; it stays false until the background check from
     * configure completes, and it is left unchanged when that check throws anything other than
     * UserNotAuthorizedException.
     */
    public var isAuthenticated: Boolean = false
        private set


    /**
     * The order matters: the container must be running before settings are stored and before the
     * later steps get their use cases. onConfigured reports success right away, before the
     * notification request, auth check and exit-info collection launched here have finished, so
     * isAuthenticated may still be false when it fires.
     */
    public fun configure(
        activity: Activity,
        settings: MitenexSettings,
        onConfigured: ((error: String?, success: Boolean) -> Unit)? = null
    ) {
        // Only the application context, never the Activity itself, is handed to the container.
        val appContext = activity.applicationContext

        // Keeps a second configure call from starting the container again; the settings are still
        // stored on every call.
        if (!MitenexDi.isRunning) {
            initialize(appContext)
        }

        // Stored before the launches below, so each of them starts after the new settings are in
        // place.
        MitenexDi.koin.scopeRegistry.rootScope.get<SettingsConfigStorage>().setSettings(
            newState = settings.toInternal()
        )

        // Returns at once; the request itself is launched on ioScope, and only on API 33 and
        // above.
        requestNotificationPermissions()
        // Also returns at once; the token fetch and the authentication check go on in the
        // background.
        checkAuthInfo()

        // Invoked synchronously on the caller's thread, unlike the other callbacks, which go
        // through mainScope.
        onConfigured?.invoke(null, true)

        // Started after onConfigured as fire-and-forget work on ioScope, with no result passed
        // back.
        collectAppExitInfo()
    }

    /**
     * Starts the container with the SDK's module provider; unlike configure, it does no isRunning
     * check and stores no settings.
     */
    public fun initialize(context: Context) {
        MitenexDi.start(context, MitenexModuleProvider())
    }

    public fun authenticate(
        appId: String,
        appSecret: String,
        externalId: String,
        callback: (error: String?, success: Boolean) -> Unit
    ) {
        // The use case is resolved on the caller's thread before the launch, so a resolution
        // failure is thrown to the caller and never reaches the catch below.
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<AuthAndSaveDeviceUseCase>()

        ioScope.launch {
            try {
                // Expected failures come back as an Either.Failure value; anything the use case
                // throws instead is handled by the catch block.
                val result = useCase(AuthAndSaveDeviceUseCase.Params(
                    appId = appId,
                    appSecret = appSecret,
                    externalId = externalId
                ))

                // Success posts (null, true) to mainScope; the IO coroutine does not wait for the
                // callback to run.
                when (result) {
                    is Either.Success -> mainScope.launch { callback.invoke(null, true) }
                    is Either.Failure -> {
                        val exception = result.exception
                        // Network, auth and date-time failures are each reported with the
                        // exception's own message and false.
                        when (exception) {
                            is NetworkErrorException -> {
                                mainScope.launch { callback.invoke(exception.message, false) }
                            }

                            is UserAuthFailedException -> {
                                mainScope.launch { callback.invoke(exception.message, false) }
                            }

                            is DateTimeException -> {
                                mainScope.launch { callback.invoke(exception.message, false) }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Thrown failures are logged before the caller is told, and a fixed fallback
                // message is used when the Throwable has no message.
                Logger.internal(
                    e = e,
                    message = "Failed to process authentication.",
                    path = "Mitenex.kt",
                    method = "authenticate"
                )
                mainScope.launch {
                    callback.invoke(
                        e.message ?: "Analytics authentication process failed",
                        false
                    )
                }
            }
        }
    }

    /**
     * Passes a profile token and a refresh token to the use case instead of app credentials, and
     * handles the result exactly like the credential overload. The profileToken parameter shadows
     * the property of the same name, so this call does not set Mitenex.profileToken.
     */
    public fun authenticate(
        profileToken: String,
        refreshToken: String,
        callback: (error: String?, success: Boolean) -> Unit
    ) {
        // Resolved on the caller's thread, as in the credential overload.
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<AuthByTokensAndSaveDeviceUseCase>()

        ioScope.launch {
            try {
                val result = useCase(AuthByTokensAndSaveDeviceUseCase.Params(
                    profileToken = profileToken,
                    refreshToken = refreshToken
                ))

                when (result) {
                    is Either.Success -> mainScope.launch { callback.invoke(null, true) }
                    is Either.Failure -> {
                        val exception = result.exception
                        when (exception) {
                            is NetworkErrorException -> {
                                mainScope.launch { callback.invoke(exception.message, false) }
                            }

                            is UserAuthFailedException -> {
                                mainScope.launch { callback.invoke(exception.message, false) }
                            }

                            is DateTimeException -> {
                                mainScope.launch { callback.invoke(exception.message, false) }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Failed to process authentication.",
                    path = "Mitenex.kt",
                    method = "authenticate"
                )
                mainScope.launch {
                    callback.invoke(
                        e.message ?: "Analytics authentication process failed",
                        false
                    )
                }
            }
        }
    }

    public fun deauthenticate(
        callback: (error: String?, success: Boolean) -> Unit
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<LogoutUseCase>()

        ioScope.launch {
            useCase(Unit)
            // The callback is posted once the logout use case returns.
            mainScope.launch {
                callback.invoke(null, true)
            }
        }
    }

    public fun enableSensors(
        sensors: Set<MitenexSensor>,
        callback: (error: String?, success: Boolean) -> Unit
    ) {
        // Resolved before the launch, so a lookup failure throws to the caller synchronously.
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<EnableSensorsUseCase>()

        ioScope.launch {
            try {
                // The public sensor set is converted with toInternal before the call.
                val result = useCase(sensors.toInternal())

                when (result) {
                    is Either.Success -> mainScope.launch { callback.invoke(null, true) }
                    is Either.Failure -> {
                        val exception = result.exception
                        // Every Failure is reported with its message and false, whatever the
                        // exception type.
                        mainScope.launch { callback.invoke(exception.message, false) }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Failed to process sensor request",
                    path = "Mitenex.kt",
                    method = "enableSensors"
                )
                mainScope.launch {
                    callback.invoke(
                        e.message ?: "Failed to Enable Sensors",
                        false
                    )
                }
            }
        }
    }

    /**
     * Fire-and-forget: nothing is reported back to the caller, and a thrown failure is only
     * logged.
     */
    public fun openAppSettings() {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<OpenAppSettingsUseCase>()

        ioScope.launch {
            try {
                useCase(Unit)
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to open app settings",
                    path = "Mitenex.kt",
                    method = "openAppSettings"
                )
            }
        }
    }

    public fun getScores(
        types: Set<MitenexScoreType>,
        callback: ((String?, String?) -> Unit)?,
    ) {
        // Passes a null range to the private worker.
        getScores(
            types = types,
            dateRange = null,
            callback = callback
        )
    }

    @JvmName("getScoresDate")
    public fun getScores(
        types: Set<MitenexScoreType>,
        dates: Pair<Date, Date>,
        callback: ((String?, String?) -> Unit)?,
    ) {
        // A Date is an absolute instant, so no time zone applies; each end becomes its epoch
        // milliseconds.
        getScores(
            types = types,
            dateRange = DateRange(
                startTimeMillis = dates.first.toInstant().toEpochMilli(),
                endTimeMillis = dates.second.toInstant().toEpochMilli()
            ),
            callback = callback
        )
    }

    @JvmName("getScoresLocalDateTime")
    public fun getScores(
        types: Set<MitenexScoreType>,
        dates: Pair<LocalDateTime, LocalDateTime>,
        callback: ((String?, String?) -> Unit)?,
    ) {
        // LocalDateTime values are read as UTC, not in the device zone: in a zone at UTC+2, local
        // 00:00 is sent as 00:00 UTC, which is 02:00 local time.
        getScores(
            types = types,
            dateRange = DateRange(
                startTimeMillis = dates.first.toInstant(ZoneOffset.UTC).toEpochMilli(),
                endTimeMillis = dates.second.toInstant(ZoneOffset.UTC).toEpochMilli()
            ),
            callback = callback
        )
    }

    public fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        callback: (error: String?, value: String?) -> Unit
    ) {
        // Passes a null dateRange to the private worker.
        getBiomarkers(
            categories = categories,
            types = types,
            callback = callback,
            dateRange = null
        )
    }

    /**
     * Has its own JVM name for the same erasure reason as getScoresDate.
     */
    @JvmName("getBiomarkersDate")
    public fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        dates: Pair<Date, Date>,
        callback: (error: String?, value: String?) -> Unit
    ) {
        // Each Date end maps straight to its epoch milliseconds.
        getBiomarkers(
            categories = categories,
            types = types,
            dateRange = DateRange(
                startTimeMillis = dates.first.toInstant().toEpochMilli(),
                endTimeMillis = dates.second.toInstant().toEpochMilli()
            ),
            callback = callback
        )
    }

    @JvmName("getBiomarkersLocalDate")
    public fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        localDates: Pair<LocalDateTime, LocalDateTime>,
        callback: (error: String?, value: String?) -> Unit
    ) {
        // Reads both ends as UTC, like the LocalDateTime getScores overload; getSamples uses the
        // device zone instead.
        getBiomarkers(
            categories = categories,
            types = types,
            dateRange = DateRange(
                startTimeMillis = localDates.first.toInstant(ZoneOffset.UTC).toEpochMilli(),
                endTimeMillis = localDates.second.toInstant(ZoneOffset.UTC).toEpochMilli()
            ),
            callback = callback
        )
    }


    public fun postDemographic(
        mitenexDemographic: MitenexDemographic,
        callback: ((error: String?, success: Boolean) -> Unit)?
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<UpdateDemographicUseCase>()

        ioScope.launch {
            try {
                // getOrThrow turns a Failure into a thrown exception, so returned and thrown
                // failures both land in the catch and give (message, false). When callback is
                // null, the update still runs.
                useCase(mitenexDemographic.toApiEntity()).getOrThrow()
                mainScope.launch {
                    callback?.invoke(null, true)
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Failed to process demographic post.",
                    path = "Mitenex.kt",
                    method = "postDemographic"
                )
                mainScope.launch {
                    callback?.invoke(e.message, false)
                }
            }
        }
    }

    public fun getDemographic(
        callback: ((error: String?, value: MitenexDemographic?) -> Unit)?
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetDemographicUseCase>()

        ioScope.launch {
            try {
                // The safe call passes on a null value from the use case, so the callback can get
                // (null, null): no error and no value.
                val demographic = useCase(Unit).getOrThrow()?.toSdkEntity()
                mainScope.launch {
                    callback?.invoke(null, demographic)
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch demographic data",
                    path = "Mitenex.kt",
                    method = "getDemographic"
                )
                mainScope.launch {
                    callback?.invoke(e.message, null)
                }
            }
        }
    }

    /**
     * Logs a host framework's error text through the root-scope LogCoordinator and runs
     * synchronously on the caller's thread. The parts are joined with single spaces, e.g. message
     * boom, codePath Main.kt, codeMethod run and no codeBody give the framework's string form
     * followed by boom Main.kt run. The callback gets (null, true) once the log call returns;
     * there is no failure path of its own.
     */
    public fun postError(
        framework: MitenexFramework,
        message: String,
        codePath: String,
        codeMethod: String,
        codeBody: String? = null,
        callback: ((error: String?, value: Boolean) -> Unit)? = null
    ) {
        // The RuntimeException only carries the built text to the coordinator; it is not thrown.
        MitenexDi.koin.scopeRegistry.rootScope.get<LogCoordinator>().internal(
            e = java.lang.RuntimeException(
                buildString {
                    append("$framework")
                    append(" ")
                    append(message)
                    append(" ")
                    append(codePath)
                    append(" ")
                    append(codeMethod)
                    // When codeBody is null, no trailing space or body is added.
                    if (codeBody != null) {
                        append(" ")
                        append(codeBody)
                    }
                }
            )
        )
        callback?.invoke(null, true)
    }

    /**
     * The status is typed as Enum<MitenexSensorStatus>, so callers receive a general enum value.
     */
    public fun getSensorStatus(
        sensors: Set<MitenexSensor>,
        callback: (error: String?, status: Enum<MitenexSensorStatus>) -> Unit
    ) {
        // Resolved before the launch, like the other workers.
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetSensorsStatusUseCase>()

        ioScope.launch {
            try {
                val result = useCase(sensors.toInternal())
                when (result) {
                    is Either.Success -> {
                        mainScope.launch {
                            callback.invoke(null, result.value.toMitenexSensorStatus())
                        }
                    }

                    is Either.Failure -> {
                        Logger.internal(
                            e = result.exception,
                            message = "Unable to fetch sensor status",
                            path = "Mitenex.kt",
                            method = "getSensorStatus"
                        )
                        mainScope.launch {
                            // On failure the caller still receives a status, DISABLED, together
                            // with the error message, so the non-null status parameter is filled
                            // in every path.
                            callback(result.exception.message, MitenexSensorStatus.DISABLED)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch sensor status",
                    path = "Mitenex.kt",
                    method = "getSensorStatus"
                )
                mainScope.launch {
                    callback(e.message, MitenexSensorStatus.DISABLED)
                }
            }
        }
    }

    public fun getSamples(
        sensor: MitenexSensor,
        dates: Pair<LocalDateTime, LocalDateTime>,
        callback: (error: String?, value: List<MitenexSample>) -> Unit
    ) {
        // Unlike getScores and getBiomarkers, LocalDateTime ends are placed in the device's
        // default zone: in a zone at UTC+2, local 00:00 becomes 22:00 UTC the previous day,
        // 7,200,000 ms earlier than a UTC reading.
        getSamples(
            dateRange = DateRange(
                startTimeMillis = dates.first.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                endTimeMillis = dates.second.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            ),
            sensor = sensor,
            callback = callback
        )
    }

    /**
     * Has its own JVM name for the same erasure reason; samples have no overload without a range,
     * because the private worker needs a non-null DateRange.
     */
    @JvmName("getSamplesDate")
    public fun getSamples(
        sensor: MitenexSensor,
        dates: Pair<Date, Date>,
        callback: (error: String?, value: List<MitenexSample>) -> Unit
    ) {
        getSamples(
            dateRange = DateRange(
                startTimeMillis = dates.first.toInstant().toEpochMilli(),
                endTimeMillis = dates.second.toInstant().toEpochMilli()
            ),
            sensor = sensor,
            callback = callback
        )
    }

    public fun getStats(
        sensor: MitenexSensor,
        dates: Pair<LocalDateTime, LocalDateTime>,
        callback: (error: String?, values: List<MitenexStatistics>?) -> Unit,
    ) {
        // Aggregation is fixed to DAY, and the LocalDateTime-to-range conversion is left to
        // localDateTimesToDateRange rather than done inline.
        getStatistics(
            dateRange = dates.localDateTimesToDateRange(),
            interval = TimeInterval.DAY,
            sensor = sensor,
            callback = callback
        )
    }

    @JvmName("getStatsDate")
    public fun getStats(
        sensor: MitenexSensor,
        dates: Pair<Date, Date>,
        callback: (error: String?, values: List<MitenexStatistics>?) -> Unit,
    ) {
        // The Date variant, converted by datesToDateRange, also with daily aggregation.
        getStatistics(
            dateRange = dates.datesToDateRange(),
            interval = TimeInterval.DAY,
            sensor = sensor,
            callback = callback
        )
    }

    /**
     * This is the shared worker for all public getScores overloads. A null dateRange leaves the
     * period to the use case.
     */
    private fun getScores(
        types: Set<MitenexScoreType>,
        dateRange: DateRange? = null,
        callback: ((String?, String?) -> Unit)?,
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetScoreUseCase>()

        ioScope.launch {
            try {
                // Score types are mapped to domain entities here, so the public overloads deal
                // only with MitenexScoreType.
                val result = useCase(GetScoreUseCase.Params(
                    types = types.toDomainEntities(),
                    dateRange = dateRange
                ))
                when (result) {
                    is Either.Success -> {
                        mainScope.launch {
                            // The success value is passed to the callback as the String it already
                            // is, with no conversion.
                            callback?.invoke(null, result.value)
                        }
                    }

                    is Either.Failure -> {
                        val e = result.exception
                        // Failures are logged here as well as returned to the caller, who gets a
                        // null value.
                        Logger.internal(
                            e = e,
                            message = "Unable to fetch scores",
                            path = "Mitenex.kt",
                            method = "getScores"
                        )
                        mainScope.launch {
                            callback?.invoke(e.message, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch scores",
                    path = "Mitenex.kt",
                    method = "getScores"
                )
                mainScope.launch {
                    callback?.invoke(e.message, null)
                }
            }
        }
    }

    private fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        callback: (error: String?, value: String?) -> Unit,
        dateRange: DateRange? = null,
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetBiomarkersUseCase>()

        ioScope.launch {
            try {
                // Both public sets are converted to domain form before the call, and dateRange is
                // passed as given, including null.
                val result = useCase(GetBiomarkersUseCase.Params(
                    categories = categories.categoriesToDomain(),
                    types = types.typesToDomain(),
                    dateRange = dateRange
                ))

                when (result) {
                    is Either.Failure -> {
                        // The DateTimeException branch differs from the other only in its log
                        // message; the caller gets the same (message, null) either way.
                        when (result.exception) {
                            is DateTimeException -> {
                                val e = result.exception
                                Logger.internal(
                                    e = e,
                                    message = "Date time exception unable to fetch biomarkers",
                                    path = "Mitenex.kt",
                                    method = "getBiomarkers"
                                )
                                mainScope.launch {
                                    callback.invoke(e.message, null)
                                }
                            }

                            else -> {
                                val e = result.exception
                                Logger.internal(
                                    e = e,
                                    message = "Unable to fetch biomarkers",
                                    path = "Mitenex.kt",
                                    method = "getBiomarkers"
                                )
                                mainScope.launch {
                                    callback.invoke(e.message, null)
                                }
                            }
                        }
                    }
                    is Either.Success -> {
                        mainScope.launch {
                            callback.invoke(null, result.value)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch biomarkers",
                    path = "Mitenex.kt",
                    method = "getBiomarkers"
                )
                mainScope.launch {
                    callback.invoke(e.message, null)
                }
            }
        }
    }

    /**
     * Unlike the score and biomarker workers, dateRange is required here and the interval comes
     * from the caller; both public getStats overloads fix it to DAY.
     */
    private fun getStatistics(
        dateRange: DateRange,
        sensor: MitenexSensor,
        interval: TimeInterval,
        callback: (error: String?, values: List<MitenexStatistics>?) -> Unit
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetStatisticsUseCase>()

        ioScope.launch {
            try {
                val params = GetStatisticsUseCase.Params(
                    type = sensor.toInternal(),
                    aggregate = interval,
                    daysToInclude = dateRange
                )

                val result = useCase(params)

                when (result) {
                    is Either.Success -> {
                        mainScope.launch {
                            // On success the domain result is converted to the public
                            // MitenexStatistics list before it is posted.
                            callback.invoke(null, result.value.toMitenexStatistics())
                        }
                    }

                    is Either.Failure -> {
                        val error = result.exception
                        Logger.internal(
                            e = error,
                            message = "Unable to fetch statistics",
                            path = "Mitenex.kt",
                            method = "getStatistics"
                        )
                        mainScope.launch {
                            // On failure the values argument is null, not an empty list, unlike
                            // getSamples.
                            callback.invoke(error.message, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch statistics",
                    path = "Mitenex.kt",
                    method = "getStatistics"
                )
                mainScope.launch {
                    callback.invoke(e.message, null)
                }
            }
        }
    }

    /**
     * Failures give an empty list rather than null, so the callback's value argument is non-null
     * in every path.
     */
    private fun getSamples(
        dateRange: DateRange,
        sensor: MitenexSensor,
        callback: (error: String?, value: List<MitenexSample>) -> Unit
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetSamplesUseCase>()

        ioScope.launch {
            try {
                val result = useCase(GetSamplesUseCase.Params(
                    sensor = sensor.toInternal(),
                    dateRange = dateRange
                ))

                when (result) {
                    is Either.Success -> {
                        mainScope.launch {
                            // The domain samples are converted with toMitenexSamples before they
                            // are posted.
                            callback.invoke(null, result.value.toMitenexSamples())
                        }
                    }
                    is Either.Failure -> {
                        val error = result.exception
                        Logger.internal(
                            e = error,
                            message = "Unable to fetch samples",
                            path = "Mitenex.kt",
                            method = "getSamples"
                        )
                        mainScope.launch {
                            callback.invoke(error.message, emptyList())
                        }
                    }
                }
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch samples",
                    path = "Mitenex.kt",
                    method = "getSamples"
                )
                mainScope.launch {
                    callback.invoke(e.message, emptyList())
                }
            }
        }
    }

    /**
     * Launched once per configure call as fire-and-forget work; no result or callback comes back.
     */
    private fun collectAppExitInfo() {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<CollectProcessExitUseCase>()

        ioScope.launch {
            useCase(Unit)
        }
    }

    private fun requestNotificationPermissions() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33, TIRAMISU), so
        // older versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ioScope.launch {
                // The use case is resolved through MitenexDi.koin.get inside the launch, unlike
                // the root-scope lookups elsewhere, so any resolution failure happens on ioScope.
                MitenexDi.koin.get<RequestSystemPermissionUseCase>()(SystemPermission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Runs the two steps in order on ioScope, the token fetch first and then the authentication
     * check. If the fetch throws, the check is skipped and isAuthenticated keeps its previous
     * value; any failure is only logged.
     */
    internal fun checkAuthInfo() {
        ioScope.launch {
            try {
                fetchUserToken()
                ensureUserAuthenticated()
            } catch (e: Throwable) {
                Logger.internal(
                    e = e,
                    message = "Unable to fetch user token",
                    path = "ToCheckAuthInfo.kt",
                    method = "execute"
                )
            }
        }
    }

    internal suspend fun fetchUserToken() {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetProfileTokenUseCase>()
        val result = useCase(Unit)
        // getOrNull yields null on Failure, so a failed lookup clears any earlier token rather
        // than keeping it.
        profileToken = result.getOrNull()
    }

    /**
     * Only UserNotAuthorizedException is caught here; any other exception leaves isAuthenticated
     * unchanged and goes up to checkAuthInfo, which logs it.
     */
    internal suspend fun ensureUserAuthenticated() {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope.get<EnsureUserAuthenticatedUseCase>()
        // Authenticated unless the check reports an unauthorized user
        isAuthenticated = try {
            useCase(Unit).getOrThrow()
            true
        } catch (e: UserNotAuthorizedException) {
            false
        }
    }
}
