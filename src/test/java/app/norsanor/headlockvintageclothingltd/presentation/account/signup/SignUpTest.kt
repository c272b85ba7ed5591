/*
 * Tests the sign-up form. A valid submission creates a customer on the server, shows a dialog and
 * returns to sign-in. Invalid input shows each field's message, and an email already in use brings
 * the server's error without adding a second customer. fill replaces every field's text on each
 * call, so one step's values never mix with the last step's.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signup

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The sign-up form is taller than the default 470dp screen. */
@Config(qualifiers = "h800dp")
class SignUpTest : AppTest() {

    @Test
    fun signUpCreatesTheCustomerShowsTheDialogAndReturns() {
        openSignUp()
        fill("Sam", "Taylor", "sam.taylor@example.com", "Secret-42", "Secret-42")
        submit()
        waitFor("User created please login")
        compose.onNodeWithText("OK").performClick()
        // After OK the app is back on the sign-in form, which the forgot-password link marks.
        waitFor("Forgot password?")
        val customer = server.customers.single { it["email"] == "sam.taylor@example.com" }
        assertEquals("Sam" to "Taylor", customer["firstName"] to customer["lastName"])
    }

    @Test
    fun invalidFieldsShowTheirMessagesAndATakenEmailTheServersError() {
        openSignUp()
        submit()
        waitFor("Email cannot be blank")
        compose.onNodeWithText("Passwords need to be at least 8 characters long").assertExists()
        // Both name fields use the same blank message, so exactly two nodes carry it.
        assertEquals(2, compose.onAllNodes(hasText("Name cannot be blank")).fetchSemanticsNodes().size)

        // "Al" is too short, the email has no @ and the passwords hold no digit, so three
        // different messages appear together.
        fill("Al", "Morgan", "alex.morgan", "longpassword", "longpassword")
        submit()
        waitFor("Name is too short")
        compose.onNodeWithText("Please enter a valid email address").assertExists()
        compose.onNodeWithText("Passwords need to contain at least one letter and digit").assertExists()

        // Each field now passes its own check, and only the mismatch between the two passwords
        // remains.
        fill("Alex", "Morgan", StandInServer.CUSTOMER_EMAIL, "Vintage-123", "Vintage-124")
        submit()
        waitFor("Passwords don't match")

        compose.onNodeWithTag("signUp_confirmPasswordField").performTextReplacement("Vintage-123")
        submit()
        // With every local check passing, the request reaches the server, which rejects the email
        // already in use.
        waitFor("Email has already been taken")
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithTag("signUp_firstNameField").assertExists()
        // One customer with that email, as before, shows the rejected sign-up created nothing.
        assertEquals(1, server.customers.count { it["email"] == StandInServer.CUSTOMER_EMAIL })
    }

    private fun openSignUp() {
        openStore()
        compose.onNodeWithContentDescription("Account").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithText("Create an account").performClick()
        waitFor(hasTestTag("signUp_firstNameField"))
    }

    private fun fill(firstName: String, lastName: String, email: String, password: String, confirmPassword: String) {
        compose.onNodeWithTag("signUp_firstNameField").performTextReplacement(firstName)
        compose.onNodeWithTag("signUp_lastNameField").performTextReplacement(lastName)
        compose.onNodeWithTag("signUp_emailField").performTextReplacement(email)
        compose.onNodeWithTag("signUp_passwordField").performTextReplacement(password)
        compose.onNodeWithTag("signUp_confirmPasswordField").performTextReplacement(confirmPassword)
    }

    private fun submit() = compose.onNodeWithTag("signUp_button", useUnmergedTree = true).performClick()
}
