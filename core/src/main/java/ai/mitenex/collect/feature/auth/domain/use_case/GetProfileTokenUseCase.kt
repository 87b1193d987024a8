/*
 * Reads the profile token from TokenStorage, with no network call and no validity check.
 */
package ai.mitenex.collect.feature.auth.domain.use_case

import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.storage.TokenStorage

/** The stored profile token, or null. */
class GetProfileTokenUseCase(private val tokens: TokenStorage) : UseCase<Unit, String?>() {
    override suspend fun execute(params: Unit): String? = tokens.profileToken
}
