/*
 * Copies the three demographic fields one to one between the public and API forms.
 */
package ai.mitenex.api.demographic

import ai.mitenex.collect.feature.demographic.domain.entity.DemographicDto

fun MitenexDemographic.toApiEntity() = DemographicDto(age, gender, birthDate)

fun DemographicDto.toSdkEntity() = MitenexDemographic(age, gender, birthDate)
