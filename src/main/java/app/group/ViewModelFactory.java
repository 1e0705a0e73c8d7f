/*
 * Builds a new RateDynamicsViewModel on each get() call from three injected providers: a
 * RateDynamicsRepository, a WalletRepositoryFacade and a Storable typed by String throughout. The
 * providers are queried only inside get(), never at construction.
 */
package app.group;

import app.widget.RateDynamicsRepository;
import app.widget.WalletRepositoryFacade;

import ru.touchin.roboswag.core.observables.storable.Storable;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final Provider<RateDynamicsRepository> viewProvider;
    public final Provider<WalletRepositoryFacade> languageProvider;
    public final Provider<Storable<String, String, String>> pairProvider;

    public ViewModelFactory(Provider<RateDynamicsRepository> viewProvider, Provider<WalletRepositoryFacade> languageProvider, Provider<Storable<String, String, String>> pairProvider) {
        this.viewProvider = viewProvider;
        this.languageProvider = languageProvider;
        this.pairProvider = pairProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the view model's constructor order: repository, then facade, then the
        // storable.
        return new RateDynamicsViewModel(viewProvider.get(), languageProvider.get(), pairProvider.get());
    }
}
