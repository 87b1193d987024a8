/*
 * Runs the samples use case for one sensor and period and reports the outcome through the
 * callback, which goes to samplesSuccessHandler on success or to SamplesErrorHandler on failure.
 */
package ai.mitenex.api

import ai.mitenex.api.samples.MitenexSample
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.collect.feature.samples.domain.use_case.GetSamplesUseCase
import ai.mitenex.core.domain.doOnError
import ai.mitenex.core.domain.doOnSuccess
import ai.mitenex.core.time.DateRange

internal class GetSamplesTask(
    private val useCase: GetSamplesUseCase,
    private val sensor: MitenexSensor,
    private val dateRange: DateRange,
    private val callback: ((error: String?, value: List<MitenexSample>?) -> Unit)
    ){
    /**
     * The use case's Either comes back as is, because doOnSuccess and doOnError return their
     * receiver. Only one handler runs, since a result is either Success or Failure.
     */
    suspend operator fun invoke() = useCase.invoke(
        GetSamplesUseCase.Params(
            sensor.toInternal(),
            dateRange
        )
    )
        .doOnSuccess { samplesSuccessHandler(callback)(it) }
        .doOnError { SamplesErrorHandler(callback)(it) }
}
