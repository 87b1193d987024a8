/*
 * One numeric statistic with its unit over a zoned time span; sources default to empty.
 */
package ai.mitenex.api.statistics

import androidx.annotation.Keep
import java.time.ZonedDateTime

@Keep
data class MitenexStatistics(
    val id: String,
    val category: String,
    val type: String,
    val value: Double,
    val unit: String,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val sources: List<String> = emptyList()
)
