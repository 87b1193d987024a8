/*
 * Lists score types; each maps one-to-one onto a domain ScoreType constant.
 */
package ai.mitenex.api.score

import androidx.annotation.Keep

@Keep
enum class MitenexScoreType {
    WELLBEING,
    ACTIVITY,
    SLEEP,
    READINESS,
    MENTAL_WELLBEING
}
