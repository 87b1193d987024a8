package ai.mitenex.api.biomarkers

import ai.mitenex.collect.feature.biomarkers.domain.entity.BiomarkerCategory
import ai.mitenex.collect.feature.biomarkers.domain.entity.BiomarkerType

/**
 * The list has exactly one entry per set element, in the set's iteration order; for example,
 * setOf(SLEEP, ACTIVITY) yields [SLEEP, ACTIVITY], and an empty set yields an empty list. The
 * input is a set and each branch targets a distinct constant, so the list never holds duplicates.
 */
fun Set<MitenexBiomarkerCategory>.categoriesToDomain() : List<BiomarkerCategory> =
    this.map  { toDomain(it) }

fun Set<MitenexBiomarkerType>.typesToDomain() : List<BiomarkerType> =
    this.map  { toDomain(it) }

/**
 * The when has no else branch, so adding a MitenexBiomarkerCategory constant fails to compile until
 * it is mapped here. Each name is mapped explicitly, so the result does not depend on either
 * enum's declaration order.
 */
private fun toDomain(value: MitenexBiomarkerCategory): BiomarkerCategory = when (value) {
    MitenexBiomarkerCategory.ACTIVITY -> BiomarkerCategory.ACTIVITY
    MitenexBiomarkerCategory.BODY -> BiomarkerCategory.BODY
    MitenexBiomarkerCategory.CHARACTERISTIC -> BiomarkerCategory.CHARACTERISTIC
    MitenexBiomarkerCategory.REPRODUCTIVE -> BiomarkerCategory.REPRODUCTIVE
    MitenexBiomarkerCategory.NUTRITION -> BiomarkerCategory.NUTRITION
    MitenexBiomarkerCategory.SLEEP -> BiomarkerCategory.SLEEP
    MitenexBiomarkerCategory.VITALS -> BiomarkerCategory.VITALS
    // NUTRITION, DEVICE and EXERCISE are mapped even though the grouping comments in
    // MitenexBiomarkerType place no type under them; because the when has no else branch, dropping
    // these branches would stop compilation.
    MitenexBiomarkerCategory.DEVICE -> BiomarkerCategory.DEVICE
    MitenexBiomarkerCategory.EXERCISE -> BiomarkerCategory.EXERCISE
}

/**
 * This when covers every MitenexBiomarkerType with no else branch, so a new type breaks the build
 * until a matching BiomarkerType branch is added. Every branch keeps the same name on both sides.
 */
