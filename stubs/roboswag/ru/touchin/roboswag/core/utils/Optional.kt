// Stand-in for RoboSwag's Optional: holds a value that may be null, for Rx streams that can't carry null.
package ru.touchin.roboswag.core.utils

data class Optional<T>(val value: T?)
