package app.input

import f.z.a.a.d

/**
 * Starts the drawable each time it runs, holding no other state.
 */
class AnimationStarter(private val drawable: d) : Runnable {
    override fun run() = drawable.start()
}
