/*
 * An IOException whose message defaults to a fixed network-connection text.
 */
package com.orange.quatevio.data.remote.factory

import java.io.IOException

class NoConnectivityException(message: String = "Network Connection exception") : IOException(message)
