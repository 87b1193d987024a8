/*
 * Sends the whole demographic with PUT to profile/demographic; toJson leaves null fields out of
 * the body.
 */
package ai.mitenex.collect.feature.demographic.domain.use_case

import ai.mitenex.collect.feature.demographic.domain.entity.DemographicDto
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.network.MitenexApiClient

class UpdateDemographicUseCase(
    private val api: MitenexApiClient,
) : UseCase<DemographicDto, Unit>() {
    override suspend fun execute(params: DemographicDto) {
        api.send("PUT", "profile/demographic", body = params.toJson())
    }
}
