/*
 * Route strings for the onboarding graph, one carrying an optional clientId.
 */
package app.norsanor.headlockvintageclothingltd.presentation.navigation

object OnBoardingDestinations {
    const val SCAN_ROUTE = "scan_qr?clientId={clientId}"

    const val CAMERA_ROUTE = "camera"
}
