package ai.mitenex.api.score

import ai.mitenex.collect.feature.scores.domain.entity.ScoreType

fun Set<MitenexScoreType>.toDomainEntities(): List<ScoreType> {
    return map { it.toDomainEntity() }
}

/**
 * This when has no else branch, so a new MitenexScoreType constant will not compile until it is
 * mapped here.
 */
private fun MitenexScoreType.toDomainEntity(): ScoreType {
    return when (this) {
        MitenexScoreType.WELLBEING -> ScoreType.WELLBEING
        MitenexScoreType.ACTIVITY -> ScoreType.ACTIVITY
        MitenexScoreType.SLEEP -> ScoreType.SLEEP
        MitenexScoreType.READINESS -> ScoreType.READINESS
        MitenexScoreType.MENTAL_WELLBEING -> ScoreType.MENTAL_WELLBEING
    }
}
