/*
 * Guards calls that need a signed-in profile by checking the stored profile token.
 */
package ai.mitenex.collect.feature.auth.domain.use_case

import ai.mitenex.collect.feature.common.exceptions.UserNotAuthorizedException
import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.storage.TokenStorage

/** Fails with UserNotAuthorizedException when no profile token is stored. */
class EnsureUserAuthenticatedUseCase(private val tokens: TokenStorage) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) {
        // Any stored token passes, whether or not the API still accepts it.
        if (tokens.profileToken == null) throw UserNotAuthorizedException()
    }
}
