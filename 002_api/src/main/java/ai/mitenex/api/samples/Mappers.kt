/*
 * Maps domain Sample records to MitenexSample, lowercasing the category name and recording method
 * and converting epoch-millisecond times.
 */
package ai.mitenex.api.samples

import ai.mitenex.collect.feature.samples.domain.entity.Sample
import java.time.ZoneId
import kotlin.time.Instant
import kotlin.time.toJavaInstant

fun List<Sample>.toMitenexSamples(): List<MitenexSample> {
    return map { it.toMitenexSample() }
}

private fun Sample.toMitenexSample(): MitenexSample {
    // Times use the device's default zone, then withFixedOffsetZone keeps only its offset, so
    // results carry a fixed offset, not zone rules.
    return MitenexSample(
        id = id,
        category = category.name.lowercase(),
        type = type,
        value = value,
        unit = unit,
        startDateTime = Instant.fromEpochMilliseconds(startDateTime).toJavaInstant().atZone(ZoneId.systemDefault()).withFixedOffsetZone(),
        endDateTime = Instant.fromEpochMilliseconds(endDateTime).toJavaInstant().atZone(ZoneId.systemDefault()).withFixedOffsetZone(),
        recordingMethod = recordingMethod.lowercase(),
        source = source
    )
}
