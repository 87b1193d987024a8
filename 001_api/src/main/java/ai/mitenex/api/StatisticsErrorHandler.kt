package ai.mitenex.api

import ai.mitenex.api.statistics.MitenexStatistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Delivers the error to the callback on the main thread.
internal suspend fun onStatisticsError(
    e: Exception,
    callback: (error: String?, value: List<MitenexStatistics>?) -> Unit
) = withContext(Dispatchers.Main.immediate) {
    // The error callback runs on the main thread, inline if already there.
    reportStatisticsError(callback, e)
}
