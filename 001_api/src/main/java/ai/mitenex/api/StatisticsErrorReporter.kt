/*
 * Reports a failed statistics request to the callback.
 */
package ai.mitenex.api

import ai.mitenex.api.statistics.MitenexStatistics

/**
 * Passes the exception message with a null list.
 */
internal fun reportStatisticsError(
    callback: (error: String?, value: List<MitenexStatistics>?) -> Unit,
    e: Exception
) = callback(
    e.message,
    null
)
