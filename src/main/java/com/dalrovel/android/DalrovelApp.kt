/*
 * Sets up process-wide services when the application starts. These are the LoganSquare JSON type
 * converters, a default cookie manager, the dependency graph, an opened database and a stored
 * device fingerprint. onCreate runs these steps in a fixed order. The injected viewModelFactory is
 * exposed through ViewModelFactoryProvider so screens can get their view models.
 */
package com.dalrovel.android

import android.os.Build
import android.preference.PreferenceManager
import app.common.AppInitializer
import app.data.AppComponent
import app.data.DatabaseModule
import com.bluelinelabs.logansquare.LoganSquare
import com.dalrovel.android.api.EnumTypeConverters
import com.dalrovel.android.logic.db.DalrovelDatabase
import androidx.appcompat.app.AppCompatDelegate
import java.math.BigDecimal
import java.net.CookieHandler
import java.net.CookieManager
import java.util.zip.CRC32
import javax.inject.Inject
import app.viewmodel.ViewModelFactory
import app.viewmodel.ViewModelFactoryProvider
import ru.touchin.roboswag.components.navigation.BaseApplication
import org.joda.time.DateTime
import ru.touchin.templates.logansquare.LoganSquareBigDecimalConverter
import ru.touchin.templates.logansquare.LoganSquareJodaTimeConverter

class DalrovelApp : BaseApplication(), ViewModelFactoryProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var database: DalrovelDatabase

    lateinit var applicationComponent: AppComponent

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Registered first, before the rest of startup runs.
        registerTypeConverters()

        AppInitializer.init(this)

        CookieHandler.setDefault(CookieManager())

        applicationComponent = AppComponent.builder()
                .setAppModule(DatabaseModule(this))
                .build()
        // Fills the @Inject fields. viewModelFactory and database are uninitialized lateinit
        // properties until this call returns.
        applicationComponent.injectApp(this)

        // Asking for the writable database opens it, creating or upgrading it if needed, on the
        // main thread during startup.
        database.openHelper.writableDatabase
        ensureFingerprint()

        // Errors passed to this handler are ignored
        AppInitializer.installErrorHandler { }
    }

    /**
     * Writes a fingerprint only if none is stored, so later calls keep the first value. The value
     * is a CRC32 over the device name, the Android release and the current time. It is saved as
     * the decimal string of the unsigned 32-bit checksum, in the range 0 to 4294967295.
     */
    fun ensureFingerprint() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (!preferences.contains("FINGERPRINT")) {
            preferences.edit()
                    .putString("FINGERPRINT", CRC32()
                            .also { it.update(Build.DEVICE.toByteArray()) }
                            .also { it.update("Android/${Build.VERSION.RELEASE}".toByteArray()) }
                            .also { it.update(System.currentTimeMillis().toString().toByteArray()) }
                            .value
                            .toString())
                    .apply()
        }
    }

    fun registerTypeConverters() {
        LoganSquare.registerTypeConverter(DateTime::class.java, LoganSquareJodaTimeConverter())
        LoganSquare.registerTypeConverter(BigDecimal::class.java, LoganSquareBigDecimalConverter())
        EnumTypeConverters.register()
    }

    /**
     * Read through ViewModelFactoryProvider. Reading it before injection in onCreate throws,
     * because the field is lateinit.
     */
    override val factory get() = viewModelFactory

}
