/*
 * Converts the SDK biomarker category and type sets to their domain form, runs the biomarker use
 * case once, and passes the result to biomarkersOnError or biomarkersOnSuccess, which report to
 * the two-string callback.
 */
package ai.mitenex.api

import ai.mitenex.api.biomarkers.MitenexBiomarkerCategory
import ai.mitenex.api.biomarkers.MitenexBiomarkerType
import ai.mitenex.api.biomarkers.categoriesToDomain
import ai.mitenex.api.biomarkers.typesToDomain
import ai.mitenex.collect.feature.biomarkers.domain.use_case.GetBiomarkersUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import ai.mitenex.core.time.DateRange

internal suspend fun fetchBiomarkers(
    getBiomarkersUseCase: GetBiomarkersUseCase,
    categories: Set<MitenexBiomarkerCategory>,
    types: Set<MitenexBiomarkerType>,
    dateRange: DateRange?,
    callback: (String?, String?) -> Unit
) {
    // A null dateRange is passed on unchanged to the use case params.
    val params = GetBiomarkersUseCase.Params(
        categories = categories.categoriesToDomain(),
        types = types.typesToDomain(),
        dateRange = dateRange
    )
    // Error handling is chained before success handling, and both handlers get the same callback.
    getBiomarkersUseCase(params)
        .doOnError { biomarkersOnError(callback, it) }
        .doOnSuccess { biomarkersOnSuccess(callback, it) }
}
