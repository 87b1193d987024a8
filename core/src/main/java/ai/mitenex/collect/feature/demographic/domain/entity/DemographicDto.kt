/*
 * Maps the demographic to and from the API's JSON.
 */
package ai.mitenex.collect.feature.demographic.domain.entity

import org.json.JSONObject

/** The profile's demographic as the Mitenex API keeps it. */
data class DemographicDto(
    val age: Int? = null,
    val gender: String? = null,
    val birthDate: String? = null,
) {
    /**
     * org.json drops the key when put is given null, so unset fields are left out of the body
     * rather than sent as null.
     */
    fun toJson(): String = JSONObject()
        .put("age", age)
        .put("gender", gender)
        .put("birthDate", birthDate)
        .toString()

    companion object {
        fun fromJson(text: String): DemographicDto = JSONObject(text).let {
            // isNull is true for a missing key as well as a JSON null, so both read back as null.
            DemographicDto(
                age = if (it.isNull("age")) null else it.getInt("age"),
                gender = if (it.isNull("gender")) null else it.getString("gender"),
                birthDate = if (it.isNull("birthDate")) null else it.getString("birthDate"),
            )
        }
    }
}
