package app.data;

import app.database.dao.SyncMarker;

import com.dalrovel.android.logic.db.DalrovelDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseDaoFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<DalrovelDatabase> databaseProvider;

  public DatabaseDaoFactory(DatabaseModule module,
      Provider<DalrovelDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // The database is requested from the provider on each call, so whether it is shared depends on
    // that provider. provideWalletDao returns the portfolio DAO, a SyncMarker.
    SyncMarker dao = module.provideWalletDao(databaseProvider.get());
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
