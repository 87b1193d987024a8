/*
 * Runtime-retained marker for fields; enum constants compile to static fields, so MitenexSensor
 * tags constants with it and reflection can detect it.
 */
package ai.mitenex.api.sensors

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
@MustBeDocumented
annotation class IosOnly
