/*
 * Dagger factory that constructs a new NewsRepository on each get(), passing it the NewsApi its
 * provider returns at that moment.
 */
package app.widget;

import app.api.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceReaderFactory implements Factory {

    public final Provider<NewsApi> newsApiProvider;

    public PriceReaderFactory(Provider<NewsApi> provider) {
        this.newsApiProvider = provider;
    }

    @Override
    public Object get() {
        return new NewsRepository(this.newsApiProvider.get());
    }
}
