/*
 * Builds the onboarding navigation graph with a scan destination, also reachable by two deep link
 * forms, and a camera destination. A clientId from the route or a deep link is handed once per
 * distinct non-empty value to the WelcomeViewModel. The welcome screen's callback then moves to
 * the camera route. Both destinations share the one view model passed in.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import app.norsanor.headlockvintageclothingltd.presentation.navigation.OnBoardingDestinations.CAMERA_ROUTE
import app.norsanor.headlockvintageclothingltd.presentation.navigation.OnBoardingDestinations.SCAN_ROUTE
import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeScreen
import app.norsanor.headlockvintageclothingltd.presentation.welcome.WelcomeViewModel
import app.norsanor.headlockvintageclothingltd.presentation.welcome.qr_scan.RequestCameraPermission
import app.norsanor.resources.R

@Composable
fun OnBoardingNavGraph(
    context: Context,
    startDestination: String = SCAN_ROUTE,
    navController: NavHostController = rememberNavController(),
    viewModel: WelcomeViewModel = hiltViewModel(),
) {
    NavHost(
        navController,
        startDestination = startDestination
    ) {
        composable(
            route = SCAN_ROUTE,
            deepLinks = listOf(
                navDeepLink {
                    // Both patterns fill the same {clientId} placeholder, so either link form
                    // opens this destination with the id as its argument. The scheme comes from a
                    // string resource.
                    uriPattern = context.getString(R.string.client_deeplink_scheme) + "://open?content_type=store&item_id={clientId}"
                },
                navDeepLink {
                    uriPattern = context.getString(R.string.client_deeplink_scheme) + "://open?store={clientId}"
                }
            )
        ) { backStackEntry ->

            backStackEntry.arguments?.getString("clientId")?.let { clientId ->
                LaunchedEffect(clientId) {
                    // Keying on clientId keeps recompositions from repeating the call; only a new
                    // id restarts it, and an empty id is ignored.
                    if (clientId.isNotEmpty()) viewModel.saveClientIdAndLaunchStore(clientId)
                }
            }

            // Screen content
            WelcomeScreen(viewModel, { navController.navigate(CAMERA_ROUTE) })
        }

        // Gets the same view model and controller as the scan route.
        composable(CAMERA_ROUTE) {
            RequestCameraPermission(viewModel, navController)
        }
    }
}
