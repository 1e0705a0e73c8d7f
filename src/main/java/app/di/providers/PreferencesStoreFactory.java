package app.di.providers;

import android.content.SharedPreferences;

import app.widget.LoginManager;
import app.widget.WidgetInfoRepository;
import common.storage.ValueStorable;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PreferencesStore on every get(). Whether its dependencies are shared depends on how
 * each Provider is bound, not on this class.
 */
public final class PreferencesStoreFactory implements Factory<PreferencesStore> {
    public final Provider<WidgetInfoRepository> settingsRepository;
    public final Provider<LoginManager> ratesRepository;
    public final Provider<SharedPreferences> preferences;
    public final Provider<ValueStorable<String, Boolean, Boolean>> boolCache;
    public final Provider<ValueStorable<String, Integer, Integer>> firstIntCache;
    public final Provider<ValueStorable<String, Integer, Integer>> secondIntCache;

    public PreferencesStoreFactory(Provider<WidgetInfoRepository> settingsRepository,
                                   Provider<LoginManager> ratesRepository,
                                   Provider<SharedPreferences> preferences,
                                   Provider<ValueStorable<String, Boolean, Boolean>> boolCache,
                                   Provider<ValueStorable<String, Integer, Integer>> firstIntCache,
                                   Provider<ValueStorable<String, Integer, Integer>> secondIntCache) {
        this.settingsRepository = settingsRepository;
        this.ratesRepository = ratesRepository;
        this.preferences = preferences;
        this.boolCache = boolCache;
        this.firstIntCache = firstIntCache;
        this.secondIntCache = secondIntCache;
    }

    @Override
    public PreferencesStore get() {
        // Arguments go in constructor order. firstIntCache and secondIntCache have the same type,
        // so swapping them still compiles but hands each slot the other cache.
        return new PreferencesStore(settingsRepository.get(),
                ratesRepository.get(),
                preferences.get(),
                boolCache.get(),
                firstIntCache.get(),
                secondIntCache.get()
        );
    }
}
