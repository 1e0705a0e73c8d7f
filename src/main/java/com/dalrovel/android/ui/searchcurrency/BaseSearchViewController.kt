/*
 * Provides the shared search screen: a toolbar with a search field and clear button, a list with
 * side padding, and an empty view with the "nothing found" texts. Each edit to the field is
 * lowercased and passed to the subclass's onTextChangedEvent, which starts the actual search.
 * Subclasses set the list adapter, observe their results and toggle recyclerView and emptyView
 * themselves. A progress dialog is opened during construction, and subclasses close it when a
 * result or error arrives.
 */
package com.dalrovel.android.ui.searchcurrency

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.state.SearchState
import app.ui.base.BaseActivity
import com.dalrovel.android.R
import com.dalrovel.android.ui.view.EmptyView
import com.google.android.material.appbar.AppBarLayout
import ru.touchin.roboswag.components.navigation.viewcontrollers.ViewController
import ru.touchin.roboswag.components.views.TypefacedEditText
import app.util.setOnClickAction
import app.util.showKeyboard

abstract class BaseSearchViewController(creationContext: ViewController.CreationContext) :
    ViewController<BaseActivity, SearchState>(
        creationContext,
        R.layout.view_controller_recycled_with_empty_view
    ) {

    /**
     * These two views are public so subclasses can attach their adapter and switch visibility
     * between the list and the empty view.
     */
    val recyclerView: RecyclerView = findViewById(R.id.view_controller_recycler_view)
    val emptyView: EmptyView = findViewById(R.id.view_controller_empty_view)
    private val searchEditText: TypefacedEditText

    init {
        // Closed by the subclass observers when a result or error arrives, not here.
        activity.showProgressDialog()
        initToolbar()

        val clearButton: View = view.findViewById(R.id.view_search_currency_toolbar_clear_button)
        searchEditText = view.findViewById(R.id.view_search_currency_toolbar_edit_text)

        clearButton.setOnClickAction {
            // Hides the button at once, so it does not depend on the text listener running for the
            // cleared text.
            clearButton.visibility = View.INVISIBLE
            searchEditText.setText("")
        }

        searchEditText.setOnTextChangedListener {
            // GONE for empty text, so the button takes no space.
            clearButton.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            // The subclass always receives lowercase text, including an empty string after
            // clearing.
            onTextChangedEvent(it.toString().lowercase())
        }

        emptyView.setImageResource(R.drawable.common_search_currency_empty_view_icon_normal)
        emptyView.setTitleText(R.string.common_currency_nothing_found_title)
        emptyView.setDescriptionText(R.string.common_currency_nothing_found_subtitle)

        // With clipping off, items can draw into the horizontal padding area while scrolling.
        recyclerView.clipToPadding = false
        // Display metrics may still be empty at this point, so they are read again a few times.
        val padding :Int = run {
            var metrics = activity.resources.displayMetrics
            // Checks at most five times, waiting 500 ms between checks, so this waits up to 2.5 s;
            // an interrupt stops the waiting and uses whatever metrics it has.
            for(i in 1..5) {
                if(metrics.heightPixels > 0 && metrics.widthPixels > 0) break
                try {
                    Thread.sleep(500)
                } catch(e : InterruptedException) {
                    break
                }
                metrics = activity.resources.displayMetrics
            }
            // Converts 16 dp to pixels, for example 32 at density 2.0, and toInt then truncates
            // fractional results.
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
        }.toInt()
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    private fun initToolbar() {
        activity.appBarController.setup(
            appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout),
            showBackButton = true,
            toolbarColor = -1,
            navigationIconColor = getColor(R.color.global_text_color_grey),
            menuRes = R.layout.view_search_currency_toolbar
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the keyboard opens again when the screen returns to the
        // foreground.
        searchEditText.showKeyboard()
    }

    abstract fun onTextChangedEvent(currencyCode: String)

}
