/*
 * Runs the demographic use case with no input and hands the error message or the mapped SDK
 * demographic to an optional callback on the main dispatcher.
 */
package ai.mitenex.api

import ai.mitenex.api.demographic.MitenexDemographic
import ai.mitenex.api.demographic.toSdkEntity
import ai.mitenex.collect.feature.demographic.domain.use_case.GetDemographicUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchDemographic(
    getDemographicUseCase: GetDemographicUseCase,
    callback: ((String?, MitenexDemographic?) -> Unit?)?
) {
    getDemographicUseCase.invoke(Unit)
        .doOnError {
            // Main.immediate skips a redispatch when the code is already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                callback?.invoke(it.message, null)
            }
        }
        .doOnSuccess {
            withContext(Dispatchers.Main.immediate) {
                // A null result gives a null demographic with a null error.
                callback?.invoke(null, it?.toSdkEntity())
            }
        }
}
