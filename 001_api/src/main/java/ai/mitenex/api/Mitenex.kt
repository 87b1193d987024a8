/*
 * Exposes the SDK's public entry points as one singleton: configuration, authentication, sensor
 * enabling, data queries, demographics and error reporting. Each public call resolves its use case
 * from the root Koin scope of MitenexDi on the caller's thread, then runs the work in a coroutine
 * on ioScope. So MitenexDi must be started through configure or initialize before any other call.
 * Date-taking overloads turn their Date or LocalDateTime pairs into a DateRange of epoch
 * milliseconds and pass it to private helpers that share the same launch pattern. Authentication
 * state lives in isAuthenticated and profileToken, which only fetchUserToken and
 * ensureUserAuthenticated write.
 */
package ai.mitenex.api

import ai.mitenex.api.biomarkers.MitenexBiomarkerCategory
import ai.mitenex.api.biomarkers.MitenexBiomarkerType
import ai.mitenex.api.demographic.MitenexDemographic
import ai.mitenex.api.samples.MitenexSample
import ai.mitenex.api.score.MitenexScoreType
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.api.statistics.MitenexStatistics
import ai.mitenex.collect.feature.auth.domain.use_case.AuthAndSaveDeviceUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.AuthByTokensAndSaveDeviceUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.EnsureUserAuthenticatedUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.GetProfileTokenUseCase
import ai.mitenex.collect.feature.auth.domain.use_case.LogoutUseCase
import ai.mitenex.collect.feature.biomarkers.domain.use_case.GetBiomarkersUseCase
import ai.mitenex.collect.feature.common.MitenexModuleProvider
import ai.mitenex.collect.feature.common.exceptions.UserNotAuthorizedException
import ai.mitenex.collect.feature.demographic.domain.use_case.GetDemographicUseCase
import ai.mitenex.collect.feature.demographic.domain.use_case.UpdateDemographicUseCase
import ai.mitenex.collect.feature.samples.domain.use_case.GetSamplesUseCase
import ai.mitenex.collect.feature.scores.domain.use_case.GetScoreUseCase
import ai.mitenex.collect.feature.sensors.domain.EnableSensorsUseCase
import ai.mitenex.collect.feature.sensors.domain.GetSensorsStatusUseCase
import ai.mitenex.collect.feature.settings.domain.use_case.OpenAppSettingsUseCase
import ai.mitenex.collect.feature.statistics.domain.use_case.GetStatisticsUseCase
import ai.mitenex.collect.feature.sync.MitenexLifecycleObserver
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.di.MitenexDi
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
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

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The Mitenex Library public API
 */
@Keep
object Mitenex {

    /**
     * Background scope for every launched task. With SupervisorJob, a failing child coroutine does
     * not cancel the scope, so later calls can still launch on it.
     */
    private val ioScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Main-thread scope; enableSensors uses it so its callback runs on the main thread. It is
     * internal so code elsewhere in the module can post results the same way.
     */
    internal val mainScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Starts false and changes only when ensureUserAuthenticated completes. Callers can read it
     * but cannot set it.
     */
    var isAuthenticated = false
        private set

    /**
     * Holds the token from the last fetchUserToken call and stays null until one has run.
     */
    var profileToken: String? = null
        private set

    /**
     * Steps run in a fixed order: start DI, store settings, then launch the permission and auth
     * tasks. The permission and auth steps are only launched, so onConfigured reports success
     * before they finish, and it never reports an error from this path.
     */
    fun configure(
        activity: Activity,
        settings: MitenexSettings,
        onConfigured: ((error: String?, success: Boolean) -> Unit)? = null
    ) {
        // The application context is passed on instead of the activity, so whatever initialize
        // keeps outlives this activity.
        val application = activity.applicationContext

        // Initialize MitenexDi
        if (!MitenexDi.isRunning) initialize(application)

        // Save settings to storage
        val internalSettings = settings.toInternal()
        // This lookup must follow the DI start above, because the root scope only has definitions
        // once MitenexDi is running.
        val settingsConfigStorage = MitenexDi.koin
            .scopeRegistry.rootScope
            .get<SettingsConfigStorage>()
        // Settings are stored before the auth check and the other launched tasks, so those tasks
        // can read them.
        settingsConfigStorage.setSettings(internalSettings)

        // Request notification permissions
        requestNotificationPermissions()

        // Verify authentication status
        checkAuthInfo()

        // Invoked synchronously on the caller's thread with (null, true), whatever the launched
        // tasks later do.
        onConfigured?.invoke(null, true)
        // App-exit collection is launched after the callback, so its work never delays
        // onConfigured.
        collectAppExitInfo()
    }

