/*
 * Wraps blocking UserInfoDao calls in RxJava Single and Completable sources that run on the io
 * scheduler, which keeps database work off the subscriber's thread. Each method is lazy: the DAO
 * is not touched until subscription.
 */
package app.widget

import android.content.Context
import app.database.dao.UserInfoDao
import app.database.entity.UserInfoEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import ru.touchin.roboswag.core.observables.storable.NonNullStorable

class WidgetInfoRepository(
	val context: Context,
	val userInfoDao: UserInfoDao,
	val newsTimestampStorable: NonNullStorable<String, Long, Long>
) {
	fun getUserInfo(): Single<UserInfoEntity> =
		Single.fromCallable(Callable {
			// When the DAO returns no row, defaultUserInfo is emitted instead, because a Single
			// cannot emit null.
			userInfoDao.getUserInfo() ?: UserInfoDao.defaultUserInfo
		})
			.subscribeOn(Schedulers.io())

	fun checkPin(pin: String): Single<Pair<Boolean, Int>> =
		Single.fromCallable(Callable {
			userInfoDao.checkPin(pin)
		})
			.subscribeOn(Schedulers.io())

	fun setFlag(boolean: Boolean): Completable =
		Completable.fromAction(Action {
			userInfoDao.setFingerprintEnabled(boolean)
		})
			.subscribeOn(Schedulers.io())

	/**
	 * The DAO clear runs first, and only after it completes is the news timestamp reset to 0; if
	 * the clear fails, the reset is skipped.
	 */
	fun clearUserInfo(): Completable =
		Completable.fromAction(ActionAdapter(InfoClearFunction(userInfoDao)))
			.andThen(newsTimestampStorable.set(0L))
			.subscribeOn(Schedulers.io())

	/**
	 * A Kotlin function object handed to ActionAdapter so that clearing the user info can run as a
	 * Completable action.
	 */
	class InfoClearFunction(private val userInfoDao: UserInfoDao) : Function0<Unit> {
		override fun invoke() =
			userInfoDao.clearUserInfo()
	}
}
