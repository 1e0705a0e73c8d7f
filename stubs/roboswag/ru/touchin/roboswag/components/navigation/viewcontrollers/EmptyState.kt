// Stand-in for RoboSwag's EmptyState: the state of a ViewController that needs none.
package ru.touchin.roboswag.components.navigation.viewcontrollers

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
object EmptyState : Parcelable
