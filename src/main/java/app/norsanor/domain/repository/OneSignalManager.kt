package app.norsanor.domain.repository

import android.content.Context

interface OneSignalManager {
    fun initialise(context: Context)

    /**
     * The push id of this device, or null before it is registered.
     */
    fun getPlayerId(): String?
}
