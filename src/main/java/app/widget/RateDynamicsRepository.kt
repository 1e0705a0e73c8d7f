/*
 * Holds the RateDynamicsApi handle and declares no methods of its own.
 */
package app.widget

import app.api.RateDynamicsApi

class RateDynamicsRepository(val rateDynamicsApi: RateDynamicsApi)
