/*
 * Lists payment templates and works in one of two modes, chosen by whether the hosting fragment
 * has a target fragment. Without a target, tapping a template opens TemplateViewController on it,
 * and the floating button starts a new CRYPTO template. With a target, the tapped template is
 * written into the target's SendViewModel and the screen navigates back. Observing
 * viewModel.templates switches loadingView between loading, error, empty and content. Retry
 * repeats the initial loadTemplates call with the same filter, taken from the target's transaction
 * state.
 */
package com.dalrovel.android.ui.templates

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentConfiguration
import app.model.TemplateWithConfiguration
import app.address.adapter.AssetListAdapter
import app.di.config.SendViewModel
import app.lookup.payment.TemplateState
import app.lookup.payment.TemplatesViewModel
import com.dalrovel.android.R
import com.dalrovel.android.activities.MainActivity
import com.dalrovel.android.ui.view.EmptyView
import com.dalrovel.android.ui.view.LoadingContentView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.util.setOnClickAction
import app.data.Resource
import app.viewmodel.LifecycleViewModelProviders
import ru.touchin.roboswag.components.navigation.viewcontrollers.EmptyState
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController

class TemplatesViewController(creationContext: ViewController.CreationContext) : ViewController<MainActivity, EmptyState>(creationContext, R.layout.view_controller_templates) {

    val loadingView: LoadingContentView = findViewById(R.id.view_controller_templates_loading_view)
    val recyclerView: RecyclerView = findViewById(R.id.view_controller_templates_empty_view_recycler_view)
    val emptyView: EmptyView = findViewById(R.id.view_controller_templates_empty_view)
    val floatingButton: FloatingActionButton = findViewById(R.id.view_controller_templates_floating_button)
    val viewModel: TemplatesViewModel = LifecycleViewModelProviders.of(this, LifecycleViewModelProviders.factory(this)).get(TemplatesViewModel::class.java)
    /**
     * Present only when getFragment().targetFragment is non-null. The picked template is written into this
     * SendViewModel instead of being opened.
     */
    val targetViewModel: SendViewModel? = getFragment().targetFragment?.let {
        LifecycleViewModelProviders.of(it, LifecycleViewModelProviders.factory(it)).get(SendViewModel::class.java)
    }
    /**
     * True exactly when targetViewModel is null, because both come from the same targetFragment
     * check; it decides whether the floating button shows after a successful load.
     */
    val isTemplateCreationScreen = getFragment().targetFragment == null

    val adapter = AssetListAdapter().apply {
        onItemClick = { model, _ ->
            if (targetViewModel != null) {
                // The choice is stored in the target's shared SendViewModel before this screen is
                // popped, instead of being passed through navigation.
                targetViewModel.template.value = model.template
                getActivity().screenNavigation.navigateBack()
            } else {
                // Passing the existing template together with its resolved configuration opens it
                // for editing, while the floating button below passes a null template.
                getActivity().screenNavigation.navigate(TemplateViewController::class.java, TemplateState(model.configuration, model.template))
            }
            Unit
        }
    }

    init {
        // Read once at creation, so later changes to transactionState do not reach the retry
        // listener. In creation mode both loadTemplates arguments are null.
        val favoriteRate = targetViewModel?.transactionState?.value
        initToolbar()

        floatingButton.setOnClickAction {
            getActivity().screenNavigation.navigate(TemplateViewController::class.java, TemplateState(PaymentConfiguration.CRYPTO, null))
        }

        // Only creation mode replaces the empty view's description; picking mode keeps the text
        // the layout gives it.
        if (targetViewModel == null) {
            emptyView.setDescriptionText(R.string.common_edit_template_empty_description)
        }

        loadingView.setEmptyView(emptyView)

        loadingView.setErrorButtonOnclickListener {
            viewModel.loadTemplates(favoriteRate?.configuration?.configurationType, favoriteRate?.fees?.map { it.wallet })
        }

        recyclerView.adapter = adapter

        viewModel.loadTemplates(favoriteRate?.configuration?.configurationType, favoriteRate?.fees?.map { it.wallet })
        viewModel.templates.observe(this, Observer { resource ->
            when (resource) {
                is Resource.ResourceError -> loadingView.showError(resource.error)
                is Resource.ResourceLoading -> loadingView.showLoading()
                is Resource.ResourceSuccess -> {
                    // In the non-empty branch, every template's category must equal the
                    // configurationType of some PaymentConfiguration, otherwise the !! lookup
                    // below throws.
                    when {
                        // An empty result shows the empty view without calling setItems, so the
                        // adapter keeps any items from an earlier success.
                        resource.data.isEmpty() -> loadingView.showEmpty()
                        else -> {
                            // find configuration (asset type) for each template to open right screen on click after that
                            adapter.setItems(resource.data.map { template ->
                                val configuration = PaymentConfiguration.values().firstOrNull { it.configurationType == template.category }!!
                                TemplateWithConfiguration(configuration, template)
                            })
                            loadingView.showContent()
                        }
                    }

                    // Set only on success, so during loading or error the button keeps whatever
                    // visibility it last had.
                    floatingButton.visibility = if (isTemplateCreationScreen) View.VISIBLE else View.GONE
                }
            }
        })
    }

    /**
     * Hands this screen's AppBarLayout and the templates title to the activity's shared
     * appBarController.
     */
    private fun initToolbar() = getActivity().appBarController.setup(
            appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout),
            title = getString(R.string.common_templates_title)
    )
}
