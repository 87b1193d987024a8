/*
 * Converts domain statistics into the public statistics type and hands them to the callback.
 */
package ai.mitenex.api

import ai.mitenex.api.statistics.MitenexStatistics
import ai.mitenex.api.statistics.toMitenexStatistics
import ai.mitenex.collect.feature.statistics.domain.entity.Statistics

/**
 * The error argument here is always null, which is how callers tell success apart.
 */
internal fun reportStatistics(
    callback: (error: String?, value: List<MitenexStatistics>?) -> Unit,
    statistics: List<Statistics>
) = callback(
    null,
    statistics.toMitenexStatistics()
)
