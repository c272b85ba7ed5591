/*
 * Drives the account's My details screen under Robolectric against StandInServer: saving edited
 * names, the validation messages and the unsaved-changes prompt on back, and deleting the account.
 * Each test reaches the form through openMyDetails, which connects the store, signs the demo
 * customer in and waits for the customer's email. After the UI reports the outcome, the test
 * checks the server's customers list, so each result is confirmed on the server and not only on
 * screen.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.norsanor.headlockvintageclothingltd.AppTest
import app.norsanor.headlockvintageclothingltd.presentation.MainActivity
import app.norsanor.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The details form and the account menu are taller than the default 470dp screen. */
@Config(qualifiers = "h800dp")
class MyDetailsTest : AppTest() {

    @Test
    fun editedNamesAreSavedToTheCustomer() {
        openMyDetails()
        // performTextReplacement replaces the prefilled name instead of appending to it.
        compose.onNodeWithTag("account_myDetails_firstNameField").performTextReplacement("Alexandra")
        compose.onNodeWithTag("account_myDetails_lastNameField").performTextReplacement("Morgan-Lee")
        compose.onNodeWithText("Update details").performClick()
        waitFor("Successfully updated details")
        // The server's record, not just the success message, must hold both new names.
        val customer = server.customers.single { it["id"] == StandInServer.CUSTOMER_ID }
        assertEquals("Alexandra" to "Morgan-Lee", customer["firstName"] to customer["lastName"])
    }

    @Test
    fun invalidNamesShowTheirMessagesAndUnsavedChangesPromptOnBack() {
        val app = openMyDetails()
        // A blank first name and a two-letter last name each set off one of the two messages
        // checked below.
        compose.onNodeWithTag("account_myDetails_firstNameField").performTextReplacement("")
        compose.onNodeWithTag("account_myDetails_lastNameField").performTextReplacement("Mo")
        compose.onNodeWithText("Update details").performClick()
        waitFor("Name cannot be blank")
        compose.onNodeWithText("Name is too short").assertExists()

        // Back goes through the dispatcher, so the screen's own back handling can prompt about the
        // unsaved edits.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Unsaved changes title")
        // Delete in this prompt discards the edits and leaves for the account screen, which shows
        // the customer's name.
        compose.onNodeWithText("Delete").performClick()
        waitFor("Alex Morgan")
        // The discarded edit never reached the server: the first name is still "Alex".
        assertEquals("Alex", server.customers.single { it["id"] == StandInServer.CUSTOMER_ID }["firstName"])
    }

    @Test
    fun deleteAccountRemovesTheCustomerAndSignsOut() {
        openMyDetails()
        compose.onNodeWithText("Delete my account").performClick()
        waitFor("Are you sure you want to delete your account?")
        compose.onNodeWithText("Delete").performClick()
        // "Come join us" is shown once the customer is signed out.
        waitFor("Come join us")
        assertTrue(server.customers.none { it["id"] == StandInServer.CUSTOMER_ID })
    }

    /**
     * Returns openStore's scenario, so tests can send back presses to the activity.
     */
    private fun openMyDetails(): ActivityScenario<MainActivity> = openStore().also {
        signIn()
        compose.onNodeWithText("My details").performClick()
        waitFor(StandInServer.CUSTOMER_EMAIL)
    }
}
