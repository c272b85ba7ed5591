package app.norsanor.headlockvintageclothingltd

import androidx.work.Configuration
import app.norsanor.domain.repository.OneSignalManager
import dagger.hilt.android.HiltAndroidApp
import io.sentry.android.core.performance.AppStartMetrics
import javax.inject.Inject

@HiltAndroidApp
class NorsaNorApplication : Hilt_NorsaNorApplication(), Configuration.Provider {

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

    /**
     * WorkManager's default set-up, for a host that starts WorkManager on first use rather than
     * through the manifest's initializer (Robolectric runs no content provider at start).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
