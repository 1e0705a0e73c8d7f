package app.di.providers;

import app.widget.WalletRepository;
import ru.touchin.roboswag.core.observables.storable.Storable;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoolKeyedStoreFactory implements Factory<WalletManagementViewModel> {
    public final Provider<WalletRepository> walletRepository;
    public final Provider<Storable<String, Boolean, Boolean>> boolCache;

    public BoolKeyedStoreFactory(Provider<WalletRepository> walletRepository,
                                 Provider<Storable<String, Boolean, Boolean>> boolCache) {
        this.walletRepository = walletRepository;
        this.boolCache = boolCache;
    }

    @Override
    public WalletManagementViewModel get() {
        // Each call builds a new WalletManagementViewModel. The boolean store here is a
        // Storable, not a NonNullStorable, so it comes from a different binding.
        return new WalletManagementViewModel(walletRepository.get(), boolCache.get());
    }
}
