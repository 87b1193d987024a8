/*
 * Builds a suspending success handler that maps domain samples to SDK samples and delivers them
 * with a null error on the main dispatcher.
 */
package ai.mitenex.api

import ai.mitenex.api.samples.MitenexSample
import ai.mitenex.api.samples.toMitenexSamples
import ai.mitenex.collect.feature.samples.domain.entity.Sample
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ---------------------------------------------------------------------------
// Samples callback helpers
// ---------------------------------------------------------------------------

internal fun samplesSuccessHandler(
    callback: (error: String?, samples: List<MitenexSample>) -> Unit,
): suspend (List<Sample>) -> Unit = { samples ->
    withContext(Dispatchers.Main.immediate) {
        // The mapping runs inside withContext, so it happens on the main thread.
        callback(null, samples.toMitenexSamples())
    }
}
