/*
 * Starts the OneSignal SDK with the context, sets the client app id from resources and registers
 * the injected click handler; getPlayerId returns the device's OneSignal user id, or null without
 * device state.
 */
package app.norsanor.headlockvintageclothingltd.onesignal

import android.content.Context

import app.norsanor.domain.repository.OneSignalManager
import app.norsanor.headlockvintageclothingltd.R

import com.onesignal.OneSignal

import javax.inject.Inject

class OneSignalManagerImpl @Inject constructor(
    private val notificationClickHandler: NotificationClickHandler,
) : OneSignalManager {
    override fun initialise(context: Context) {
        OneSignal.initWithContext(context)
        OneSignal.setAppId(context.getString(R.string.client_one_signal_id))
        OneSignal.setNotificationOpenedHandler(notificationClickHandler)
    }

    override fun getPlayerId(): String? {
        return OneSignal.getDeviceState()?.userId
    }

}
