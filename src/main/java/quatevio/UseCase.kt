package quatevio

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.experimental.ExperimentalTypeInference
import retrofit2.Response
import timber.log.Timber

/**
 * Base of the classes that call the API: turns Retrofit responses into [DefaultsBase] results.
 * An HTTP error keeps its status as the code (401, 403, 503... are read by the screens).
 */
abstract class UseCase {

    fun <T : Any> toResult(response: Response<T>): DefaultsBase<T> {
        if (!response.isSuccessful) return ApiErrorResult(response.code(), IOException(response.message()))
        // 204 and 205 answers carry no body: the call's type is Unit then
        @Suppress("UNCHECKED_CAST")
        return SuccessResult(response.body() ?: Unit as T)
    }

    fun toUnitResult(response: Response<*>): DefaultsBase<Unit> =
        if (response.isSuccessful) SuccessResult(Unit) else ApiErrorResult(response.code(), IOException(response.message()))
}

/**
 * The result as the screens observe it; an error keeps its code.
 */
fun <T : Any> DefaultsBase<T>.toResource(): Resource<T> = when (this) {
    is SuccessResult -> Resource.success(data)
    is ApiErrorResult -> Resource.error(error, code)
}

/** A call that fails before an answer comes back (no connectivity, time-out, unreadable body) gives code 2. */
const val NETWORK_ERROR = 2

suspend fun <S : UseCase, T : Any> S.safeApiCall(apiCall: suspend S.() -> DefaultsBase<T>, errorMessage: String): DefaultsBase<T> =
    try {
        apiCall()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, errorMessage)
        ApiErrorResult(NETWORK_ERROR, e)
    }

@OptIn(ExperimentalTypeInference::class)
@OverloadResolutionByLambdaReturnType
@JvmName("safeApiCallResponse")
suspend fun <S : UseCase, T : Any> S.safeApiCall(apiCall: suspend S.() -> Response<T>, errorMessage: String): DefaultsBase<T> =
    safeApiCall({ toResult(apiCall()) }, errorMessage)
