// Stand-in for RoboSwag's base Application class, which the app's application extends.
package ru.touchin.roboswag.components.navigation

import android.app.Application

open class BaseApplication : Application()
