package quatevio

import com.orange.quatevio.data.remote.factory.NoConnectivityException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Whether a call failed for want of a network rather than by the server's answer. */
fun isConnectionError(error: Throwable?): Boolean =
    error is NoConnectivityException || error is ConnectException || error is UnknownHostException || error is SocketTimeoutException
