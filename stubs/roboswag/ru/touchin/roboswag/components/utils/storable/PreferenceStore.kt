// Stand-in for RoboSwag's PreferenceStore (a Store over SharedPreferences) and its preference storable factories.
package ru.touchin.roboswag.components.utils.storable

import android.content.SharedPreferences
import ru.touchin.roboswag.core.observables.storable.NonNullStorable
import ru.touchin.roboswag.core.observables.storable.SameTypesConverter
import ru.touchin.roboswag.core.observables.storable.Storable
import ru.touchin.roboswag.core.observables.storable.Store
import java.lang.reflect.Type

class PreferenceStore<T>(private val preferences: SharedPreferences) : Store<String, T> {

    @Suppress("UNCHECKED_CAST")
    override fun loadObject(storeObjectType: Type, key: String): T? = if (!preferences.contains(key)) null else when (storeObjectType) {
        String::class.java -> preferences.getString(key, null)
        Boolean::class.javaObjectType -> preferences.getBoolean(key, false)
        Int::class.javaObjectType -> preferences.getInt(key, 0)
        Long::class.javaObjectType -> preferences.getLong(key, 0L)
        else -> throw IllegalArgumentException("Unsupported store type $storeObjectType")
    } as T?

    override fun storeObject(storeObjectType: Type, key: String, storeObject: T?) {
        val editor = preferences.edit()
        when (storeObject) {
            null -> editor.remove(key)
            is String -> editor.putString(key, storeObject)
            is Boolean -> editor.putBoolean(key, storeObject)
            is Int -> editor.putInt(key, storeObject)
            is Long -> editor.putLong(key, storeObject)
            else -> throw IllegalArgumentException("Unsupported store type $storeObjectType")
        }
        editor.apply()
    }
}

private inline fun <reified T : Any> builder(name: String, preferences: SharedPreferences) =
        Storable.Builder<String, T, T>(name, T::class.javaObjectType, T::class.javaObjectType, PreferenceStore(preferences), SameTypesConverter())

fun stringStorable(name: String, preferences: SharedPreferences) = Storable(builder<String>(name, preferences))

fun booleanStorable(name: String, preferences: SharedPreferences) = Storable(builder<Boolean>(name, preferences))

fun integerStorable(name: String, preferences: SharedPreferences, defaultValue: Int) =
        NonNullStorable.Builder(builder<Int>(name, preferences), defaultValue).build()

fun longStorable(name: String, preferences: SharedPreferences, defaultValue: Long) =
        NonNullStorable.Builder(builder<Long>(name, preferences), defaultValue).build()
