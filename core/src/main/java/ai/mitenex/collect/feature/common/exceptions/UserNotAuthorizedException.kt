package ai.mitenex.collect.feature.common.exceptions

/** No profile token is stored: the user has not authenticated. */
class UserNotAuthorizedException(message: String = "User is not authenticated") : Exception(message)

/** The Mitenex API refused the credentials or the token (HTTP 401 or 403). */
class UserAuthFailedException(message: String) : Exception(message)

/** The Mitenex API could not be reached, or answered with an error. */
class NetworkErrorException(message: String?) : Exception(message)
