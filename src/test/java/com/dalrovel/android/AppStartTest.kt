/*
 * This test starts the app's own application class against a local server. It checks that the
 * injected database is open and that factory and viewModelFactory are the same object. It then
 * checks that the factory creates an instance of each of the 35 view model classes in its private
 * creators map. Rx errors raised while those view models start are captured and must be none.
 */
package com.dalrovel.android

import androidx.lifecycle.ViewModel
import android.os.Looper
import app.viewmodel.ViewModelFactory
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ExchangeServer
import javax.inject.Provider

/** The manifest's application starts, builds its component and can create every view model it registers. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = ExchangeServer(0).start().also { System.setProperty("dalrovel.api.url", it.url()) }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theApplicationInjectsTheDatabaseAndAFactoryThatCreatesEveryRegisteredViewModel() {
        val app = RuntimeEnvironment.getApplication() as DalrovelApp
        assertTrue(app.database.isOpen)
        assertTrue(app.factory === app.viewModelFactory)

        @Suppress("UNCHECKED_CAST")
        val registered = ViewModelFactory::class.java.getDeclaredField("creators")
                .apply { isAccessible = true }.get(app.factory) as Map<Class<out ViewModel>, Provider<ViewModel>>
        // This count must change whenever a view model is added to or removed from the factory.
        assertEquals(35, registered.size)
        // The app drops stray Rx errors; here they fail the test.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        registered.keys.forEach { assertTrue(it.name, it.isInstance(app.factory.create(it))) }
        // The pause and the looper drain give work that the view models started on other threads
        // time to fail and post back before errors are checked.
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Throwable>(), errors)
    }
}
