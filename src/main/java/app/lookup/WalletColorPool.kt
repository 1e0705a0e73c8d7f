/*
 * Gives list positions a color resource from a fixed pool of twenty, cycling so every position
 * maps to some color.
 */
package app.lookup

import com.dalrovel.android.R

object WalletColorPool {

    val colorPool = intArrayOf(
            R.color.common_color_pool_1,
            R.color.common_color_pool_2,
            R.color.common_color_pool_3,
            R.color.common_color_pool_4,
            R.color.common_color_pool_5,
            R.color.common_color_pool_6,
            R.color.common_color_pool_7,
            R.color.common_color_pool_8,
            R.color.common_color_pool_9,
            R.color.common_color_pool_10,
            R.color.common_color_pool_11,
            R.color.common_color_pool_12,
            R.color.common_color_pool_13,
            R.color.common_color_pool_14,
            R.color.common_color_pool_15,
            R.color.common_color_pool_16,
            R.color.common_color_pool_17,
            R.color.common_color_pool_18,
            R.color.common_color_pool_19,
            R.color.common_color_pool_20
    )

    /**
     * abs makes negatives share colors with positives: 23 gives index 3 (pool_4), and -5 gives
     * index 5 (pool_6).
     */
    fun pickColor(position: Int) = colorPool[Math.abs(position) % colorPool.size]
}
