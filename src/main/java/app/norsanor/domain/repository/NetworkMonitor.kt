/*
 * Emits whether the device currently has a network connection.
 */
package app.norsanor.domain.repository

import kotlinx.coroutines.flow.Flow

interface NetworkMonitor {
    fun isOnline(): Flow<Boolean>
}
