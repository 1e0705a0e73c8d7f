package app.data;

import app.database.dao.CurrencyDao;

import com.dalrovel.android.logic.db.DalrovelDatabase;

import f.y.w;
import g.b.Factory;
import i.a.Provider;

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
    // that provider. provideAlertDao returns a CurrencyDao.
    CurrencyDao dao = module.provideAlertDao(databaseProvider.get());
    w.b(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
