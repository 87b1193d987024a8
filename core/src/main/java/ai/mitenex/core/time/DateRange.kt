package ai.mitenex.core.time

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * A period in epoch milliseconds.
 */
data class DateRange(val startTimeMillis: Long, val endTimeMillis: Long)

enum class TimeInterval { DAY }

fun Pair<Date, Date>.datesToDateRange(): DateRange =
    DateRange(first.time, second.time)

/**
 * A LocalDateTime has no zone, so the device's default zone is used.
 */
fun Pair<LocalDateTime, LocalDateTime>.localDateTimesToDateRange(): DateRange = DateRange(
    first.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
    second.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
)
