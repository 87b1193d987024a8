/*
 * Converts the public configuration types of the API module into the core module's internal types,
 * and converts the core sensor status back into the public status type. MitenexSettings.toInternal
 * is the entry point for settings: it passes each field to the matching toInternal overload, and
 * Kotlin picks the overload by receiver type. Every enum conversion is an exhaustive when with no
 * else branch, and each branch maps a constant to the one with the same name on the other side.
 * The functions keep no state, have no side effects and can be called in any order, so one input
 * always yields the same output.
 */
package ai.mitenex.api

import ai.mitenex.api.notifications.MitenexNotificationConfiguration
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.sensors.MitenexSensorStatus
import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.core.config.api.SensorStatus
import ai.mitenex.core.config.api.SettingsInternal
import ai.mitenex.core.notification.data.NotificationConfig

/**
 * Builds the core settings object by converting each of its three fields separately: the
 * environment and framework go through the enum overloads below, and the notification settings go
 * through the NotificationConfig conversion. Because each field uses its own overload, changing
 * how one field is converted does not affect the others.
 */
internal fun MitenexSettings.toInternal(): SettingsInternal {
    // All three arguments are named, so the order in which they are written does not depend on the
    // order of the SettingsInternal constructor parameters.
    return SettingsInternal(
        environment = environment.toInternal(),
        framework = framework.toInternal(),
        notificationSettings = notificationSettings.toInternal()
    )
}

/**
 * Maps the public notification configuration to the core NotificationConfig and substitutes a
 * default only for the icon. For example, iconResourceId = 0 yields
 * NotificationConfig.default().iconResourceId, while any non-zero value, including a negative one,
 * is kept unchanged, because the check compares only against exactly 0.
 */
internal fun MitenexNotificationConfiguration.toInternal(): NotificationConfig {
    // An icon id of 0 means no icon was set, so the default icon is used
    val id = iconResourceId.takeIf { it != 0 }
        ?: NotificationConfig.default().iconResourceId
    // The title and short description are copied as they are. An empty or blank string is not
    // replaced with a default value here, so any checks on those texts have to happen before this
    // call or in the core module.
    return NotificationConfig(
        iconResourceId = id,
        title = title,
        shortDescription = shortDescription
    )
}

/**
 * Converts the public framework enum to the core framework enum constant with the same name. The
 * when expression is exhaustive and has no else branch, so adding a constant to the public
 * MitenexFramework stops compilation here until a matching branch is added. A core constant that
 * has no public counterpart is never produced by this function.
 */
internal fun MitenexFramework.toInternal(): SettingsInternal.MitenexFramework{
    return when(this){
        MitenexFramework.ANDROID_KOTLIN -> SettingsInternal.MitenexFramework.ANDROID_KOTLIN
        MitenexFramework.IOS_SWIFT -> SettingsInternal.MitenexFramework.IOS_SWIFT
        MitenexFramework.REACT_NATIVE -> SettingsInternal.MitenexFramework.REACT_NATIVE
        MitenexFramework.CAPACITOR -> SettingsInternal.MitenexFramework.CAPACITOR
        MitenexFramework.CORDOVA -> SettingsInternal.MitenexFramework.CORDOVA
        MitenexFramework.FLUTTER -> SettingsInternal.MitenexFramework.FLUTTER
    }
}

/**
 * Converts the public environment to the core environment constant with the same name, for example
 * SANDBOX to SANDBOX. As with the framework conversion, the exhaustive when turns a new public
 * constant without a branch into a compile error instead of a runtime failure.
 */
internal fun MitenexEnvironment.toInternal(): SettingsInternal.MitenexEnvironment{
    return when(this){
        MitenexEnvironment.PRODUCTION -> SettingsInternal.MitenexEnvironment.PRODUCTION
        MitenexEnvironment.SANDBOX -> SettingsInternal.MitenexEnvironment.SANDBOX
        MitenexEnvironment.DEVELOPMENT -> SettingsInternal.MitenexEnvironment.DEVELOPMENT
    }
}

/**
 * Converts a whole set of public sensors by applying the single-sensor conversion to each element.
 * An empty set gives an empty set.
 */
internal fun Set<MitenexSensor>.toInternal(): Set<ai.mitenex.core.config.api.Sensor> {
    // map produces a List, and toSet turns it back into a set that keeps the iteration order of
    // the input. Each branch of the single-sensor conversion targets a different constant, so no
    // two inputs collapse into one, and the result has as many elements as the input. For example,
    // {STEPS, SLEEP} becomes a two-element set of the core STEPS and SLEEP, in that order.
    return this.map { it.toInternal() }.toSet()
}

