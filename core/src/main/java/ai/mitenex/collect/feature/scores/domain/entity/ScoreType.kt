package ai.mitenex.collect.feature.scores.domain.entity

/** Sent to the Mitenex API by its lowercase name. */
enum class ScoreType {
    WELLBEING, ACTIVITY, SLEEP, READINESS, MENTAL_WELLBEING
}
