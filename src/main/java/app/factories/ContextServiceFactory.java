package app.factories;

import android.content.Context;

import app.api.UserApi;
import app.widget.WidgetInfoRepository;

public final class ContextServiceFactory implements g.b.b_2 {
    public final i.a.a<Context> contextProvider;
    public final i.a.a<UserApi> clientProvider;
    public final i.a.a<WidgetInfoRepository> settingsProvider;

    /**
     * The parameter order differs from the field order: the second argument fills settingsProvider
     * and the third fills clientProvider.
     */
    public ContextServiceFactory(i.a.a<Context> provider, i.a.a<WidgetInfoRepository> provider2, i.a.a<UserApi> provider3) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.clientProvider = provider3;
    }

    @Override
    public Object get() {
        // Builds a new instance on every call, reading all three providers each time.
        return new PushTokenRepository(this.contextProvider.get(), this.settingsProvider.get(), this.clientProvider.get());
    }
}
