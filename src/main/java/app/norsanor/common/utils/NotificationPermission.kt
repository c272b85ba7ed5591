/*
 * Composable that reports through permissionGranted whether the app may post notifications. Below
 * Android 13 it reports true at once. Otherwise it watches the POST_NOTIFICATIONS status, and each
 * time that status changes it reports true if granted. If not granted, it either shows a snackbar
 * leading to the app settings screen or launches the system request, and then reports false. The
 * request result is not read; a later grant reaches the caller only when the observed status
 * changes.
 */
package app.norsanor.common.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat.startActivity
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import app.norsanor.resources.R
import kotlinx.coroutines.launch

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestNotificationPermission(
    snackBarHostState: SnackbarHostState,
    permissionGranted: (Boolean) -> Unit
){
    val context = LocalContext.current

    // Before API 33 this is not a runtime permission. The early return comes before any remember
    // call, and the SDK level never changes while running, so the composition's call order stays
    // stable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
        permissionGranted(true)
        return
    }

    val scope = rememberCoroutineScope()

    val notificationPermissionState =
        rememberPermissionState(
            Manifest.permission.POST_NOTIFICATIONS,
        )

    // The result callback is empty on purpose. The outcome is seen only through
    // notificationPermissionState.status, which restarts the effect below.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { },
    )

    // Keyed on status, so it reruns whenever the status changes. Each run calls permissionGranted
    // exactly once.
    LaunchedEffect(notificationPermissionState.status) {
        if(notificationPermissionState.status == PermissionStatus.Granted){
            permissionGranted(true)
            return@LaunchedEffect
        }
        // When a rationale is due, the user has already declined. Instead of requesting again, it
        // offers a shortcut to settings.
        if(notificationPermissionState.status.shouldShowRationale){
            scope.launch {
                val snackBarResult = snackBarHostState
                    .showSnackbar(
                        message = context.getString(R.string.info_grant_notification_permission),
                        actionLabel = context.getString(R.string.button_go_to_settings),
                        withDismissAction = false,
                        duration = SnackbarDuration.Short,
                    )
                // Only tapping the action opens this app's details page. A timeout or dismissal
                // does nothing.
                if (snackBarResult == SnackbarResult.ActionPerformed){
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    )
                    startActivity(context, intent, null)
                }
            }
        }else{
            // request permission
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Reached right after the snackbar or request is started, without waiting for it, so false
        // is reported while the user may still grant.
        permissionGranted(false)
    }
}
