/*
 * Enumerates the sensor types the API knows, each tied to exactly one SensorCategory through its
 * constructor. Unmarked constants come first, then nutrition intakes, then constants marked
 * IosOnly. The marker is a runtime annotation on each constant's field, so callers reach it
 * through reflection, not through any enum property. Declaration order fixes ordinal and values()
 * order, so inserting a constant mid-list shifts every later ordinal.
 */
package ai.mitenex.api.sensors

/**
 * The category is set per constant at declaration and is the only property; grouping by category
 * means filtering entries on it, since the comment headings below do not match categories one to
 * one.
 */
enum class MitenexSensor(val category: SensorCategory) {
    // Cross platform
    GENDER(SensorCategory.CHARACTERISTIC),
    DATE_OF_BIRTH(SensorCategory.CHARACTERISTIC),
    /**
     * SLEEP is the only constant in the SLEEP category, just as GENDER and DATE_OF_BIRTH are the
     * only CHARACTERISTIC ones.
     */
    SLEEP(SensorCategory.SLEEP),
    STEPS(SensorCategory.ACTIVITY),
    FLOORS_CLIMBED(SensorCategory.ACTIVITY),
    HEART_RATE(SensorCategory.HEART),
    RESTING_HEART_RATE(SensorCategory.HEART),
    HEART_RATE_VARIABILITY_RMSSD(SensorCategory.HEART),
    /**
     * Systolic and diastolic pressure are two separate constants, both in BLOOD; nothing in this
     * enum pairs them.
     */
    BLOOD_PRESSURE_SYSTOLIC(SensorCategory.BLOOD),
    BLOOD_PRESSURE_DIASTOLIC(SensorCategory.BLOOD),
    BLOOD_GLUCOSE(SensorCategory.BLOOD),
    VO2_MAX(SensorCategory.OXYGEN),
    OXYGEN_SATURATION(SensorCategory.OXYGEN),
    RESPIRATORY_RATE(SensorCategory.OXYGEN),
    ACTIVE_ENERGY_BURNED(SensorCategory.ENERGY),
    TOTAL_ENERGY_BURNED(SensorCategory.ENERGY),
    BASAL_METABOLIC_RATE(SensorCategory.ENERGY),
    BODY_TEMPERATURE(SensorCategory.TEMPERATURE),
    BASAL_BODY_TEMPERATURE(SensorCategory.TEMPERATURE),
    HEIGHT(SensorCategory.BODY),
    WEIGHT(SensorCategory.BODY),
    LEAN_BODY_MASS(SensorCategory.BODY),
    BODY_FAT(SensorCategory.BODY),
    BODY_WATER_MASS(SensorCategory.BODY),
    BONE_MASS(SensorCategory.BODY),
    /**
     * ACTIVITY_SUMMARY is declared after the BODY constants but belongs to ACTIVITY; position in
     * the list never implies category.
     */
    ACTIVITY_SUMMARY(SensorCategory.ACTIVITY),
    /**
     * DEVICE_LOCK is the only constant in the DEVICE category.
     */
    DEVICE_LOCK(SensorCategory.DEVICE),
    /**
     * EXERCISE is the only unmarked constant in the EXERCISE category; every other exercise
     * constant below is marked IosOnly.
     */
    EXERCISE(SensorCategory.EXERCISE),
    MENSTRUAL_FLOW(SensorCategory.REPRODUCTIVE),
    MENSTRUAL_PERIOD(SensorCategory.REPRODUCTIVE),
    INTERMENSTRUAL_BLEEDING(SensorCategory.REPRODUCTIVE),

    /**
     * The blank line above starts no new group: these three constants are still unmarked and in
     * REPRODUCTIVE.
     */
    CERVICAL_MUCUS(SensorCategory.REPRODUCTIVE),
    OVULATION_TEST(SensorCategory.REPRODUCTIVE),
    SEXUAL_ACTIVITY(SensorCategory.REPRODUCTIVE),

