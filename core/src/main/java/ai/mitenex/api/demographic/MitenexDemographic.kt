package ai.mitenex.api.demographic

import androidx.annotation.Keep

/**
 * The profile's demographic; every field is optional. A birth date reads as yyyy-MM-dd.
 */
@Keep
data class MitenexDemographic(
    val age: Int? = null,
    val gender: String? = null,
    val birthDate: String? = null,
)