private fun toDomain(value: MitenexBiomarkerType): BiomarkerType = when (value) {
    MitenexBiomarkerType.STEPS -> BiomarkerType.STEPS
    MitenexBiomarkerType.FLOORS_CLIMBED -> BiomarkerType.FLOORS_CLIMBED
    MitenexBiomarkerType.ACTIVE_HOURS -> BiomarkerType.ACTIVE_HOURS
    MitenexBiomarkerType.ACTIVE_DURATION -> BiomarkerType.ACTIVE_DURATION
    MitenexBiomarkerType.ACTIVITY_LOW_INTENSITY_DURATION -> BiomarkerType.ACTIVITY_LOW_INTENSITY_DURATION
    MitenexBiomarkerType.ACTIVITY_MID_INTENSITY_DURATION -> BiomarkerType.ACTIVITY_MID_INTENSITY_DURATION
    MitenexBiomarkerType.ACTIVITY_HIGH_INTENSITY_DURATION -> BiomarkerType.ACTIVITY_HIGH_INTENSITY_DURATION
    MitenexBiomarkerType.ACTIVITY_SEDENTARY_DURATION -> BiomarkerType.ACTIVITY_SEDENTARY_DURATION
    // Energy figures stay split into active, total and, further below, resting, and each keeps its
    // own domain constant, so callers never see them merged.
    MitenexBiomarkerType.ACTIVE_ENERGY_BURNED -> BiomarkerType.ACTIVE_ENERGY_BURNED
    MitenexBiomarkerType.TOTAL_ENERGY_BURNED -> BiomarkerType.TOTAL_ENERGY_BURNED
    MitenexBiomarkerType.HEIGHT -> BiomarkerType.HEIGHT
    MitenexBiomarkerType.WEIGHT -> BiomarkerType.WEIGHT
    MitenexBiomarkerType.BODY_MASS_INDEX -> BiomarkerType.BODY_MASS_INDEX
    MitenexBiomarkerType.BODY_FAT -> BiomarkerType.BODY_FAT
    MitenexBiomarkerType.FAT_MASS -> BiomarkerType.FAT_MASS
    MitenexBiomarkerType.LEAN_MASS -> BiomarkerType.LEAN_MASS
    MitenexBiomarkerType.WAIST_CIRCUMFERENCE -> BiomarkerType.WAIST_CIRCUMFERENCE
    MitenexBiomarkerType.RESTING_ENERGY_BURNED -> BiomarkerType.RESTING_ENERGY_BURNED
    MitenexBiomarkerType.AGE -> BiomarkerType.AGE
    MitenexBiomarkerType.BIOLOGICAL_SEX -> BiomarkerType.BIOLOGICAL_SEX
    // AGE and DATE_OF_BIRTH pass through separately; nothing here derives one from the other.
    MitenexBiomarkerType.DATE_OF_BIRTH -> BiomarkerType.DATE_OF_BIRTH
    MitenexBiomarkerType.MENSTRUAL_CYCLE_LENGTH -> BiomarkerType.MENSTRUAL_CYCLE_LENGTH
    MitenexBiomarkerType.MENSTRUAL_CYCLE_START_DATE -> BiomarkerType.MENSTRUAL_CYCLE_START_DATE
    MitenexBiomarkerType.MENSTRUAL_CYCLE_END_DATE -> BiomarkerType.MENSTRUAL_CYCLE_END_DATE
    MitenexBiomarkerType.MENSTRUAL_PHASE -> BiomarkerType.MENSTRUAL_PHASE
    MitenexBiomarkerType.MENSTRUAL_PHASE_START_DATE -> BiomarkerType.MENSTRUAL_PHASE_START_DATE
    MitenexBiomarkerType.MENSTRUAL_PHASE_END_DATE -> BiomarkerType.MENSTRUAL_PHASE_END_DATE
    MitenexBiomarkerType.MENSTRUAL_PHASE_LENGTH -> BiomarkerType.MENSTRUAL_PHASE_LENGTH
    // The sleep branches cover times, durations and scores alike; the mapper only swaps the
    // constant and leaves units and value formats to whatever reads the domain type.
    MitenexBiomarkerType.SLEEP_START_TIME -> BiomarkerType.SLEEP_START_TIME
    MitenexBiomarkerType.SLEEP_END_TIME -> BiomarkerType.SLEEP_END_TIME
    MitenexBiomarkerType.SLEEP_DURATION -> BiomarkerType.SLEEP_DURATION
    MitenexBiomarkerType.SLEEP_DEBT -> BiomarkerType.SLEEP_DEBT
    MitenexBiomarkerType.SLEEP_INTERRUPTIONS -> BiomarkerType.SLEEP_INTERRUPTIONS
    MitenexBiomarkerType.SLEEP_IN_BED_DURATION -> BiomarkerType.SLEEP_IN_BED_DURATION
    MitenexBiomarkerType.SLEEP_AWAKE_DURATION -> BiomarkerType.SLEEP_AWAKE_DURATION
    MitenexBiomarkerType.SLEEP_LIGHT_DURATION -> BiomarkerType.SLEEP_LIGHT_DURATION
    MitenexBiomarkerType.SLEEP_REM_DURATION -> BiomarkerType.SLEEP_REM_DURATION
    MitenexBiomarkerType.SLEEP_DEEP_DURATION -> BiomarkerType.SLEEP_DEEP_DURATION
    MitenexBiomarkerType.SLEEP_REGULARITY -> BiomarkerType.SLEEP_REGULARITY
    MitenexBiomarkerType.SLEEP_LATENCY -> BiomarkerType.SLEEP_LATENCY
    MitenexBiomarkerType.SLEEP_EFFICIENCY -> BiomarkerType.SLEEP_EFFICIENCY
    MitenexBiomarkerType.HEART_RATE_RESTING -> BiomarkerType.HEART_RATE_RESTING
    MitenexBiomarkerType.HEART_RATE_SLEEP -> BiomarkerType.HEART_RATE_SLEEP
    // The SDNN and RMSSD variability measures stay as two domain constants, so a caller asking for
    // one does not receive the other.
    MitenexBiomarkerType.HEART_RATE_VARIABILITY_SDNN -> BiomarkerType.HEART_RATE_VARIABILITY_SDNN
    MitenexBiomarkerType.HEART_RATE_VARIABILITY_RMSSD -> BiomarkerType.HEART_RATE_VARIABILITY_RMSSD
    MitenexBiomarkerType.RESPIRATORY_RATE -> BiomarkerType.RESPIRATORY_RATE
    MitenexBiomarkerType.RESPIRATORY_RATE_SLEEP -> BiomarkerType.RESPIRATORY_RATE_SLEEP
    MitenexBiomarkerType.OXYGEN_SATURATION -> BiomarkerType.OXYGEN_SATURATION
    MitenexBiomarkerType.OXYGEN_SATURATION_SLEEP -> BiomarkerType.OXYGEN_SATURATION_SLEEP
    MitenexBiomarkerType.VO2_MAX -> BiomarkerType.VO2_MAX
    MitenexBiomarkerType.BLOOD_GLUCOSE -> BiomarkerType.BLOOD_GLUCOSE
    MitenexBiomarkerType.BLOOD_PRESSURE_SYSTOLIC -> BiomarkerType.BLOOD_PRESSURE_SYSTOLIC
    MitenexBiomarkerType.BLOOD_PRESSURE_DIASTOLIC -> BiomarkerType.BLOOD_PRESSURE_DIASTOLIC
    MitenexBiomarkerType.BODY_TEMPERATURE_BASAL -> BiomarkerType.BODY_TEMPERATURE_BASAL
    // Both temperature entries also keep their basal or sleep qualifier in the domain constant.
    MitenexBiomarkerType.SKIN_TEMPERATURE_SLEEP -> BiomarkerType.SKIN_TEMPERATURE_SLEEP
}
