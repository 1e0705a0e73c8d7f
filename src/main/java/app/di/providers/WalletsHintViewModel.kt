package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.factories.PushTokenRepository
import app.storage.storable.MainCurrencyStorable
import app.storage.value.MainCurrency
import app.util.ViewUtils
import app.viewmodel.DisposableViewModel
import io.reactivex.Observable

public class WalletsHintViewModel(pushRegistrationController: PushTokenRepository, hideWalletsHintStorable: MainCurrencyStorable<String, Boolean, Boolean>) : DisposableViewModel() {
   public final val hideWalletsHintStorable: MainCurrencyStorable<String, Boolean, Boolean>
   public final val hideWalletsHint: MutableLiveData<Boolean>

   init {
      this.hideWalletsHintStorable = hideWalletsHintStorable;
      this.hideWalletsHint = MutableLiveData();
      val hintObservable: Observable<MainCurrency<Boolean>> = this.hideWalletsHintStorable.observe();
      // A null stored value counts as false, so the hint stays visible until it is hidden
      // explicitly.
      ViewUtils.untilDestroy(this, hintObservable, onNext = { this.hideWalletsHint.value = it.value ?: false }, onComplete = {});
      // Push registration is subscribed for this view model's lifetime; its result is not kept and
      // the repository is not stored.
      ViewUtils.untilDestroy(this, pushRegistrationController.registration);
   }

   public fun setHintShown(isHintShown: Boolean) {
      ViewUtils.untilDestroy(this, this.hideWalletsHintStorable.set(isHintShown));
   }
}
