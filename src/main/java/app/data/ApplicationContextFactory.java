/*
 * Returns the Application held by a DatabaseModule through Dagger's Factory interface. If the
 * module hands back null, get() throws a NullPointerException with the message below, rather than
 * returning null.
 */
package app.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory {
  public final DatabaseModule module;

  public ApplicationContextFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Application application = module.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
