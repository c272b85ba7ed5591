/*
 * Gates the QR scanner on the camera permission, using the Accompanist permission state, whose
 * status drives recomposition. A LaunchedEffect asks for the permission once on entry. The body
 * shows either QrScanScreen, with back handled by navController.navigateUp, or a centred
 * explanation with a button to the system page for this app.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome.qr_scan

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel
import app.norsanor.resources.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Shows the QR scanner once the camera may be used. The permission is asked for on entry; while it
 * is denied, a button leads to the app's settings instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestCameraPermission(
    viewModel: WelcomeViewModel,
    navController: NavHostController,
) {
    val context = LocalContext.current
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Keyed on the remembered state object, so the request runs on entry and not on each
    // recomposition; a refusal is not asked about again here.
    LaunchedEffect(cameraPermissionState) {
        if (!cameraPermissionState.status.isGranted) cameraPermissionState.launchPermissionRequest()
    }

    // The branch is chosen from the current status, so the scanner replaces the explanation as
    // soon as the status reports a grant.
    if (cameraPermissionState.status.isGranted) {
        QrScanScreen(viewModel = viewModel, navigateUp = { navController.navigateUp() })
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.need_camera_permission))
            // The settings intent names this app's package, so it opens this app's own details
            // page, where the camera can be allowed.
            Button(
                onClick = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null),
                        )
                    )
                },
                content = `ComposableSingletons$RequestPermissionKt`.`lambda-1`,
            )
        }
    }
}
