/*
 * Two rate movement categories, winners and losers, each carrying a title string resource.
 */
package app.payment

import androidx.annotation.StringRes
import com.dalrovel.android.R

enum class RateDynamics2(@StringRes val titleRes: Int) {
    WINNERS(R.string.common_rate_dynamics_winners),
    LOSERS(R.string.common_rate_dynamics_losers)
}
