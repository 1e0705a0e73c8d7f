package app.common

import android.app.Application
import com.google.firebase.FirebaseApp
import io.reactivex.plugins.RxJavaPlugins

/** Start-up hooks of the application: Firebase and the RxJava plugins. */
object AppInitializer {

    /** The Firebase init provider is not merged into the manifest, so the application starts Firebase itself. */
    @JvmStatic
    fun init(application: Application) {
        FirebaseApp.initializeApp(application)
    }

    @JvmStatic
    fun installErrorHandler(handler: (Throwable) -> Unit) = RxJavaPlugins.setErrorHandler(handler)
}
