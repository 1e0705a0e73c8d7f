package app.di.providers

import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Download pdf file from given [String] url
 */
object PdfDownloader : Function<String, ByteArray> {
    override fun apply(url: String): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Connect and read timeouts are one minute each (60000 ms). When one expires, an exception
        // is thrown and the stream fails.
        connection.connectTimeout = TimeUnit.MINUTES.toMillis(1).toInt()
        connection.readTimeout = TimeUnit.MINUTES.toMillis(1).toInt()
        // Connect to the remote url and start download data
        connection.connect()
        // Download pdf data from url
        return connection.inputStream.use { input ->
            val output = ByteArrayOutputStream()
            // The whole body is buffered in memory. use closes the input even when copying throws.
            input.copyTo(output, 4096)
            output.toByteArray()
        }
    }
}
