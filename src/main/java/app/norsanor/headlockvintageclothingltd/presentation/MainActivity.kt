/*
 * Holds the app's UI behind a Play in-app update check and a client id from MainViewModel.
 * onCreate runs checkForUpdates, which sets isAppUpdateAvailable from the update info task and may
 * start an immediate update flow, whose result updateFlowResultLauncher handles. The splash
 * condition and the content choice both read that flag together with viewModel.clientId. onResume
 * restarts an update that is already in progress, and onStart and onStop report foreground and
 * background changes to the view model.
 */
package app.norsanor.headlockvintageclothingltd.presentation

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.norsanor.headlockvintageclothingltd.presentation.home.SetSwipeRefreshHome
import app.norsanor.headlockvintageclothingltd.presentation.navigation.OnBoardingNavGraph
import app.norsanor.headlockvintageclothingltd.util.collectLatestLifecycleFlow
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val viewModel: MainViewModel by viewModels()

    /**
     * Starts true so the splash holds until the check settles; only a false value lets content be
     * set.
     */
    private val isAppUpdateAvailable = MutableStateFlow(true)
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateInfoTask: Task<AppUpdateInfo>

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A failed or unrecognised result runs the check again and
     * leaves the flag unchanged until that check completes.
     */
    private val updateFlowResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        when (result.resultCode) {
            // Cancelling the immediate update closes the app instead of showing stale content.
            Activity.RESULT_CANCELED -> finish()
            Activity.RESULT_OK -> isAppUpdateAvailable.value = false
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> checkForUpdates()
            else -> checkForUpdates()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; it assigns appUpdateManager, which onResume reads later.
        checkForUpdates()
        val splashScreen = installSplashScreen().apply {
            super.onCreate(savedInstanceState)
        }
        // The splash stays up while the update check is pending or no clientId is known yet.
        splashScreen.setKeepOnScreenCondition {
            isAppUpdateAvailable.value || viewModel.clientId.value == null
        }
        // Content is set only once no update is pending and a clientId has been loaded, and again
        // whenever the clientId changes.
        isAppUpdateAvailable.combine(viewModel.clientId) { isAppUpdateAvailable, clientId ->
            if (!isAppUpdateAvailable) clientId else null
        }.distinctUntilChanged().collectLatestLifecycleFlow(this) { clientId ->
            if (clientId != null) setContent(clientId)
        }
    }

    private fun setContent(clientId: String) {
        setContent {
            // An empty id routes to onboarding and any other id routes home. Null never gets here
            // because the combine maps it away: a false flag with id "" shows onboarding.
            if (clientId.isEmpty()) {
                val context = LocalContext.current
                OnBoardingNavGraph(context = context)
            } else {
                SetSwipeRefreshHome()
            }
        }
    }

    private fun checkForUpdates() {
        // A new manager is created on every call, including the retries from the launcher, and it
        // replaces the previous one.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            // Only immediate updates are launched; an update that allows just the flexible type is
            // skipped here.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(
                    it,
                    updateFlowResultLauncher,
                    AppUpdateOptions.newBuilder(
                        AppUpdateType.IMMEDIATE
                    ).build()
                )
            }
        }
            .addOnCompleteListener {
                try {
                    // it.result throws when the task failed, so the catch clears the flag and the
                    // splash cannot stay up on error.
                    when (it.result.updateAvailability()) {
                        UpdateAvailability.UNKNOWN -> {
                            isAppUpdateAvailable.value = false
                        }
                        UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                            isAppUpdateAvailable.value = false
                        }
                        UpdateAvailability.UPDATE_AVAILABLE -> {
                            // An update that cannot run as immediate yields false, so the app
                            // continues without updating.
                            isAppUpdateAvailable.value = it.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                        }
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                            // Keeps the splash up; onResume restarts this flow.
                            isAppUpdateAvailable.value = true
                        }
                    }
                } catch (e: Exception) {
                    isAppUpdateAvailable.value = false
                }
            }.addOnFailureListener {
                isAppUpdateAvailable.value = false
            }
    }

    override fun onStart() {
        super.onStart()
        // Passes the launching intent's data URI, which may be null.
        viewModel.onAppForeground(intent.data)
    }

    override fun onResume() {
        super.onResume()
        // Relies on checkForUpdates having assigned appUpdateManager in onCreate.
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    it,
                    updateFlowResultLauncher,
                    AppUpdateOptions.newBuilder(
                        AppUpdateType.IMMEDIATE
                    ).build()
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart so the view model sees each foreground period end.
        viewModel.onAppBackground()
    }
}
