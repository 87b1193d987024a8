/*
 * Logs out locally by clearing TokenStorage; no request is sent to the API.
 */
package ai.mitenex.collect.feature.auth.domain.use_case

import ai.mitenex.core.domain.UseCase
import ai.mitenex.core.storage.TokenStorage

/** Forgets the profile's tokens. */
class LogoutUseCase(private val tokens: TokenStorage) : UseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) = tokens.clear()
}
