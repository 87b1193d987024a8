/*
 * Sends GET to profile/biomarkers with a query that lists the categories and types as comma-joined
 * lowercase enum names, plus the period taken from the date range.
 */
package ai.mitenex.collect.feature.biomarkers.domain.use_case

import ai.mitenex.collect.feature.biomarkers.domain.entity.BiomarkerCategory
import ai.mitenex.collect.feature.biomarkers.domain.entity.BiomarkerType
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.network.MitenexApiClient
import ai.mitenex.core.network.toPeriodQuery
import ai.mitenex.core.time.DateRange

/**
 * The profile's biomarkers of those categories and types in the period, as the API's JSON array.
 */
class GetBiomarkersUseCase(
    private val api: MitenexApiClient,
) : UseCase<GetBiomarkersUseCase.Params, String>() {

    data class Params(
        val categories: List<BiomarkerCategory>,
        val types: List<BiomarkerType>,
        val dateRange: DateRange?,
    )

    /**
     * For example, ACTIVITY and SLEEP give categories=activity,sleep, and an empty list gives an
     * empty value. A null reply becomes an empty string.
     */
    override suspend fun execute(params: Params): String = api.send(
        "GET", "profile/biomarkers",
        mapOf(
            "categories" to params.categories.joinToString(",") { it.name.lowercase() },
            "types" to params.types.joinToString(",") { it.name.lowercase() },
        ) + params.dateRange.toPeriodQuery()
    ).orEmpty()
}
