package app.database.dao

/**
 * Empty marker interface.
 */
interface SyncMarker
