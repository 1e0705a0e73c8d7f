/*
 * Dagger Factory that creates a new FingerprintViewModel on each get() call, feeding it the
 * FingerprintHelper resolved from chartSource at call time.
 */
package app.di.providers;

import app.di.context.FingerprintHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChartStoreFactory implements Factory<FingerprintViewModel> {
    public final Provider<FingerprintHelper> chartSource;

    public ChartStoreFactory(Provider<FingerprintHelper> chartSource) {
        this.chartSource = chartSource;
    }

    @Override
    public FingerprintViewModel get() {
        return new FingerprintViewModel(chartSource.get());
    }
}
