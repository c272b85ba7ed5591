/*
 * Tests the classic email-and-password sign-in: signing in and out, field checks, a rejected
 * password and forgot password. openSignIn waits for the forgot-password link before returning, so
 * later taps find the form. Results are checked in the UI and in the token the data store holds.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.standin.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config

class SignInTest : AppTest() {

    /** The account menu's last row lies under the tab bar on the default 470dp screen. */
    @Test
    @Config(qualifiers = "h640dp")
    fun classicSignInShowsTheCustomersNameAndSignOutAfterConfirmClearsTheToken() {
        openSignIn()
        signIn(StandInServer.CUSTOMER_EMAIL, StandInServer.CUSTOMER_PASSWORD)
        waitFor("Alex Morgan")
        // The token's first part must be non-empty, and comparing with true also fails when no
        // token is stored.
        assertEquals(true, runBlocking { dataStore().getToken().first() }?.first?.isNotEmpty())

        compose.onNodeWithTag("account_signOutButton").performClick()
        waitFor("Are you sure you want to sign out?")
        compose.onNodeWithText("OK").performClick()
        waitFor("Come join us")
        // After the confirm dialog, the token flow's first value is null, so sign-out removes the
        // token rather than blanking it.
        assertNull(runBlocking { dataStore().getToken().first() })
    }

    @Test
    fun emptyOrInvalidFieldsShowTheirMessagesAndAWrongPasswordTheErrorDialog() {
        openSignIn()
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        // Each step clears one fault, so the messages come in the form's order of checks: blank
        // email, malformed email, blank password, then the server's answer.
        waitFor("Email cannot be blank")

        compose.onNodeWithTag("signIn_emailField").performTextInput("alex.morgan")
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        waitFor("Please enter a valid email address")

        compose.onNodeWithTag("signIn_emailField").performTextReplacement(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        waitFor("Password cannot be blank")

        compose.onNodeWithTag("signIn_passwordField").performTextInput("wrong-password")
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
        // The wrong password gets past the local checks to the server, whose error shows while the
        // form stays and no token is saved.
        waitFor("Unidentified customer")
        compose.onNodeWithText("Log in").assertExists()
        assertNull(runBlocking { dataStore().getToken().first() })
    }

    @Test
    fun forgotPasswordSendsTheEmailAndShowsTheServicesAnswer() {
        openSignIn()
        compose.onNodeWithTag("signIn_emailField").performTextInput(StandInServer.CUSTOMER_EMAIL)
        compose.onNodeWithText("Forgot password?").performClick()
        waitFor("We've sent you an email with a link to update your password.")
        compose.onNodeWithText("Reset password").assertExists()
    }

    @Test
    fun forgotPasswordChecksTheEmailAndAServerErrorShowsTheErrorDialog() {
        openSignIn()
        // The email is checked locally before any request. An address the server rejects then
        // brings the generic error dialog.
        compose.onNodeWithText("Forgot password?").performClick()
        waitFor("Email cannot be blank")
        compose.onNodeWithTag("signIn_emailField").performTextInput("nobody@example.com")
        compose.onNodeWithText("Forgot password?").performClick()
        waitFor("An unexpected error occurred. Please try again.")
    }

    private fun openSignIn() {
        openStore()
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        // The forgot-password link marks the sign-in form as shown.
        waitFor("Forgot password?")
    }

    private fun signIn(email: String, password: String) {
        compose.onNodeWithTag("signIn_emailField").performTextInput(email)
        compose.onNodeWithTag("signIn_passwordField").performTextInput(password)
        compose.onNodeWithTag("signIn_button", useUnmergedTree = true).performClick()
    }

    private fun dataStore(): DataStoreManager = graph("provideDataStoreManagerProvider")
}
