/*
 * Supplies the UserInfoDao that DatabaseModule.provideRateDao builds from the DalrovelDatabase
 * given by an injected provider.
 */
package app.data;

import app.database.dao.UserInfoDao;

import com.dalrovel.android.logic.db.DalrovelDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EntityDaoFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<DalrovelDatabase> databaseProvider;

  public EntityDaoFactory(DatabaseModule module, Provider<DalrovelDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // The database provider is read on every call and nothing is cached here, so whether callers
    // share one DAO depends on that provider and the module.
    UserInfoDao dao = module.provideRateDao(databaseProvider.get());
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
