package com.dalrovel.android

import android.os.Build
import android.preference.PreferenceManager
import app.common.AppInitializer
import app.data.ApplicationComponent
import app.data.DaggerApplicationComponent
import app.data.DatabaseModule
import com.bluelinelabs.logansquare.LoganSquare
import com.dalrovel.android.api.EnumTypeConverters
import com.dalrovel.android.logic.db.DalrovelDatabase
import f.b.k.n_2
import java.math.BigDecimal
import java.net.CookieHandler
import java.net.CookieManager
import java.util.zip.CRC32
import javax.inject.Inject
import app.viewmodel.p_2
import app.viewmodel.q
import p.a.e.a.a.b_2
import org.joda.time.DateTime
import ru.touchin.templates.logansquare.LoganSquareBigDecimalConverter
import ru.touchin.templates.logansquare.LoganSquareJodaTimeConverter

class DalrovelApp : b_2(), q {

    @Inject
    lateinit var viewModelFactory: p_2

    @Inject
    lateinit var database: DalrovelDatabase

    lateinit var applicationComponent: ApplicationComponent

    override fun onCreate() {
        super.onCreate()

        n_2.a(true)

        // Registered before the rest of startup so that any LoganSquare parsing that follows finds
        // these converters.
        registerTypeConverters()

        AppInitializer.init(this)

        // Process-wide cookie store held in memory, so cookies do not survive a process restart.
        CookieHandler.setDefault(CookieManager())

        applicationComponent = DaggerApplicationComponent.builder()
                .appModule(DatabaseModule(this))
                .build()
        // Fills the @Inject fields; reading database or viewModelFactory before this throws,
        // because both are lateinit.
        applicationComponent.injectApp(this)

        database.h().a()
        ensureFingerprint()

        // Errors passed to this handler are ignored
        AppInitializer.installErrorHandler { }
    }

    fun ensureFingerprint() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Written once only: an existing value is kept even after the device or OS release
        // changes.
        if (!preferences.contains("FINGERPRINT")) {
            // The value is a CRC32 over the device name, "Android/<release>" and the current
            // millis, stored as a decimal string from 0 to 4294967295.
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

    override fun a(): p_2 = viewModelFactory

}
