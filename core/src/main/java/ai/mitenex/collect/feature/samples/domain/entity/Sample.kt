package ai.mitenex.collect.feature.samples.domain.entity

import ai.mitenex.api.sensors.SensorCategory

/** A record of the device's health store; times are epoch millis. */
data class Sample(
    val id: String,
    val category: SensorCategory,
    val type: String,
    val value: Double,
    val unit: String,
    val recordingMethod: String,
    val startDateTime: Long,
    val endDateTime: Long,
    val source: String,
)
