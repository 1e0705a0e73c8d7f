/*
 * Asks DatabaseModule.getApplication() for the Application on every get() call and checks that it
 * is non-null, so a missing application fails with NullPointerException when it is injected.
 */
package app.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {
  public final DatabaseModule module;

  public ApplicationFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Application application = module.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
