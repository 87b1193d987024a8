package ai.mitenex.collect.feature.statistics.domain.entity

import ai.mitenex.api.sensors.SensorCategory

/** One aggregate of a sensor's records; times are epoch millis. */
data class Statistics(
    val id: String,
    val category: SensorCategory,
    val type: String,
    val value: Double,
    val unit: String,
    val startDateTime: Long,
    val endDateTime: Long,
    val sources: List<String>,
)
