package ai.mitenex.api.settings

/**
 * MitenexSettings has no default for this, so every caller must pick one.
 */
enum class MitenexEnvironment {
    DEVELOPMENT,
    SANDBOX,
    PRODUCTION
}
