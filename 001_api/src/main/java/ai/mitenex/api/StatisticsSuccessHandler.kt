package ai.mitenex.api

import ai.mitenex.api.statistics.MitenexStatistics
import ai.mitenex.collect.feature.statistics.domain.entity.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Delivers the statistics to the callback on the main thread.
internal suspend fun onStatisticsSuccess(
    statistics: List<Statistics>,
    callback: (error: String?, value: List<MitenexStatistics>?) -> Unit
) = withContext(Dispatchers.Main.immediate) {
    // The callback runs on the main thread; immediate skips re-posting when already there.
    reportStatistics(callback, statistics)
}
