// Stand-in for RoboSwag's back press listener of BaseActivity.
package ru.touchin.roboswag.components.navigation.activities

interface OnBackPressedListener {
    /** Returns true when it has handled the press, which then goes no further. */
    fun onBackPressed(): Boolean
}
