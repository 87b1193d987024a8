package ai.mitenex.collect.feature.demographic.domain.use_case

import ai.mitenex.collect.feature.demographic.domain.entity.DemographicDto
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.network.MitenexApiClient

/** The profile's demographic, or null when the API has none. */
class GetDemographicUseCase(
    private val api: MitenexApiClient,
) : UseCase<Unit, DemographicDto?>() {
    override suspend fun execute(params: Unit): DemographicDto? =
        api.send("GET", "profile/demographic")?.let(DemographicDto::fromJson)
}
