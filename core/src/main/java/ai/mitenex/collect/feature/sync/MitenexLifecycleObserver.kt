/*
 * Tells when the app comes to the foreground by counting activity starts and stops, and on each
 * such move launches an upload in its own background scope. The upload reads a time mark from
 * preferences, collects the records since then, posts them as one JSON array and then stores the
 * new mark. Nothing is counted until register runs.
 */
package ai.mitenex.collect.feature.sync

import ai.mitenex.collect.feature.permissions.data.PermissionManager
import ai.mitenex.collect.feature.sensors.data.SensorStorage
import ai.mitenex.core.network.MitenexApiClient
import ai.mitenex.core.storage.TokenStorage
import ai.mitenex.stubs.healthconnect.HealthConnectStore
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * When the app comes to the foreground with a stored profile token, uploads the health store's
 * records that ended after the last upload, of the enabled sensors whose permissions are granted.
 */
class MitenexLifecycleObserver(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val tokens: TokenStorage,
    private val sensors: SensorStorage,
    private val permissions: PermissionManager,
    private val api: MitenexApiClient,
) : Application.ActivityLifecycleCallbacks {

    /**
     * SupervisorJob keeps the scope usable after one sync fails; IO because a sync does disk and
     * network work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Started minus stopped activities, so it is 0 only while no activity is started.
     */
    private var startedActivities = 0

    fun register() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count, so only the step from 0 to 1 syncs: with
        // activities A and B, starting A syncs and starting B does not, and after both stop the
        // next start syncs again. runCatching drops any failure, leaving the mark unchanged.
        if (startedActivities++ == 0) scope.launch { runCatching { sync() } }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    /**
     * Serialises syncs launched close together; the later one reads the mark the earlier stored,
     * since apply updates the in-memory preferences at once.
     */
    @Synchronized
    private fun sync() {
        // Without a token nothing is read and the mark stays, so the first sync after sign-in
        // still covers the time before it.
        if (tokens.profileToken == null) return
        // 0 on the first run, so the whole history the store returns is read.
        val since = preferences.getLong(LAST_UPLOAD, 0)
        // The same instant ends this read and becomes the next start, so successive windows meet
        // without a gap.
        val now = System.currentTimeMillis()
        val records = sensors.enabledSensors
            .filter { sensor -> !sensor.iosOnly && sensor.permissions.all(permissions::isGranted) }
            .flatMap { HealthConnectStore.read(it.name, since, now) }
        // With nothing new, no request is made, but the mark still moves.
        if (records.isNotEmpty()) {
            val body = JSONArray(records.map {
                // Times go as epoch-millisecond numbers and the type in lower case.
                JSONObject()
                    .put("id", it.id)
                    .put("type", it.type.lowercase())
                    .put("value", it.value)
                    .put("unit", it.unit)
                    .put("startDateTime", it.startTime)
                    .put("endDateTime", it.endTime)
                    .put("recordingMethod", it.recordingMethod)
                    .put("source", it.source)
            })
            // Uses the stored token; if send throws, the mark below is not written and the next
            // foreground sync reads the same window again.
            api.send("POST", "profile/data", body = body.toString())
        }
        preferences.edit().putLong(LAST_UPLOAD, now).apply()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    private companion object {
        const val LAST_UPLOAD = "last_upload"
    }
}
