/*
 * Sends GET to profile/scores with the types joined as lowercase names and the period taken from
 * the date range. A null reply becomes an empty string.
 */
package ai.mitenex.collect.feature.scores.domain.use_case

import ai.mitenex.collect.feature.scores.domain.entity.ScoreType
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.network.MitenexApiClient
import ai.mitenex.core.network.toPeriodQuery
import ai.mitenex.core.time.DateRange

/**
 * The profile's scores of those types in the period, as the API's JSON array.
 */
class GetScoreUseCase(
    private val api: MitenexApiClient,
) : UseCase<GetScoreUseCase.Params, String>() {

    data class Params(val types: List<ScoreType>, val dateRange: DateRange?)

    /**
     * For example, SLEEP and MENTAL_WELLBEING give types=sleep,mental_wellbeing.
     */
    override suspend fun execute(params: Params): String = api.send(
        "GET", "profile/scores",
        mapOf("types" to params.types.joinToString(",") { it.name.lowercase() }) +
            params.dateRange.toPeriodQuery()
    ).orEmpty()
}
