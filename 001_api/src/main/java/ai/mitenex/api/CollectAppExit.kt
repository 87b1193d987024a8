/*
 * Runs the process-exit collection use case once, with Unit as its parameter.
 */
package ai.mitenex.api

import api.sahha.error.logger.process.exit.domain.use_case.CollectProcessExitUseCase

internal suspend fun collectAppExit(useCase: CollectProcessExitUseCase) {
    useCase(Unit)
}