    /**
     * This step has no guard of its own, and every call starts MitenexDi and registers the lifecycle
     * observer again. configure only calls it when MitenexDi is not running.
     */
    fun initialize(
        context: Context,
    ) {
        // The module provider supplies the definitions that every later rootScope.get call in this
        // object depends on.
        MitenexDi.start(context, MitenexModuleProvider())
        // The lifecycle observer is resolved and registered only once DI has started, because it
        // comes from the same root scope.
        MitenexDi.koin
            .scopeRegistry.rootScope
            .get<MitenexLifecycleObserver>()
            .register()
    }

    /**
     * Credential-based sign-in. The use case is resolved synchronously and the whole exchange,
     * including reporting to callback, is handed to authenticateAndNotify on ioScope.
     */
    fun authenticate(
        appId: String,
        appSecret: String,
        externalId: String,
        callback: (String?, Boolean) -> Unit
    ) {
        // Resolving here, before the launch, means a missing DI setup fails on the caller's thread
        // rather than inside the coroutine.
        val authAndSaveDeviceUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<AuthAndSaveDeviceUseCase>()
        ioScope.launch {
            authenticateAndNotify(
                authAndSaveDeviceUseCase, appId, appSecret, externalId, callback
            )
        }
    }

    /**
     * Token-based sign-in overload. It follows the same resolve-then-launch pattern as the
     * credential version but goes through authenticateByTokens.
     */
    fun authenticate(
        profileToken: String,
        refreshToken: String,
        callback: (String?, Boolean) -> Unit
    ) {
        val authByTokenAndSaveDeviceUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<AuthByTokensAndSaveDeviceUseCase>()

        ioScope.launch {
            authenticateByTokens(
                authByTokenAndSaveDeviceUseCase,
                profileToken,
                refreshToken,
                callback
            )
        }
    }

    /**
     * Logout runs on ioScope and deauthenticateLogout decides how the callback is reported.
     */
    fun deauthenticate(
        callback: (error: String?, success: Boolean) -> Unit
    ) {
        val logoutUseCase = MitenexDi.koin.scopeRegistry.rootScope
            .get<LogoutUseCase>()

        ioScope.launch {
            deauthenticateLogout(logoutUseCase, callback)
        }
    }

    /**
     * Two steps are chained. Enabling the sensors comes first, and only on success is their status
     * queried for the same set. A failure at either step reports the error message with PENDING.
     */
    fun enableSensors(
        sensors: Set<MitenexSensor>,
        callback: (error: String?, status: Enum<MitenexSensorStatus>) -> Unit
    ) {
        val enableSensorsCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<EnableSensorsUseCase>()
        val getSensorsStatusCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<GetSensorsStatusUseCase>()

        // Each callback below is posted through mainScope, so the caller receives results on the
        // main thread even though the work runs on IO.
        ioScope.launch {
            enableSensorsCase.invoke(sensors.toInternal())
                .doOnError { throwable ->
                    mainScope.launch {
                        // When enabling fails, no status query is made and PENDING is reported
                        // with the error message.
                        callback.invoke(throwable.message, MitenexSensorStatus.PENDING)
                    }
                }
                .doOnSuccess {
                    // The sensor set is converted again here because the query takes the internal
                    // form of the same sensors that were just enabled.
                    getSensorsStatusCase(sensors.toInternal())
                        .doOnError { exception ->
                            mainScope.launch {
                                callback.invoke(
                                    exception.message,
                                    MitenexSensorStatus.PENDING
                                )
                            }
                        }
                        .doOnSuccess { internalStatus ->
                            mainScope.launch {
                                // Only this branch reports a real status, converted back to the
                                // public enum, with a null error.
                                callback.invoke(
                                    null,
                                    internalStatus.toMitenexSensorStatus()
                                )
                            }
                        }
                }
        }
    }