    // Nutrition
    ENERGY_INTAKE(SensorCategory.NUTRITION),
    /**
     * Every nutrition constant uses the NUTRITION category and none carries IosOnly, so filtering
     * out marked constants keeps the whole group.
     */
    PROTEIN_INTAKE(SensorCategory.NUTRITION),
    FAT_INTAKE(SensorCategory.NUTRITION),
    FAT_SATURATED_INTAKE(SensorCategory.NUTRITION),
    FAT_MONOUNSATURATED_INTAKE(SensorCategory.NUTRITION),
    FAT_POLYUNSATURATED_INTAKE(SensorCategory.NUTRITION),
    CHOLESTEROL_INTAKE(SensorCategory.NUTRITION),
    CARBOHYDRATE_INTAKE(SensorCategory.NUTRITION),
    SUGAR_INTAKE(SensorCategory.NUTRITION),
    FIBER_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_A_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_C_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_D_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_E_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_K_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_B6_INTAKE(SensorCategory.NUTRITION),
    VITAMIN_B12_INTAKE(SensorCategory.NUTRITION),
    THIAMIN_INTAKE(SensorCategory.NUTRITION),
    RIBOFLAVIN_INTAKE(SensorCategory.NUTRITION),
    NIACIN_INTAKE(SensorCategory.NUTRITION),
    PANTOTHENIC_ACID_INTAKE(SensorCategory.NUTRITION),
    FOLATE_INTAKE(SensorCategory.NUTRITION),
    BIOTIN_INTAKE(SensorCategory.NUTRITION),
    CALCIUM_INTAKE(SensorCategory.NUTRITION),
    IRON_INTAKE(SensorCategory.NUTRITION),
    MAGNESIUM_INTAKE(SensorCategory.NUTRITION),
    PHOSPHORUS_INTAKE(SensorCategory.NUTRITION),
    POTASSIUM_INTAKE(SensorCategory.NUTRITION),
    SODIUM_INTAKE(SensorCategory.NUTRITION),
    ZINC_INTAKE(SensorCategory.NUTRITION),
    CHLORIDE_INTAKE(SensorCategory.NUTRITION),
    COPPER_INTAKE(SensorCategory.NUTRITION),
    MANGANESE_INTAKE(SensorCategory.NUTRITION),
    CHROMIUM_INTAKE(SensorCategory.NUTRITION),
    MOLYBDENUM_INTAKE(SensorCategory.NUTRITION),
    SELENIUM_INTAKE(SensorCategory.NUTRITION),
    IODINE_INTAKE(SensorCategory.NUTRITION),
    CAFFEINE_INTAKE(SensorCategory.NUTRITION),
    WATER_INTAKE(SensorCategory.NUTRITION),

    // Heart
    @IosOnly WALKING_HEART_RATE_AVERAGE(SensorCategory.HEART),
    /**
     * SDNN is marked iOS-only while the RMSSD variant above is unmarked; both are in HEART.
     */
    @IosOnly HEART_RATE_VARIABILITY_SDNN(SensorCategory.HEART),

    // Energy
    @IosOnly BASAL_ENERGY_BURNED(SensorCategory.ENERGY),

    // Activity
    @IosOnly TIME_IN_DAYLIGHT(SensorCategory.ACTIVITY),

    // Temperature
    @IosOnly SLEEPING_WRIST_TEMPERATURE(SensorCategory.TEMPERATURE),

    // Body
    @IosOnly BODY_MASS_INDEX(SensorCategory.BODY),
    @IosOnly WAIST_CIRCUMFERENCE(SensorCategory.BODY),

    // Activity
    @IosOnly STAND_TIME(SensorCategory.ACTIVITY),
    @IosOnly MOVE_TIME(SensorCategory.ACTIVITY),

    // Exercise
    @IosOnly EXERCISE_TIME(SensorCategory.EXERCISE),
    @IosOnly RUNNING_SPEED(SensorCategory.EXERCISE),
    @IosOnly RUNNING_POWER(SensorCategory.EXERCISE),
    @IosOnly RUNNING_GROUND_CONTACT_TIME(SensorCategory.EXERCISE),
    @IosOnly RUNNING_STRIDE_LENGTH(SensorCategory.EXERCISE),
    @IosOnly RUNNING_VERTICAL_OSCILLATION(SensorCategory.EXERCISE),

    // Activity
    @IosOnly SIX_MINUTE_WALK_TEST_DISTANCE(SensorCategory.ACTIVITY),
    @IosOnly STAIR_ASCENT_SPEED(SensorCategory.ACTIVITY),
    @IosOnly STAIR_DESCENT_SPEED(SensorCategory.ACTIVITY),
    @IosOnly WALKING_SPEED(SensorCategory.ACTIVITY),
    @IosOnly WALKING_STEADINESS(SensorCategory.ACTIVITY),
    @IosOnly WALKING_ASYMMETRY_PERCENTAGE(SensorCategory.ACTIVITY),
    @IosOnly WALKING_DOUBLE_SUPPORT_PERCENTAGE(SensorCategory.ACTIVITY),
    @IosOnly WALKING_STEP_LENGTH(SensorCategory.ACTIVITY),

