/*
 * Runs the demographic update use case and passes the outcome to an optional callback on
 * Dispatchers.Main.immediate, which runs at once when already on the main thread. The error
 * handler sends (message, false) and the success handler sends (null, true).
 */
package ai.mitenex.api

import ai.mitenex.api.demographic.MitenexDemographic
import ai.mitenex.api.demographic.toApiEntity
import ai.mitenex.collect.feature.demographic.domain.use_case.UpdateDemographicUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postDemographicTask(
    updateDemographicUseCase: UpdateDemographicUseCase,
    demographic: MitenexDemographic,
    callback: ((String?, Boolean) -> Unit)?
) {

    updateDemographicUseCase.invoke(demographic.toApiEntity())
        .doOnError { error ->
            withContext(Dispatchers.Main.immediate) { callback?.invoke(error.message, false) }
        }
        .doOnSuccess { success ->
            withContext(Dispatchers.Main.immediate) { callback?.invoke(null, true) }
        }

}