    /**
     * Opening settings is delegated to openAppSettingsTask on ioScope; nothing is reported back to
     * the caller.
     */
    fun openAppSettings() {
        val openAppSettingsUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<OpenAppSettingsUseCase>()
        ioScope.launch { openAppSettingsTask(openAppSettingsUseCase) }
    }

    /**
     * Undated query. It passes a null DateRange, and fetchBiomarkers decides what an absent range
     * means.
     */
    fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        callback: (error: String?, value: String?) -> Unit
    ) {
        // The callback sits third here, which matches only the private helper's parameter order,
        // so this call cannot land on a public overload.
        getBiomarkers(categories, types, callback, null)
    }

    /**
     * Both dated overloads take a Pair, which erases to the same JVM signature. The JvmName values
     * keep them apart in bytecode and give Java callers distinct method names.
     */
    @JvmName("getBiomarkersDate")
    fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        dates: Pair<Date, Date>,
        callback: (error: String?, value: String?) -> Unit
    ) {
        // A Date is an instant already, so converting it to epoch millis involves no time zone.
        val dateRange = DateRange(
            startTimeMillis = dates.first.toInstant().toEpochMilli(),
            endTimeMillis = dates.second.toInstant().toEpochMilli()
        )
        getBiomarkers(categories, types, callback, dateRange)
    }

    /**
     * LocalDateTime variant. The times are read in the device's current default zone.
     */
    @JvmName("getBiomarkersLocalDate")
    fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        localDates: Pair<LocalDateTime, LocalDateTime>,
        callback: (error: String?, value: String?) -> Unit
    ) {
        // Each LocalDateTime is pinned to ZoneId.systemDefault(). For example, midnight in a UTC+2
        // zone becomes 22:00 UTC on the previous day, so the same inputs give different ranges on
        // devices in different zones.
        val dateRange = DateRange(
            startTimeMillis = localDates.first.atZone(
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli(),
            endTimeMillis = localDates.second.atZone(
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli()
        )
        getBiomarkers(categories, types, callback, dateRange)
    }

    /**
     * The callback is nullable, so callers may post without waiting for a result.
     * postDemographicTask receives it as given.
     */
    fun postDemographic(
        mitenexDemographic: MitenexDemographic,
        callback: ((error: String?, success: Boolean) -> Unit)?
    ) {
        val updateDemographicUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<UpdateDemographicUseCase>()
        ioScope.launch {
            postDemographicTask(updateDemographicUseCase, mitenexDemographic, callback)
        }
    }

    /**
     * The fetch runs on ioScope, and fetchDemographic handles a null callback.
     */
    fun getDemographic(callback: ((error: String?, demographic: MitenexDemographic?) -> Unit)?) {
        val getDemographicUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<GetDemographicUseCase>()
        ioScope.launch {
            fetchDemographic(getDemographicUseCase, callback)
        }
    }

    /**
     * Reports a caller-side error through the internal logger rather than the network use cases.
     * Nothing here is launched, so all of it runs on the caller's thread.
     */
    fun postError(
        framework: MitenexFramework,
        message: String,
        codePath: String,
        codeMethod: String,
        codeBody: String? = null,
        callback: ((error: String?, success: Boolean) -> Unit)? = null
    ) {
        val logger = MitenexDi.koin.scopeRegistry.rootScope
            .get<LogCoordinator>()
        // The parts are joined by single spaces. For example, message "boom", codePath "A.kt" and
        // codeMethod "run" with no codeBody give the framework name followed by " boom A.kt run".
        val internalMessage = buildString {
            append(framework)
            append(" ")
            append(message)
            append(" ")
            append(codePath)
            append(" ")
            append(codeMethod)
            // codeBody is appended only when present, so a null body adds no trailing space.
            codeBody?.let {
                append(" ")
                append(it)
            }
        }
        // The text is wrapped in a RuntimeException, so the logger receives a throwable like any
        // other internal error.
        logger.internal(RuntimeException(internalMessage))
        // Success is reported as soon as the logger call returns.
        callback?.invoke(null, true)
    }

    /**
     * Status-only query; unlike enableSensors, it does not request enabling first.
     */
    fun getSensorStatus(
        sensors: Set<MitenexSensor>,
        callback: (error: String?, status: Enum<MitenexSensorStatus>) -> Unit
    ) {
        val useCase = MitenexDi.koin.scopeRegistry.rootScope
            .get<GetSensorsStatusUseCase>()
        ioScope.launch { getSensorStatusRequest(useCase, sensors, callback) }
    }

    /**
     * Deprecated path kept for existing callers. It converts LocalDateTimes in the system default
     * zone just as getBiomarkers does.
     */
    @Suppress("DEPRECATION")
    @Deprecated("getSamples is scheduled for removal in a future release. Use getBiomarkers instead.")
    fun getSamples(
        sensor: MitenexSensor,
        dates: Pair<LocalDateTime, LocalDateTime>,
        callback: (error: String?, value: List<MitenexSample>) -> Unit
    ) {
        // Both ends use the same zone conversion, so a range that spans a zone change is still
        // measured by each end's own offset.
        val dateRange = DateRange(
            startTimeMillis = dates.first.atZone(
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli(),
            endTimeMillis = dates.second.atZone(
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli()
        )
        getSamples(dateRange, sensor, callback)
    }

    @Suppress("DEPRECATION")
    @Deprecated("getSamples is scheduled for removal in a future release. Use getBiomarkers instead.")
    @JvmName("getSamplesDate")
    fun getSamples(
        sensor: MitenexSensor,
        dates: Pair<Date, Date>,
        callback: (error: String?, value: List<MitenexSample>) -> Unit
    ) {
        val dateRange = DateRange(
            startTimeMillis = dates.first.toInstant().toEpochMilli(),
            endTimeMillis = dates.second.toInstant().toEpochMilli()
        )
        getSamples(dateRange, sensor, callback)
    }

    /**
     * Undated score query. Its null range goes to the private helper.
     */
    fun getScores(
        types: Set<MitenexScoreType>,
        callback: ((error: String?, value: String?) -> Unit)?
    ) {
        // Passing null as the second argument fits only the DateRange? parameter, so this resolves
        // to the private getScores rather than a public Pair overload.
        getScores(types, null, callback)
    }

    /**
     * As with getBiomarkers, the JvmName values separate overloads whose Pair parameters share one
     * erased JVM signature.
     */
    @JvmName("getScoresDate")
    fun getScores(
        types: Set<MitenexScoreType>,
        dates: Pair<Date, Date>,
        callback: ((error: String?, value: String?) -> Unit)?,
    ) {
        val dateRange = DateRange(
            startTimeMillis = dates.first.toInstant().toEpochMilli(),
            endTimeMillis = dates.second.toInstant().toEpochMilli()
        )
        getScores(types, dateRange, callback)
    }

    @JvmName("getScoresLocalDateTime")
    fun getScores(
        types: Set<MitenexScoreType>,
        dates: Pair<LocalDateTime, LocalDateTime>,
        callback: ((error: String?, value: String?) -> Unit)?,
    ) {
        val dateRange = DateRange(
            startTimeMillis = dates.first.atZone(
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli(),
            endTimeMillis = dates.second.atZone(
                ZoneId.systemDefault()
            ).toInstant().toEpochMilli()
        )
        getScores(types, dateRange, callback)
    }

    /**
     * Statistics are always requested at daily granularity; callers cannot choose another
     * interval.
     */
    @Deprecated("getStats is scheduled for removal in a future release. Use getBiomarkers instead.")
    fun getStats(
        sensor: MitenexSensor,
        dates: Pair<LocalDateTime, LocalDateTime>,
        callback: (error: String?, value: List<MitenexStatistics>) -> Unit
    ) {
        // Conversion goes through the localDateTimesToDateRange extension rather than the inline
        // zone code the other LocalDateTime overloads use.
        val dateRange = dates.localDateTimesToDateRange()
        // TimeInterval.DAY is fixed here and in the Date overload below.
        getStatistics(dateRange, sensor, TimeInterval.DAY, callback)
    }

    @Suppress("DEPRECATION")
    @Deprecated("getStats is scheduled for removal in a future release. Use getBiomarkers instead.")
    @JvmName("getStatsDate")
    fun getStats(
        sensor: MitenexSensor,
        dates: Pair<Date, Date>,
        callback: (error: String?, value: List<MitenexStatistics>) -> Unit
    ) {
        val dateRange = dates.datesToDateRange()
        getStatistics(dateRange, sensor, TimeInterval.DAY, callback)
    }

    // ==========================================
    // Private Clean Code Helpers
    // ==========================================

    private fun getScores(
        scoreTypes: Set<MitenexScoreType>,
        dateRange: DateRange? = null,
        callback: ((error: String?, value: String?) -> Unit)?
    ) {
        // Scores follow the same resolve-then-launch pattern as the other private helpers.
        val getScoreUseCase = MitenexDi.koin.scopeRegistry.rootScope.get<GetScoreUseCase>()
        ioScope.launch {
            // GetScoresTask is built with its inputs and then invoked at once, all inside the
            // coroutine.
            GetScoresTask(getScoreUseCase, scoreTypes, dateRange, callback)()
        }
    }

    /**
     * Shared target of all three public getBiomarkers overloads. A null dateRange passes through
     * unchanged to fetchBiomarkers.
     */
    private fun getBiomarkers(
        categories: Set<MitenexBiomarkerCategory>,
        types: Set<MitenexBiomarkerType>,
        callback: (error: String?, value: String?) -> Unit,
        dateRange: DateRange? = null
    ) {
        val getBiomarkersUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<GetBiomarkersUseCase>()
        ioScope.launch {
            fetchBiomarkers(
                getBiomarkersUseCase, categories, types, dateRange, callback
            )
        }
    }

    /**
     * The shared helper for getStats. It wraps the caller's callback so that a null list from the
     * task arrives as an empty list.
     */
    private fun getStatistics(
        dateRange: DateRange,
        dataType: MitenexSensor,
        interval: TimeInterval,
        callback: (error: String?, value: List<MitenexStatistics>) -> Unit
    ) {
        val getStatisticsUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<GetStatisticsUseCase>()
        ioScope.launch {
            // The lambda's orEmpty call means callers of getStats never see a null list, even when
            // an error is reported.
            getStatisticsTask(
                getStatisticsUseCase,
                dataType,
                interval,
                dateRange,
                { error, value -> callback(error, value.orEmpty()) }
            )
        }
    }

    /**
     * Shared target of both getSamples overloads. It uses the same null-to-empty wrapping as
     * getStatistics.
     */
    private fun getSamples(
        dateRange: DateRange,
        dataType: MitenexSensor,
        callback: (error: String?, value: List<MitenexSample>) -> Unit
    ) {
        val useCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<GetSamplesUseCase>()
        ioScope.launch {
            // The task is constructed and invoked in one expression, and its list result passes
            // through orEmpty before it reaches the caller.
            GetSamplesTask(useCase, dataType, dateRange, { error, value -> callback(error, value.orEmpty()) })()
        }
    }

    /**
     * Runs only from configure, after onConfigured has been invoked.
     */
    private fun collectAppExitInfo() {
        val useCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<CollectProcessExitUseCase>()
        ioScope.launch { collectAppExit(useCase) }
    }

    private fun requestNotificationPermissions() {
        // Runtime notification permission exists from Android 13 (TIRAMISU), so older devices skip
        // the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ioScope.launch { requestNotificationPermissionsTask() }
        }
    }

    /**
     * Internal so the module can start the auth checks again. Like configure, it only launches the
     * work and returns at once.
     */
    internal fun checkAuthInfo() {
        ioScope.launch { launchAuthChecks() }
    }

    /**
     * Overwrites profileToken on every call with the result's getOrNull value, so an earlier token
     * is replaced rather than kept.
     */
    internal suspend fun fetchUserToken() {
        val getProfileTokenUseCase = MitenexDi.koin.scopeRegistry.rootScope
            .get<GetProfileTokenUseCase>()
        // The use case takes Unit as its only input; it is called directly inside the current
        // coroutine.
        val result = getProfileTokenUseCase(Unit)
        profileToken = result.getOrNull()
    }

    /**
     * Sets isAuthenticated from the use case result.
     */
    internal suspend fun ensureUserAuthenticated() {
        val ensureUserAuthenticatedUseCase = MitenexDi.koin
            .scopeRegistry.rootScope.get<EnsureUserAuthenticatedUseCase>()
        // A successful getOrThrow means true. UserNotAuthorizedException means false. Any other
        // exception propagates out of this suspend function and leaves the previous value in
        // place.
        isAuthenticated = try {
            ensureUserAuthenticatedUseCase(Unit).getOrThrow()
            true
        } catch (e: UserNotAuthorizedException) {
            // Only this exception type counts as signed out; other errors are not turned into
            // false.
            false
        }
    }
}
