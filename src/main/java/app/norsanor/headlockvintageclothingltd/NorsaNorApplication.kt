package app.norsanor.headlockvintageclothingltd

import app.norsanor.domain.repository.OneSignalManager
import dagger.hilt.android.HiltAndroidApp
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject

@HiltAndroidApp
class NorsaNorApplication : Hilt_NorsaNorApplication() {

    @Inject
    lateinit var oneSignalManager: OneSignalManager

    override fun onCreate() {
        // Recorded before super.onCreate so the measured start also covers Hilt's setup inside
        // that call.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        // oneSignalManager is injected during super.onCreate, so it must not be used before that
        // call.
        oneSignalManager.initialise(this)
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
