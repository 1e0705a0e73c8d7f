/*
 * Builds two Retrofit clients on one base host, sharing a JSON converter and an Rx call adapter,
 * and creates the API interfaces from them. The authenticated client passes each request through
 * the language, API-key and nonce interceptors, while the public one adds only the language
 * interceptor. Both clients pin certificates, cache responses and use one-minute timeouts. User,
 * login, wallets, history, templates and notifications come from the authenticated client; news,
 * converter, rate-dynamics and ticker come from the public one.
 */
package app.api

import android.content.Context
import app.api.interceptor.ApiKeyInterceptor
import app.api.interceptor.LanguageInterceptor
import app.api.interceptor.NonceInterceptor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okio.ByteString
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.touchin.templates.logansquare.LoganSquareJsonFactory

class ApiClient(
    private val context: Context,
    private val nonceInterceptor: NonceInterceptor,
    private val apiKeyInterceptor: ApiKeyInterceptor
) {
    /**
     * Must stay above the API properties: initializers run top to bottom, so moving these lower
     * would call create() on a Retrofit that is still null.
     */
    private val retrofit = createRetrofit(false)
    private val retrofitPublic = createRetrofit(true)
    val userApi: UserApi = retrofit.create(UserApi::class.java)
    val loginApi: LoginApi = retrofit.create(LoginApi::class.java)
    val walletsApi: WalletsApi = retrofit.create(WalletsApi::class.java)
    val historyApi: HistoryApi = retrofit.create(HistoryApi::class.java)
    val newsApi: NewsApi = retrofitPublic.create(NewsApi::class.java)
    val converterApi: ConverterApi = retrofitPublic.create(ConverterApi::class.java)
    val templatesApi: TemplatesApi = retrofit.create(TemplatesApi::class.java)
    val notificationsApi: NotificationsApi = retrofit.create(NotificationsApi::class.java)
    val rateDynamicsApi: RateDynamicsApi = retrofitPublic.create(RateDynamicsApi::class.java)
    val tickerApi: TickerApi = retrofitPublic.create(TickerApi::class.java)

    private fun createRetrofit(isPublic: Boolean): Retrofit {
        // Both base URLs end in '/', which Retrofit requires for the relative endpoint paths to
        // resolve under them.
        // The system property dalrovel.api.url (e.g. http://127.0.0.1:8080/) points both at another server.
        val host = System.getProperty("dalrovel.api.url", "https://api.exchange.example/")
        // For example, with the default host and isPublic true, the relative path convert resolves
        // to the host followed by public/v1/convert.
        val baseUrl = host + if (isPublic) "public/v1/" else "app/v1/"
        return Retrofit.Builder().baseUrl(baseUrl)
            .client(OkHttpClient.Builder().apply {
                connectTimeout(1, TimeUnit.MINUTES)
                // Application interceptors run in the order they are added, so language comes
                // first, then the API key, then the nonce.
                addInterceptor(LanguageInterceptor(context))
                // Only the authenticated API needs the key and nonce headers
                if (!isPublic) {
                    addInterceptor(apiKeyInterceptor)
                    addInterceptor(nonceInterceptor)
                }
                // Each pin is a base64 SHA-1 hash with a sha1/ prefix, and connections to a
                // matching host fail unless its chain holds a listed hash. A host matching neither
                // pattern, such as one set through the system property, is not pinned.
                certificatePinner(
                    CertificatePinner.Builder()
                        .add(
                            "*.exchange.example",
                            "sha1/" + ByteString.decodeHex("2E16509AEDB5DC7125F1252B7A9B4FCA934E22F8").base64(),
                            "sha1/" + ByteString.decodeHex("9DD126316783A9217F124DA20DB86B0AC24D09BF").base64(),
                            "sha1/" + ByteString.decodeHex("1045F95F736A87E79A042C16B41EBEE462A88E0B").base64(),
                            "sha1/" + ByteString.decodeHex("83317E62854253D6D7783190EC919056E991B9E3").base64()
                        )
                        .add(
                            "dev.agency.example",
                            "sha1/" + ByteString.decodeHex("1549BC70E481D200C27D69A9E4D5A9012AFAD7ED").base64()
                        )
                        .build()
                )
                // 10 MiB response cache
                cache(Cache(context.cacheDir, 10L * 1024 * 1024))
                readTimeout(1, TimeUnit.MINUTES)
                writeTimeout(1, TimeUnit.MINUTES)
            }.build())
            .addCallAdapterFactory(ApiClient.callAdapterFactory)
            .addConverterFactory(ApiClient.converterFactory)
            .build()
    }

    /**
     * Both Retrofit instances share these factories. The adapter subscribes every Single or
     * Completable on the io scheduler, so results arrive on io threads unless the caller adds
     * observeOn.
     */
    companion object {
        private val converterFactory = LoganSquareJsonFactory()
        private val callAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    }
}
