package app.di.providers;

import app.factories.PushTokenRepository;
import ru.touchin.roboswag.core.observables.storable.Storable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsObserverFactory implements Factory<WalletsHintViewModel> {
    public final Provider<PushTokenRepository> networkState;
    public final Provider<Storable<String, Boolean, Boolean>> boolCache;

    public SettingsObserverFactory(Provider<PushTokenRepository> networkState,
                                   Provider<Storable<String, Boolean, Boolean>> boolCache) {
        this.networkState = networkState;
        this.boolCache = boolCache;
    }

    @Override
    public WalletsHintViewModel get() {
        // Builds a new WalletsHintViewModel each call. networkState supplies a PushTokenRepository
        // and boolCache a Storable, both resolved at call time.
        return new WalletsHintViewModel(networkState.get(), boolCache.get());
    }
}
