package ai.mitenex.core.domain

/**
 * A use case runs its work with the given params; whatever it throws is handed back as a failure.
 */
abstract class UseCase<in P, out R> {

    protected abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): Either<R> = try {
        Either.Success(execute(params))
    } catch (e: Exception) {
        Either.Failure(e)
    }
}
