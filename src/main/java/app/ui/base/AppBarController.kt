/*
 * Configures an activity's toolbar inside a given AppBarLayout by making it the support action bar
 * and applying the title, colors, optional back navigation, overflow icon and an extra inflated
 * layout. setup is the only place that assigns toolbar, so it must run before anything reads that
 * field. InsetsPaddingListener handles the window insets. Depending on makeFullscreen, the content
 * is either laid out behind the status bar or the status bar is colored.
 */
package app.ui.base

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dalrovel.android.R
import com.google.android.material.appbar.AppBarLayout

class AppBarController(val activity: AppCompatActivity) {
    
    /**
     * Assigned only in setup; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    /**
     * Theme colors are resolved once, at construction, and serve as the defaults for setup.
     */
    @ColorInt
    private val statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
    @ColorInt
    private val toolbarColor = ContextCompat.getColor(activity, R.color.colorPrimary)
    
    fun setup(
        appBarLayout: AppBarLayout,
        title: String = defaultTitle,
        makeFullscreen: Boolean = true,
        showBackButton: Boolean = false,
        @ColorInt titleTextColor: Int = defaultTextColor,
        @ColorInt statusBarColor: Int = this.statusBarColor,
        @ColorInt toolbarColor: Int = this.toolbarColor,
        @ColorInt navigationIconColor: Int = defaultTextColor,
        @LayoutRes menuRes: Int = menuResId,
        @DrawableRes overflowIconRes: Int = overflowIconResId) {

        toolbar = appBarLayout.findViewById(R.id.toolbar)
        // The toolbar becomes the action bar before the title is set, so activity.title is shown
        // on it.
        activity.setSupportActionBar(toolbar)
        activity.title = title

        toolbar.setTitleTextColor(titleTextColor)
        toolbar.setBackgroundColor(toolbarColor)

        // Pads the app bar by the top system inset so the toolbar stays below the status bar when
        // content is drawn behind it.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, InsetsPaddingListener)

        // Lays the content out behind the status bar in case of fullscreen, colors the status bar otherwise
        if (makeFullscreen)
            applyFullscreenLayout() else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.window.statusBarColor = statusBarColor
        if (showBackButton) {
            toolbar.setNavigationIcon(R.drawable.global_arrow_back_icon_normal)
            toolbar.navigationIcon?.setColorFilter(navigationIconColor, PorterDuff.Mode.SRC_ATOP)
            toolbar.setNavigationOnClickListener(BackClickListener(this))
        }

        // The -1 defaults in the companion mean "not passed", so an icon or layout is applied only
        // when the caller gives a real resource id.
        if (overflowIconRes != overflowIconResId)
            toolbar.overflowIcon = ContextCompat.getDrawable(activity, overflowIconRes)

        // Inflates an activity-specific layout into the toolbar
        if (menuRes != menuResId)
            LayoutInflater.from(activity).inflate(menuRes, toolbar)
    }

    fun applyFullscreenLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    companion object {
        private val defaultTitle = ""
        private val menuResId = -1
        private val overflowIconResId = -1
        private val defaultTextColor = Color.WHITE
    }

}
