/*
 * Holds one sample with a string category and zoned start and end times, as built by the sample
 * mapper.
 */
package ai.mitenex.api.samples

import androidx.annotation.Keep
import java.time.ZonedDateTime

@Keep
data class MitenexSample(
    val id: String,
    val category: String,
    val type: String,
    val value: Double,
    val unit: String,
    val startDateTime: ZonedDateTime,
    val endDateTime: ZonedDateTime,
    val recordingMethod: String,
    val source: String,
)
