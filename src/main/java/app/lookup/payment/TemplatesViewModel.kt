/*
 * Fetches templates for a configuration type, optionally narrows them to a set of wallets, and
 * publishes the result into templates through dispatchTo. Callers observe templates for the
 * Resource-wrapped list.
 */
package app.lookup.payment

import androidx.lifecycle.MutableLiveData
import app.viewmodel.DisposableViewModel
import app.data.Resource
import app.widget.TemplatesRepository
import com.dalrovel.android.api.ConfigurationType
import com.dalrovel.android.api.GetTemplatesResponse
import com.dalrovel.android.api.Template
import io.reactivex.functions.Function

class TemplatesViewModel(val templatesInteractor: TemplatesRepository) : DisposableViewModel() {
    val templates = MutableLiveData<Resource<List<Template>>>()

    fun loadTemplates(configurationType: ConfigurationType?, wallets: List<String>?) {
        val templatesApi = templatesInteractor.templatesApi.getTemplates(configurationType)
        // Filtering happens inside the stream's map step, before anything reaches templates.
        val mapTo = templatesApi.map(TemplateNameFilter(wallets))
        mapTo.dispatchTo(templates)
    }

    // Keeps only the templates of the given wallets; a null list keeps all of them
    class TemplateNameFilter(private val list: List<String>?) : Function<GetTemplatesResponse, List<Template>> {
        override fun apply(t: GetTemplatesResponse): List<Template> {
            val allTemplates = t.templates
            // Matching is exact membership of each template's wallet value. An empty list keeps no
            // templates, while a null list keeps all of them.
            if (list != null) return allTemplates.filter { list.contains(it.wallet) }
            return allTemplates
        }

    }
}
