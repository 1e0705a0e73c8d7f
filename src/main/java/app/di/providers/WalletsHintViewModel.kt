/*
 * Mirrors a stored flag that hides the wallets hint into LiveData and writes changes back to
 * storage. It also subscribes to the push token registration for the view model's lifetime.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.factories.PushTokenRepository
import app.viewmodel.DisposableViewModel
import io.reactivex.Observable
import ru.touchin.roboswag.core.observables.storable.Storable
import ru.touchin.roboswag.core.utils.Optional

public class WalletsHintViewModel(pushRegistrationController: PushTokenRepository, hideWalletsHintStorable: Storable<String, Boolean, Boolean>) : DisposableViewModel() {
   public final val hideWalletsHintStorable: Storable<String, Boolean, Boolean>
   public final val hideWalletsHint: MutableLiveData<Boolean>

   init {
      this.hideWalletsHintStorable = hideWalletsHintStorable;
      this.hideWalletsHint = MutableLiveData();
      val hintObservable: Observable<Optional<Boolean>> = this.hideWalletsHintStorable.observe();
      // A missing stored value is published as false, so the hint counts as not hidden until the
      // flag is set.
      untilDestroy(hintObservable, onNext = { this.hideWalletsHint.value = it.value ?: false }, onComplete = {});
      untilDestroy(pushRegistrationController.registeredPushToken);
   }

   public fun setHintShown(isHintShown: Boolean) {
      untilDestroy(this.hideWalletsHintStorable.set(isHintShown));
   }
}
