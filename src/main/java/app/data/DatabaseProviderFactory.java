/*
 * Passes the Context from an injected provider to DatabaseModule.provideDatabase to get a
 * DalrovelDatabase. Nothing here caches the result, so each get() call invokes the module again.
 */
package app.data;

import android.content.Context;

import com.dalrovel.android.logic.db.DalrovelDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseProviderFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public DatabaseProviderFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    DalrovelDatabase database = module.provideDatabase(contextProvider.get());
    // Throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
