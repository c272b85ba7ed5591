/*
 * Drives the first screens a user meets, through MainActivity under Robolectric: the welcome
 * screen with no link, a store link that connects the StandInServer's demo store, a link to an
 * unknown store, and the camera permission flow into the scan screen. Each test launches through
 * AppTest's start or openStore and then waits on texts in the Compose tree, so its checks only run
 * once the screen has been composed.
 */
package app.norsanor.headlockvintageclothingltd

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun firstStartShowsTheWelcomeScreen() {
        // With no link the activity opens as a launcher opens it, so no store is connected yet.
        start()
        waitFor("Welcome")
        compose.onNodeWithText("Please scan qr code").assertExists()
    }

    @Test
    fun theStoreLinkConnectsTheDemoStoreAndShowsItsHomePage() {
        openStore()
        // performScrollToNode fails when no matching node can be reached in HomePageList, so this
        // line is itself the check that the home page's content loaded.
        compose.onNodeWithTag("HomePageList").performScrollToNode(hasText("The jacket edit"))
        compose.onNodeWithContentDescription("Shop").assertExists()
    }

    @Test
    fun anUnknownStoreShowsTheError() {
        // The server doesn't know this client id, so connecting fails and the generic error text
        // is the only result.
        start("headlockvintageclothingltd://open?store=no-such-store")
        waitFor("An unexpected error occurred. Please try again.")
    }

    /**
     * The camera icon asks for the camera; granted, the scan screen opens and stays (this host has
     * no camera to bind), and its back arrow returns. ML Kit's init provider is started here as a
     * device starts it from the manifest.
     */
    @Test
    fun theCameraIconOpensTheScanScreenOnceThePermissionIsGranted() {
        Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        val scenario = start()
        waitFor("Please scan qr code")
        compose.onNodeWithContentDescription("camera icon").performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // The camera icon's request is read back from the shadow activity; its requestCode is
            // passed back below so the activity can match the result to its request.
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            // The permission is granted on the application first, so any later permission check
            // agrees with the granted result delivered on the next line.
            shadowOf(ApplicationProvider.getApplicationContext<NorsaNorApplication>()).grantPermissions(Manifest.permission.CAMERA)
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // The welcome text disappearing is the sign that the scan screen has replaced it.
        waitUntil { compose.onAllNodesWithText("Please scan qr code").fetchSemanticsNodes().isEmpty() }
        // waitForIdle settles only Compose and the main looper, so this wall-clock pause gives
        // work on other threads time to run before the tree is read.
        Thread.sleep(2_000)
        compose.waitForIdle()
        // onNode fails unless exactly one node matches, so the scan screen must have a single
        // clickable node, its back arrow.
        compose.onNode(hasClickAction()).performClick()
        waitFor("Please scan qr code")
    }
}
