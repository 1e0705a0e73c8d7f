/*
 * Dagger Factory for OnboardingViewModel. It gathers six collaborators: a WidgetInfoRepository, a
 * LoginManager, the SharedPreferences and three NonNullStorable stores, one with Boolean values
 * and two with Integer values. The constructor only stores the Providers, and get() resolves them
 * and passes them on.
 */
package app.di.providers;

import android.content.SharedPreferences;

import app.widget.LoginManager;
import app.widget.WidgetInfoRepository;
import ru.touchin.roboswag.core.observables.storable.NonNullStorable;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new OnboardingViewModel on every get(). Whether its dependencies are shared depends on how
 * each Provider is bound, not on this class.
 */
public final class PreferencesStoreFactory implements Factory<OnboardingViewModel> {
    public final Provider<WidgetInfoRepository> settingsRepository;
    public final Provider<LoginManager> ratesRepository;
    public final Provider<SharedPreferences> preferences;
    public final Provider<NonNullStorable<String, Boolean, Boolean>> boolCache;
    /**
     * firstIntCache and secondIntCache have the same generic type, so only their position tells
     * them apart. Swapping the two constructor arguments would still compile, but the view model
     * would receive the stores the other way round.
     */
    public final Provider<NonNullStorable<String, Integer, Integer>> firstIntCache;
    public final Provider<NonNullStorable<String, Integer, Integer>> secondIntCache;

    public PreferencesStoreFactory(Provider<WidgetInfoRepository> settingsRepository,
                                   Provider<LoginManager> ratesRepository,
                                   Provider<SharedPreferences> preferences,
                                   Provider<NonNullStorable<String, Boolean, Boolean>> boolCache,
                                   Provider<NonNullStorable<String, Integer, Integer>> firstIntCache,
                                   Provider<NonNullStorable<String, Integer, Integer>> secondIntCache) {
        this.settingsRepository = settingsRepository;
        this.ratesRepository = ratesRepository;
        this.preferences = preferences;
        this.boolCache = boolCache;
        this.firstIntCache = firstIntCache;
        this.secondIntCache = secondIntCache;
    }

    @Override
    public OnboardingViewModel get() {
        // Each Provider's get() runs once per call, from left to right, so any work done to
        // resolve them happens in this order.
        return new OnboardingViewModel(settingsRepository.get(),
                ratesRepository.get(),
                preferences.get(),
                boolCache.get(),
                firstIntCache.get(),
                secondIntCache.get()
        );
    }
}