    // Reproductive
    @IosOnly
    PREGNANCY(SensorCategory.REPRODUCTIVE),
    @IosOnly PREGNANCY_TEST(SensorCategory.REPRODUCTIVE),
    @IosOnly PROGESTERONE_TEST(SensorCategory.REPRODUCTIVE),
    @IosOnly LACTATION(SensorCategory.REPRODUCTIVE),
    @IosOnly CONTRACEPTIVE(SensorCategory.REPRODUCTIVE),
    @IosOnly INFREQUENT_MENSTRUAL_CYCLES(SensorCategory.REPRODUCTIVE),
    @IosOnly IRREGULAR_MENSTRUAL_CYCLES(SensorCategory.REPRODUCTIVE),
    @IosOnly PERSISTENT_INTERMENSTRUAL_BLEEDING(SensorCategory.REPRODUCTIVE),
    @IosOnly PROLONGED_MENSTRUAL_PERIODS(SensorCategory.REPRODUCTIVE),

    // Symptom
    @IosOnly ABDOMINAL_CRAMPS(SensorCategory.SYMPTOM),
    @IosOnly ACNE(SensorCategory.SYMPTOM),
    @IosOnly APPETITE_CHANGES(SensorCategory.SYMPTOM),
    @IosOnly BLADDER_INCONTINENCE(SensorCategory.SYMPTOM),
    @IosOnly BLOATING(SensorCategory.SYMPTOM),
    @IosOnly BREAST_PAIN(SensorCategory.SYMPTOM),
    @IosOnly CHEST_TIGHTNESS_OR_PAIN(SensorCategory.SYMPTOM),
    @IosOnly CHILLS(SensorCategory.SYMPTOM),
    @IosOnly CONSTIPATION(SensorCategory.SYMPTOM),
    @IosOnly COUGHING(SensorCategory.SYMPTOM),
    @IosOnly DIARRHEA(SensorCategory.SYMPTOM),
    @IosOnly DIZZINESS(SensorCategory.SYMPTOM),
    @IosOnly DRY_SKIN(SensorCategory.SYMPTOM),
    @IosOnly FAINTING(SensorCategory.SYMPTOM),
    @IosOnly FATIGUE(SensorCategory.SYMPTOM),
    @IosOnly FEVER(SensorCategory.SYMPTOM),
    @IosOnly GENERALIZED_BODY_ACHE(SensorCategory.SYMPTOM),
    @IosOnly HAIR_LOSS(SensorCategory.SYMPTOM),
    @IosOnly HEADACHE(SensorCategory.SYMPTOM),
    @IosOnly HEARTBURN(SensorCategory.SYMPTOM),
    @IosOnly HOT_FLASHES(SensorCategory.SYMPTOM),
    @IosOnly LOSS_OF_SMELL(SensorCategory.SYMPTOM),
    @IosOnly LOSS_OF_TASTE(SensorCategory.SYMPTOM),
    @IosOnly LOWER_BACK_PAIN(SensorCategory.SYMPTOM),
    @IosOnly MEMORY_LAPSE(SensorCategory.SYMPTOM),
    @IosOnly MOOD_CHANGES(SensorCategory.SYMPTOM),
    @IosOnly NAUSEA(SensorCategory.SYMPTOM),
    @IosOnly NIGHT_SWEATS(SensorCategory.SYMPTOM),
    @IosOnly PELVIC_PAIN(SensorCategory.SYMPTOM),
    @IosOnly RAPID_POUNDING_OR_FLUTTERING_HEARTBEAT(SensorCategory.SYMPTOM),
    @IosOnly RUNNY_NOSE(SensorCategory.SYMPTOM),
    @IosOnly SHORTNESS_OF_BREATH(SensorCategory.SYMPTOM),
    @IosOnly SINUS_CONGESTION(SensorCategory.SYMPTOM),
    @IosOnly SKIPPED_HEARTBEAT(SensorCategory.SYMPTOM),
    @IosOnly SLEEP_CHANGES(SensorCategory.SYMPTOM),
    @IosOnly SORE_THROAT(SensorCategory.SYMPTOM),
    @IosOnly VAGINAL_DRYNESS(SensorCategory.SYMPTOM),
    @IosOnly VOMITING(SensorCategory.SYMPTOM),
    /**
     * Any members added to this enum body would need a semicolon after the last constant to end
     * the entry list.
     */
    @IosOnly WHEEZING(SensorCategory.SYMPTOM),
}