/**
 * Maps one public sensor to the core Sensor constant with the same name. The core Sensor type is
 * not imported in this file, so it is written with its fully qualified name in the signature and
 * in every branch. This also keeps it apart from the imported MitenexSensor.
 */
internal fun MitenexSensor.toInternal(): ai.mitenex.core.config.api.Sensor {
    // The when has no else branch, so every MitenexSensor constant must have its own line. Adding
    // a public sensor without a line here fails compilation. A core sensor with no public
    // counterpart can never be requested through this API. When adding a branch, map to the
    // constant with the same name so that the set conversion above still has no collisions.
    return when(this) {
        MitenexSensor.GENDER -> ai.mitenex.core.config.api.Sensor.GENDER
        MitenexSensor.DATE_OF_BIRTH -> ai.mitenex.core.config.api.Sensor.DATE_OF_BIRTH
        MitenexSensor.SLEEP -> ai.mitenex.core.config.api.Sensor.SLEEP
        MitenexSensor.STEPS -> ai.mitenex.core.config.api.Sensor.STEPS
        MitenexSensor.FLOORS_CLIMBED -> ai.mitenex.core.config.api.Sensor.FLOORS_CLIMBED
        MitenexSensor.HEART_RATE -> ai.mitenex.core.config.api.Sensor.HEART_RATE
        MitenexSensor.RESTING_HEART_RATE -> ai.mitenex.core.config.api.Sensor.RESTING_HEART_RATE
        MitenexSensor.HEART_RATE_VARIABILITY_RMSSD -> ai.mitenex.core.config.api.Sensor.HEART_RATE_VARIABILITY_RMSSD
        MitenexSensor.BLOOD_PRESSURE_SYSTOLIC -> ai.mitenex.core.config.api.Sensor.BLOOD_PRESSURE_SYSTOLIC
        MitenexSensor.BLOOD_PRESSURE_DIASTOLIC -> ai.mitenex.core.config.api.Sensor.BLOOD_PRESSURE_DIASTOLIC
        MitenexSensor.BLOOD_GLUCOSE -> ai.mitenex.core.config.api.Sensor.BLOOD_GLUCOSE
        MitenexSensor.VO2_MAX -> ai.mitenex.core.config.api.Sensor.VO2_MAX
        MitenexSensor.OXYGEN_SATURATION -> ai.mitenex.core.config.api.Sensor.OXYGEN_SATURATION
        MitenexSensor.RESPIRATORY_RATE -> ai.mitenex.core.config.api.Sensor.RESPIRATORY_RATE
        MitenexSensor.ACTIVE_ENERGY_BURNED -> ai.mitenex.core.config.api.Sensor.ACTIVE_ENERGY_BURNED
        MitenexSensor.TOTAL_ENERGY_BURNED -> ai.mitenex.core.config.api.Sensor.TOTAL_ENERGY_BURNED
        MitenexSensor.BASAL_METABOLIC_RATE -> ai.mitenex.core.config.api.Sensor.BASAL_METABOLIC_RATE
        MitenexSensor.BODY_TEMPERATURE -> ai.mitenex.core.config.api.Sensor.BODY_TEMPERATURE
        MitenexSensor.BASAL_BODY_TEMPERATURE -> ai.mitenex.core.config.api.Sensor.BASAL_BODY_TEMPERATURE
        MitenexSensor.HEIGHT -> ai.mitenex.core.config.api.Sensor.HEIGHT
        MitenexSensor.WEIGHT -> ai.mitenex.core.config.api.Sensor.WEIGHT
        MitenexSensor.LEAN_BODY_MASS -> ai.mitenex.core.config.api.Sensor.LEAN_BODY_MASS
        MitenexSensor.BODY_FAT -> ai.mitenex.core.config.api.Sensor.BODY_FAT
        MitenexSensor.BODY_WATER_MASS -> ai.mitenex.core.config.api.Sensor.BODY_WATER_MASS
        MitenexSensor.BONE_MASS -> ai.mitenex.core.config.api.Sensor.BONE_MASS
        MitenexSensor.ACTIVITY_SUMMARY -> ai.mitenex.core.config.api.Sensor.ACTIVITY_SUMMARY
        MitenexSensor.DEVICE_LOCK -> ai.mitenex.core.config.api.Sensor.DEVICE_LOCK
        MitenexSensor.EXERCISE -> ai.mitenex.core.config.api.Sensor.EXERCISE
        MitenexSensor.MENSTRUAL_FLOW -> ai.mitenex.core.config.api.Sensor.MENSTRUAL_FLOW
        MitenexSensor.MENSTRUAL_PERIOD -> ai.mitenex.core.config.api.Sensor.MENSTRUAL_PERIOD
        MitenexSensor.INTERMENSTRUAL_BLEEDING -> ai.mitenex.core.config.api.Sensor.INTERMENSTRUAL_BLEEDING
        MitenexSensor.CERVICAL_MUCUS -> ai.mitenex.core.config.api.Sensor.CERVICAL_MUCUS
        MitenexSensor.OVULATION_TEST -> ai.mitenex.core.config.api.Sensor.OVULATION_TEST
        MitenexSensor.SEXUAL_ACTIVITY -> ai.mitenex.core.config.api.Sensor.SEXUAL_ACTIVITY
        // From here through WATER_INTAKE, the branches cover intake-type sensors. Each branch is
        // still a plain one-to-one mapping by name, with no grouping logic, so the order of the
        // branches has no effect on the result.
        MitenexSensor.ENERGY_INTAKE -> ai.mitenex.core.config.api.Sensor.ENERGY_INTAKE
        MitenexSensor.PROTEIN_INTAKE -> ai.mitenex.core.config.api.Sensor.PROTEIN_INTAKE
        MitenexSensor.FAT_INTAKE -> ai.mitenex.core.config.api.Sensor.FAT_INTAKE
        MitenexSensor.FAT_SATURATED_INTAKE -> ai.mitenex.core.config.api.Sensor.FAT_SATURATED_INTAKE
        MitenexSensor.FAT_MONOUNSATURATED_INTAKE -> ai.mitenex.core.config.api.Sensor.FAT_MONOUNSATURATED_INTAKE
        MitenexSensor.FAT_POLYUNSATURATED_INTAKE -> ai.mitenex.core.config.api.Sensor.FAT_POLYUNSATURATED_INTAKE
        MitenexSensor.CHOLESTEROL_INTAKE -> ai.mitenex.core.config.api.Sensor.CHOLESTEROL_INTAKE
        MitenexSensor.CARBOHYDRATE_INTAKE -> ai.mitenex.core.config.api.Sensor.CARBOHYDRATE_INTAKE
        MitenexSensor.SUGAR_INTAKE -> ai.mitenex.core.config.api.Sensor.SUGAR_INTAKE
        MitenexSensor.FIBER_INTAKE -> ai.mitenex.core.config.api.Sensor.FIBER_INTAKE
        MitenexSensor.VITAMIN_A_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_A_INTAKE
        MitenexSensor.VITAMIN_C_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_C_INTAKE
        MitenexSensor.VITAMIN_D_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_D_INTAKE
        MitenexSensor.VITAMIN_E_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_E_INTAKE
        MitenexSensor.VITAMIN_K_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_K_INTAKE
        MitenexSensor.VITAMIN_B6_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_B6_INTAKE
        MitenexSensor.VITAMIN_B12_INTAKE -> ai.mitenex.core.config.api.Sensor.VITAMIN_B12_INTAKE
        MitenexSensor.THIAMIN_INTAKE -> ai.mitenex.core.config.api.Sensor.THIAMIN_INTAKE
        MitenexSensor.RIBOFLAVIN_INTAKE -> ai.mitenex.core.config.api.Sensor.RIBOFLAVIN_INTAKE
        MitenexSensor.NIACIN_INTAKE -> ai.mitenex.core.config.api.Sensor.NIACIN_INTAKE
        MitenexSensor.PANTOTHENIC_ACID_INTAKE -> ai.mitenex.core.config.api.Sensor.PANTOTHENIC_ACID_INTAKE
        MitenexSensor.FOLATE_INTAKE -> ai.mitenex.core.config.api.Sensor.FOLATE_INTAKE
        MitenexSensor.BIOTIN_INTAKE -> ai.mitenex.core.config.api.Sensor.BIOTIN_INTAKE
        MitenexSensor.CALCIUM_INTAKE -> ai.mitenex.core.config.api.Sensor.CALCIUM_INTAKE
        MitenexSensor.IRON_INTAKE -> ai.mitenex.core.config.api.Sensor.IRON_INTAKE
        MitenexSensor.MAGNESIUM_INTAKE -> ai.mitenex.core.config.api.Sensor.MAGNESIUM_INTAKE
        MitenexSensor.PHOSPHORUS_INTAKE -> ai.mitenex.core.config.api.Sensor.PHOSPHORUS_INTAKE
        MitenexSensor.POTASSIUM_INTAKE -> ai.mitenex.core.config.api.Sensor.POTASSIUM_INTAKE
        MitenexSensor.SODIUM_INTAKE -> ai.mitenex.core.config.api.Sensor.SODIUM_INTAKE
        MitenexSensor.ZINC_INTAKE -> ai.mitenex.core.config.api.Sensor.ZINC_INTAKE
        MitenexSensor.CHLORIDE_INTAKE -> ai.mitenex.core.config.api.Sensor.CHLORIDE_INTAKE
        MitenexSensor.COPPER_INTAKE -> ai.mitenex.core.config.api.Sensor.COPPER_INTAKE
        MitenexSensor.MANGANESE_INTAKE -> ai.mitenex.core.config.api.Sensor.MANGANESE_INTAKE
        MitenexSensor.CHROMIUM_INTAKE -> ai.mitenex.core.config.api.Sensor.CHROMIUM_INTAKE
        MitenexSensor.MOLYBDENUM_INTAKE -> ai.mitenex.core.config.api.Sensor.MOLYBDENUM_INTAKE
        MitenexSensor.SELENIUM_INTAKE -> ai.mitenex.core.config.api.Sensor.SELENIUM_INTAKE
        MitenexSensor.IODINE_INTAKE -> ai.mitenex.core.config.api.Sensor.IODINE_INTAKE
        MitenexSensor.CAFFEINE_INTAKE -> ai.mitenex.core.config.api.Sensor.CAFFEINE_INTAKE
        MitenexSensor.WATER_INTAKE -> ai.mitenex.core.config.api.Sensor.WATER_INTAKE
        // These constants follow the intake group, and each one again maps only to the core
        // constant with the same name.
        MitenexSensor.WALKING_HEART_RATE_AVERAGE -> ai.mitenex.core.config.api.Sensor.WALKING_HEART_RATE_AVERAGE
        MitenexSensor.HEART_RATE_VARIABILITY_SDNN -> ai.mitenex.core.config.api.Sensor.HEART_RATE_VARIABILITY_SDNN
        MitenexSensor.BASAL_ENERGY_BURNED -> ai.mitenex.core.config.api.Sensor.BASAL_ENERGY_BURNED
        MitenexSensor.TIME_IN_DAYLIGHT -> ai.mitenex.core.config.api.Sensor.TIME_IN_DAYLIGHT
        MitenexSensor.SLEEPING_WRIST_TEMPERATURE -> ai.mitenex.core.config.api.Sensor.SLEEPING_WRIST_TEMPERATURE
        MitenexSensor.BODY_MASS_INDEX -> ai.mitenex.core.config.api.Sensor.BODY_MASS_INDEX
        MitenexSensor.WAIST_CIRCUMFERENCE -> ai.mitenex.core.config.api.Sensor.WAIST_CIRCUMFERENCE
        MitenexSensor.STAND_TIME -> ai.mitenex.core.config.api.Sensor.STAND_TIME
        MitenexSensor.MOVE_TIME -> ai.mitenex.core.config.api.Sensor.MOVE_TIME
        MitenexSensor.EXERCISE_TIME -> ai.mitenex.core.config.api.Sensor.EXERCISE_TIME
        MitenexSensor.RUNNING_SPEED -> ai.mitenex.core.config.api.Sensor.RUNNING_SPEED
        MitenexSensor.RUNNING_POWER -> ai.mitenex.core.config.api.Sensor.RUNNING_POWER
        MitenexSensor.RUNNING_GROUND_CONTACT_TIME -> ai.mitenex.core.config.api.Sensor.RUNNING_GROUND_CONTACT_TIME
        MitenexSensor.RUNNING_STRIDE_LENGTH -> ai.mitenex.core.config.api.Sensor.RUNNING_STRIDE_LENGTH
        MitenexSensor.RUNNING_VERTICAL_OSCILLATION -> ai.mitenex.core.config.api.Sensor.RUNNING_VERTICAL_OSCILLATION
        MitenexSensor.SIX_MINUTE_WALK_TEST_DISTANCE -> ai.mitenex.core.config.api.Sensor.SIX_MINUTE_WALK_TEST_DISTANCE
        MitenexSensor.STAIR_ASCENT_SPEED -> ai.mitenex.core.config.api.Sensor.STAIR_ASCENT_SPEED
        MitenexSensor.STAIR_DESCENT_SPEED -> ai.mitenex.core.config.api.Sensor.STAIR_DESCENT_SPEED
        MitenexSensor.WALKING_SPEED -> ai.mitenex.core.config.api.Sensor.WALKING_SPEED
        MitenexSensor.WALKING_STEADINESS -> ai.mitenex.core.config.api.Sensor.WALKING_STEADINESS
        MitenexSensor.WALKING_ASYMMETRY_PERCENTAGE -> ai.mitenex.core.config.api.Sensor.WALKING_ASYMMETRY_PERCENTAGE
        MitenexSensor.WALKING_DOUBLE_SUPPORT_PERCENTAGE -> ai.mitenex.core.config.api.Sensor.WALKING_DOUBLE_SUPPORT_PERCENTAGE
        MitenexSensor.WALKING_STEP_LENGTH -> ai.mitenex.core.config.api.Sensor.WALKING_STEP_LENGTH
        MitenexSensor.PREGNANCY -> ai.mitenex.core.config.api.Sensor.PREGNANCY
        MitenexSensor.PREGNANCY_TEST -> ai.mitenex.core.config.api.Sensor.PREGNANCY_TEST
        MitenexSensor.PROGESTERONE_TEST -> ai.mitenex.core.config.api.Sensor.PROGESTERONE_TEST
        MitenexSensor.LACTATION -> ai.mitenex.core.config.api.Sensor.LACTATION
        MitenexSensor.CONTRACEPTIVE -> ai.mitenex.core.config.api.Sensor.CONTRACEPTIVE
        MitenexSensor.INFREQUENT_MENSTRUAL_CYCLES -> ai.mitenex.core.config.api.Sensor.INFREQUENT_MENSTRUAL_CYCLES
        MitenexSensor.IRREGULAR_MENSTRUAL_CYCLES -> ai.mitenex.core.config.api.Sensor.IRREGULAR_MENSTRUAL_CYCLES
        MitenexSensor.PERSISTENT_INTERMENSTRUAL_BLEEDING -> ai.mitenex.core.config.api.Sensor.PERSISTENT_INTERMENSTRUAL_BLEEDING
        MitenexSensor.PROLONGED_MENSTRUAL_PERIODS -> ai.mitenex.core.config.api.Sensor.PROLONGED_MENSTRUAL_PERIODS
        // From here to the end of the when, the branches cover symptom-type sensors. Like every
        // other branch, each maps to the core constant with the same name and has no extra
        // handling.
        MitenexSensor.ABDOMINAL_CRAMPS -> ai.mitenex.core.config.api.Sensor.ABDOMINAL_CRAMPS
        MitenexSensor.ACNE -> ai.mitenex.core.config.api.Sensor.ACNE
        MitenexSensor.APPETITE_CHANGES -> ai.mitenex.core.config.api.Sensor.APPETITE_CHANGES
        MitenexSensor.BLADDER_INCONTINENCE -> ai.mitenex.core.config.api.Sensor.BLADDER_INCONTINENCE
        MitenexSensor.BLOATING -> ai.mitenex.core.config.api.Sensor.BLOATING
        MitenexSensor.BREAST_PAIN -> ai.mitenex.core.config.api.Sensor.BREAST_PAIN
        MitenexSensor.CHEST_TIGHTNESS_OR_PAIN -> ai.mitenex.core.config.api.Sensor.CHEST_TIGHTNESS_OR_PAIN
        MitenexSensor.CHILLS -> ai.mitenex.core.config.api.Sensor.CHILLS
        MitenexSensor.CONSTIPATION -> ai.mitenex.core.config.api.Sensor.CONSTIPATION
        MitenexSensor.COUGHING -> ai.mitenex.core.config.api.Sensor.COUGHING
        MitenexSensor.DIARRHEA -> ai.mitenex.core.config.api.Sensor.DIARRHEA
        MitenexSensor.DIZZINESS -> ai.mitenex.core.config.api.Sensor.DIZZINESS
        MitenexSensor.DRY_SKIN -> ai.mitenex.core.config.api.Sensor.DRY_SKIN
        MitenexSensor.FAINTING -> ai.mitenex.core.config.api.Sensor.FAINTING
        MitenexSensor.FATIGUE -> ai.mitenex.core.config.api.Sensor.FATIGUE
        MitenexSensor.FEVER -> ai.mitenex.core.config.api.Sensor.FEVER
        MitenexSensor.GENERALIZED_BODY_ACHE -> ai.mitenex.core.config.api.Sensor.GENERALIZED_BODY_ACHE
        MitenexSensor.HAIR_LOSS -> ai.mitenex.core.config.api.Sensor.HAIR_LOSS
        MitenexSensor.HEADACHE -> ai.mitenex.core.config.api.Sensor.HEADACHE
        MitenexSensor.HEARTBURN -> ai.mitenex.core.config.api.Sensor.HEARTBURN
        MitenexSensor.HOT_FLASHES -> ai.mitenex.core.config.api.Sensor.HOT_FLASHES
        MitenexSensor.LOSS_OF_SMELL -> ai.mitenex.core.config.api.Sensor.LOSS_OF_SMELL
        MitenexSensor.LOSS_OF_TASTE -> ai.mitenex.core.config.api.Sensor.LOSS_OF_TASTE
        MitenexSensor.LOWER_BACK_PAIN -> ai.mitenex.core.config.api.Sensor.LOWER_BACK_PAIN
        MitenexSensor.MEMORY_LAPSE -> ai.mitenex.core.config.api.Sensor.MEMORY_LAPSE
        MitenexSensor.MOOD_CHANGES -> ai.mitenex.core.config.api.Sensor.MOOD_CHANGES
        MitenexSensor.NAUSEA -> ai.mitenex.core.config.api.Sensor.NAUSEA
        MitenexSensor.NIGHT_SWEATS -> ai.mitenex.core.config.api.Sensor.NIGHT_SWEATS
        MitenexSensor.PELVIC_PAIN -> ai.mitenex.core.config.api.Sensor.PELVIC_PAIN
        MitenexSensor.RAPID_POUNDING_OR_FLUTTERING_HEARTBEAT -> ai.mitenex.core.config.api.Sensor.RAPID_POUNDING_OR_FLUTTERING_HEARTBEAT
        MitenexSensor.RUNNY_NOSE -> ai.mitenex.core.config.api.Sensor.RUNNY_NOSE
        MitenexSensor.SHORTNESS_OF_BREATH -> ai.mitenex.core.config.api.Sensor.SHORTNESS_OF_BREATH
        MitenexSensor.SINUS_CONGESTION -> ai.mitenex.core.config.api.Sensor.SINUS_CONGESTION
        MitenexSensor.SKIPPED_HEARTBEAT -> ai.mitenex.core.config.api.Sensor.SKIPPED_HEARTBEAT
        MitenexSensor.SLEEP_CHANGES -> ai.mitenex.core.config.api.Sensor.SLEEP_CHANGES
        MitenexSensor.SORE_THROAT -> ai.mitenex.core.config.api.Sensor.SORE_THROAT
        MitenexSensor.VAGINAL_DRYNESS -> ai.mitenex.core.config.api.Sensor.VAGINAL_DRYNESS
        MitenexSensor.VOMITING -> ai.mitenex.core.config.api.Sensor.VOMITING
        MitenexSensor.WHEEZING -> ai.mitenex.core.config.api.Sensor.WHEEZING
    }
}

/**
 * Converts in the opposite direction to the functions above, turning a core SensorStatus into the
 * public MitenexSensorStatus so that status values from the core module can be returned to API
 * callers. All four core statuses have a branch, and each maps to the public constant with the
 * same name.
 */
internal fun SensorStatus.toMitenexSensorStatus(): MitenexSensorStatus {
    // The when is exhaustive over SensorStatus with no else branch, so a new core status makes
    // compilation fail here until the public enum has a matching constant and a branch is added.
    // Callers therefore never receive a status the public API cannot represent.
    return when(this){
        SensorStatus.PENDING -> MitenexSensorStatus.PENDING
        SensorStatus.UNAVAILABLE -> MitenexSensorStatus.UNAVAILABLE
        SensorStatus.DISABLED -> MitenexSensorStatus.DISABLED
        SensorStatus.ENABLED -> MitenexSensorStatus.ENABLED
    }
}
