/*
 * Stand-in for the device's Health Connect store, whose client library is not to be had here.
 * The host (an app, or a test) writes records; the SDK reads those of one type in a period.
 */
package ai.mitenex.stubs.healthconnect

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** One record: its type is the sensor's name, its times are epoch millis. */
data class HealthRecord(
    val type: String,
    val value: Double,
    val unit: String,
    val startTime: Long,
    val endTime: Long,
    val recordingMethod: String,
    val source: String,
    val id: String = UUID.randomUUID().toString(),
)

object HealthConnectStore {

    private val records = CopyOnWriteArrayList<HealthRecord>()

    fun insert(vararg newRecords: HealthRecord) {
        records.addAll(newRecords)
    }

    /** The records of that type that overlap the period, oldest first. */
    fun read(type: String, startTime: Long, endTime: Long): List<HealthRecord> =
        records.filter { it.type == type && it.startTime < endTime && it.endTime > startTime }
            .sortedBy { it.startTime }
}
