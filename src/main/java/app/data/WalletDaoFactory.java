package app.data;

import app.database.dao.EntityMarker;

import com.dalrovel.android.logic.db.DalrovelDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletDaoFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<DalrovelDatabase> databaseProvider;

  public WalletDaoFactory(DatabaseModule module,
      Provider<DalrovelDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // The database is requested from the provider on each call, so sharing depends on that
    // provider. provideEntityDao returns the wallet DAO, an EntityMarker.
    EntityMarker dao = module.provideEntityDao(databaseProvider.get());
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
