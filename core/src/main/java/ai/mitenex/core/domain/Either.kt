package ai.mitenex.core.domain

/**
 * The result of a use case: its value, or the exception that stopped it.
 */
sealed class Either<out T> {
    data class Success<out T>(val value: T) : Either<T>()
    data class Failure(val exception: Exception) : Either<Nothing>()
}

suspend fun <T> Either<T>.doOnError(action: suspend (Exception) -> Unit): Either<T> {
    if (this is Either.Failure) action(exception)
    return this
}

suspend fun <T> Either<T>.doOnSuccess(action: suspend (T) -> Unit): Either<T> {
    if (this is Either.Success) action(value)
    return this
}

fun <T> Either<T>.getOrNull(): T? = (this as? Either.Success)?.value

fun <T> Either<T>.getOrThrow(): T = when (this) {
    is Either.Success -> value
    is Either.Failure -> throw exception
}
