/*
 * Keeps toasts from piling up: each new message first cancels the toast held in the shared
 * singleton field, then shows and stores its own.
 */
package app.norsanor.common.utils

import android.content.Context
import android.widget.Toast

object ToastManager {

    private var toast: Toast? = null

    fun showToast(context: Context,message: String, duration: Int = Toast.LENGTH_SHORT) {
        cancelToast()
        toast = Toast.makeText(context, message, duration)
        toast?.show()
    }

    private fun cancelToast() {
        toast?.cancel()
    }

}
