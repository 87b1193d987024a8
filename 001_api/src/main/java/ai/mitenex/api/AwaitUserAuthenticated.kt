package ai.mitenex.api

/**
 * Suspends as long as Mitenex.ensureUserAuthenticated does; its exceptions reach the caller.
 */
internal suspend fun awaitUserAuthenticated() {
    Mitenex.ensureUserAuthenticated()
}
