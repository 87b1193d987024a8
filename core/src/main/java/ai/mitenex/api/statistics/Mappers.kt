/*
 * Maps domain Statistics to the public MitenexStatistics. The category becomes its enum name in
 * lowercase, the epoch-millisecond times become ZonedDateTime values in the device's default zone,
 * and the other fields pass through.
 */
package ai.mitenex.api.statistics

import ai.mitenex.collect.feature.statistics.domain.entity.Statistics
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * Keeps order and size; an empty list gives an empty list.
 */
fun List<Statistics>.toMitenexStatistics(): List<MitenexStatistics> {
    return this.map {
        it.toMitenexStatistics()
    }
}

private fun Statistics.toMitenexStatistics(): MitenexStatistics {
    // When the default zone is UTC, a startDateTime of 0 gives 1970-01-01T00:00Z. In another zone,
    // the same instant shows that zone's local time and offset.
    return MitenexStatistics(
        id = this.id,
        category = this.category.name.lowercase(),
        type = this.type,
        value = this.value,
        unit = this.unit,
        startDateTime = ZonedDateTime.ofInstant(Instant.fromEpochMilliseconds(this.startDateTime).toJavaInstant(), ZoneId.systemDefault()),
        endDateTime = ZonedDateTime.ofInstant(Instant.fromEpochMilliseconds(this.endDateTime).toJavaInstant(), ZoneId.systemDefault()),
        sources = this.sources
    )
}
