package ai.mitenex.collect.feature.biomarkers.domain.entity

/** Sent to the Mitenex API by its lowercase name. */
enum class BiomarkerCategory {
    ACTIVITY, BODY, CHARACTERISTIC, REPRODUCTIVE, NUTRITION, SLEEP, VITALS, DEVICE, EXERCISE
}
