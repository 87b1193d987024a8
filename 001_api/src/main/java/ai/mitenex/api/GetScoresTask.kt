/*
 * Runs the score use case for a set of score types and a period that may be null. A failure goes
 * to ScoresErrorHandler and a success to ScoresSuccessHandler, and both get the same callback,
 * which may also be null.
 */
package ai.mitenex.api

import ai.mitenex.api.score.MitenexScoreType
import ai.mitenex.api.score.toDomainEntities
import ai.mitenex.collect.feature.scores.domain.use_case.GetScoreUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import ai.mitenex.core.time.DateRange

internal class GetScoresTask(
    private val getScoreUseCase: GetScoreUseCase,
    private val types: Set<MitenexScoreType>,
    private val dateRange: DateRange?,
    private val callback: ((error: String?, value: String?) -> Unit)?
) {
    /**
     * The error handler is attached first, but the order changes nothing: exactly one handler
     * runs. The Either is returned unchanged.
     */
    suspend operator fun invoke() = getScoreUseCase.invoke(
        GetScoreUseCase.Params(
            types.toDomainEntities(),
            dateRange
        )
    )
        .doOnError { ScoresErrorHandler(callback)(it) }
        .doOnSuccess { ScoresSuccessHandler(callback)(it) }
}
