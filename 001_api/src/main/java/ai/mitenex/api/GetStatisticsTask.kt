package ai.mitenex.api

import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.statistics.MitenexStatistics
import ai.mitenex.collect.feature.statistics.domain.use_case.GetStatisticsUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import ai.mitenex.core.time.DateRange
import ai.mitenex.core.time.TimeInterval

/**
 * On success the callback gets (null, statistics); on failure it gets (error message, null). It
 * runs on the main thread, through onStatisticsSuccess and onStatisticsError.
 */
internal suspend fun getStatisticsTask(
    getStatisticsUseCase: GetStatisticsUseCase,
    type: MitenexSensor,
    aggregate: TimeInterval,
    daysToInclude: DateRange,
    callback: ((String?, List<MitenexStatistics>?) -> Unit)?
) {

    getStatisticsUseCase.invoke(
        GetStatisticsUseCase.Params(
            type = type.toInternal(),
            aggregate = aggregate,
            daysToInclude = daysToInclude
        )
    )
        .doOnSuccess { statistics -> callback?.let { onStatisticsSuccess(statistics, it) } }
        .doOnError { error -> callback?.let { onStatisticsError(error, it) } }

}
