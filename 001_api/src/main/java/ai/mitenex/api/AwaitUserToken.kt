package ai.mitenex.api

/**
 * Any result of Mitenex.fetchUserToken is dropped; callers only wait on it.
 */
internal suspend fun awaitUserToken() {
    Mitenex.fetchUserToken()
}
