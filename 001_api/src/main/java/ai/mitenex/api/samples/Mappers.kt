/*
 * Maps domain Sample lists to MitenexSample lists one element at a time, keeping order and size;
 * lowercase() uses the invariant locale, so output case does not depend on device language.
 */
package ai.mitenex.api.samples

import ai.mitenex.collect.feature.samples.domain.entity.Sample
import java.time.ZoneId
import kotlin.time.Instant
import kotlin.time.toJavaInstant

fun List<Sample>.toMitenexSamples(): List<MitenexSample> = map { it.toMitenexSample() }

/**
 * Epoch-millisecond times are placed in the JVM default zone, then pinned to that zone's offset at
 * that instant, so each value carries a fixed offset rather than zone rules.
 */
private fun Sample.toMitenexSample(): MitenexSample = MitenexSample(
    id = id,
    category = category.name.lowercase(),
    type = type,
    value = value,
    unit = unit,
    recordingMethod = recordingMethod.lowercase(),
    startDateTime = Instant.fromEpochMilliseconds(startDateTime)
        .toJavaInstant()
        .atZone(ZoneId.systemDefault())
        .withFixedOffsetZone(),
    endDateTime = Instant.fromEpochMilliseconds(endDateTime)
        .toJavaInstant()
        .atZone(ZoneId.systemDefault())
        .withFixedOffsetZone(),
    source = source
)
