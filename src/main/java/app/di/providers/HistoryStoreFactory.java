/*
 * Dagger Factory that returns a new WidgetViewModel on each get(), built from the WidgetRepository
 * that the historyRepository Provider yields at that moment.
 */
package app.di.providers;

import app.widget.WidgetRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HistoryStoreFactory implements Factory<WidgetViewModel> {
    public final Provider<WidgetRepository> historyRepository;

    public HistoryStoreFactory(Provider<WidgetRepository> historyRepository) {
        this.historyRepository = historyRepository;
    }

    @Override
    public WidgetViewModel get() {
        return new WidgetViewModel(historyRepository.get());
    }
}
