/*
 * Observes the stored widget preferences into preferences, and each edit copies the current value,
 * changes one setting and saves the copy through the repository. No update method writes
 * preferences directly; only the observation started in init sets it.
 */
package app.di.providers

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import app.viewmodel.DisposableViewModel
import app.widget.WidgetRepository
import com.dalrovel.android.api.Rate
import com.dalrovel.android.api.WidgetInfo
import com.dalrovel.android.api.WidgetPreferences
import com.dalrovel.android.api.WidgetTheme

public class WidgetViewModel(widgetRepository: WidgetRepository) : DisposableViewModel() {
   public final val widgetRepository: WidgetRepository
   public final val preferences: MutableLiveData<Resource<WidgetPreferences>>

   init {
      this.widgetRepository = widgetRepository;
      this.preferences = MutableLiveData();
      dispatchTo(this.widgetRepository.widgetPreferencesStorable.observe(), this.preferences);
   }

   public fun updateWidgetInfo(widgetInfo: WidgetInfo) {
      // Every update method requires preferences to already hold loaded data, and if the value or
      // its data is null, the !! throws.
      val newPreferences: WidgetPreferences = this.preferences.value?.data!!.copy();
      newPreferences.setWidgetInfo(widgetInfo);
      untilDestroy(this.widgetRepository.savePreferences(newPreferences));
   }

   public fun updateRate(rate: Rate) {
      val newRates = ArrayList(this.preferences.value?.data!!.rates);
      // Only the first rate with the same from and to pair gets the new enabled flag, and if none
      // match, the rates are saved unchanged.
      newRates.firstOrNull { it.from == rate.from && it.to == rate.to }?.enabled = rate.enabled;

      val newPreferences: WidgetPreferences = this.preferences.value?.data!!.copy();
      newPreferences.rates = newRates;
      untilDestroy(this.widgetRepository.savePreferences(newPreferences));
   }

   public fun updateTheme(widgetTheme: WidgetTheme) {
      val newPreferences: WidgetPreferences = this.preferences.value?.data!!.copy();
      newPreferences.theme = widgetTheme;
      untilDestroy(this.widgetRepository.savePreferences(newPreferences));
   }

   public fun updateTransparency(transparency: Int) {
      val newPreferences: WidgetPreferences = this.preferences.value?.data!!.copy();
      newPreferences.transparency = transparency;
      untilDestroy(this.widgetRepository.savePreferences(newPreferences));
   }
}
