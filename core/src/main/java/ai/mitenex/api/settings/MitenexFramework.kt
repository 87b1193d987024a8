package ai.mitenex.api.settings

/**
 * MitenexSettings defaults to ANDROID_KOTLIN, so every other value must be passed explicitly.
 */
enum class MitenexFramework {
    ANDROID_KOTLIN,
    IOS_SWIFT,
    REACT_NATIVE,
    FLUTTER,
    CAPACITOR,
    CORDOVA
}
