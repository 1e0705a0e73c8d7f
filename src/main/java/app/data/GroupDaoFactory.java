package app.data;

import app.database.dao.EntityMarker;

import com.dalrovel.android.logic.db.DalrovelDatabase;

import f.y.w;
import g.b.Factory;
import i.a.Provider;

public final class GroupDaoFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<DalrovelDatabase> databaseProvider;

  public GroupDaoFactory(DatabaseModule module, Provider<DalrovelDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // The database is requested from the provider on each call, so sharing depends on that
    // provider. provideCurrencyDao returns an EntityMarker.
    EntityMarker dao = module.provideCurrencyDao(databaseProvider.get());
    w.b(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
