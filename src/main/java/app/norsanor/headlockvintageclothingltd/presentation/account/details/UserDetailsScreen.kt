/*
 * Renders the account details form, backed by UserViewModel, whose state flow is collected once in
 * UserDetailsScreen and passed down to UserDetails. Edits to the fields go back to the view model
 * as UserUpdateEvent values, so the form never holds its own copy of the text. System back and the
 * app bar's back arrow both ask hasUnsavedChanges() and either leave at once or raise a
 * confirmation dialog first. Deleting the account runs through a local dialog flag, then the
 * Delete event, then the view model's accountDeleted flag, which a LaunchedEffect turns into
 * navigateUp().
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomTextField
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.ButtonStyle
import app.norsanor.resources.R

@Composable
fun UserDetailsScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: UserViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // updates emitted while the screen is in the background are picked up on return.
    val userState by model.state.collectAsStateWithLifecycle()
    // A plain remember, not rememberSaveable, so an open unsaved-changes dialog does not survive a
    // configuration change.
    var showBackDialog by remember { mutableStateOf(false) }

    // BackHandler intercepts system back only while this composable is in composition; it applies
    // the same check as the app bar arrow so both exits behave alike.
    BackHandler {
        if (model.hasUnsavedChanges()) {
            showBackDialog = true
        } else {
            navigateUp()
        }
    }

    // Confirming navigates up without sending Submit, so the pending edits are dropped; dismissing
    // only hides the dialog and keeps the user on the form.
    if (showBackDialog) {
        ConfirmAlertDialog(
            show = showBackDialog,
            onDismissRequest = { showBackDialog = false },
            onConfirm = {
                showBackDialog = false
                navigateUp()
            },
            confirmButtonLabel = stringResource(id = R.string.action_delete),
            dismissButtonLabel = stringResource(id = com.maxkeppeler.sheets.core.R.string.cancel),
            title = stringResource(id = R.string.unsaved_changes_title),
            message = stringResource(id = R.string.unsaved_changes_message),
        )
    }

    // Keyed on accountDeleted, so the effect restarts only when that flag changes; it navigates
    // once when the flag turns true, or straight away if it is already true on first composition.
    LaunchedEffect(userState.accountDeleted) {
        if (userState.accountDeleted) {
            navigateUp()
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            NavigateBackAppBar(
                title = stringResource(id = R.string.my_details),
                navigateUp = {
                    if (model.hasUnsavedChanges()) {
                        showBackDialog = true
                    } else {
                        navigateUp()
                    }
                }
            )
        },
    ) { paddingValues ->
        if (userState.email.isNullOrEmpty()) {
            // An email that is null or empty is the signal that the user has not loaded yet, so
            // the spinner stays until the state carries a non-empty email.
            CircularProgress(modifier = Modifier.padding(paddingValues).fillMaxSize())
        } else {
            // The whole view model is handed down so each field can send its own change event
            // without extra callbacks.
            UserDetails(
                viewModel = model,
                state = userState,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}

@Composable
fun UserDetails(
    viewModel: UserViewModel,
    state: UserState,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current

    // Local flag for the delete confirmation only; the view model's showDialog separately drives
    // the info dialog further down.
    var showDialog by remember { mutableStateOf(false) }

    // SpaceBetween on a full-height column pins the field group to the top and the action buttons
    // to the bottom.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Error styling is derived from the message text: an empty firstNameError turns it
            // off, and any non-empty message turns it on and is shown below the field.
            CustomTextField(
                value = state.firstName,
                errorEnabled = !state.firstNameError.isEmpty(),
                placeholder = stringResource(id = R.string.first_name),
                onValueChange = { viewModel.onEvent(UserUpdateEvent.FirstNameChanged(it)) },
                errorText = state.firstNameError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                testTag = "account_myDetails_firstNameField"
            )
            Spacer(modifier = Modifier.height(15.dp))
            CustomTextField(
                value = state.lastName,
                errorEnabled = !state.lastNameError.isEmpty(),
                placeholder = stringResource(id = R.string.last_name),
                onValueChange = { viewModel.onEvent(UserUpdateEvent.LastNameChanged(it)) },
                errorText = state.lastNameError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                testTag = "account_myDetails_lastNameField"
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Read-only; toString() is only reached with a non-empty email, because
            // UserDetailsScreen shows the spinner otherwise, so the text is never "null".
            CustomTextField(
                value = state.email.toString(),
                errorEnabled = false,
                placeholder = stringResource(id = R.string.email),
                onValueChange = { viewModel.onEvent(UserUpdateEvent.EmailChanged(it)) },
                errorText = state.emailError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                testTag = "account_myDetails_emailField",
                enabled = false
            )
            // The phone row and its spacer appear only when phone is non-null; inside
            // onValueChange the lambda's own it (the new text) shadows the outer phone value.
            state.phone?.let {
                Spacer(modifier = Modifier.height(15.dp))
                CustomTextField(
                    value = it,
                    errorEnabled = false,
                    placeholder = stringResource(id = R.string.phone),
                    onValueChange = { viewModel.onEvent(UserUpdateEvent.PhoneChanged(it)) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                        imeAction = ImeAction.Next
                    ),
                    testTag = "account_myDetails_phoneNumberField",
                    enabled = false
                )
            }
            // This dialog is owned by the view model: its title and text come from state, and
            // dismissing calls closeDialog() rather than toggling a local flag.
            if (state.showDialog) {
                InfoAlertDialog(
                    show = state.showDialog,
                    setShowDialog = {
                        viewModel.closeDialog()
                    },
                    title = state.dialogTitle,
                    text = state.error
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping only raises the local flag; nothing reaches the view model until the user
            // confirms in the dialog below.
            CustomButton(
                design = design.buttons,
                text = stringResource(id = R.string.delete_my_account),
                style = ButtonStyle.Text,
                contentColor = Color.Red,
                onClick = {
                    showDialog = true
                },
                modifier = Modifier
                    .fillMaxWidth()
            )

            // A Spacer with a background and 1 dp height draws a light grey divider line between
            // the two buttons.
            Spacer(
                modifier = Modifier
                    .padding(8.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color.LightGray)
            )

            // Submit carries no payload, so the view model works from the values it has already
            // received through the change events.
            CustomButton(
                text = stringResource(id = R.string.update_details),
                onClick = { viewModel.onEvent(UserUpdateEvent.Submit) },
                modifier = Modifier
                    .fillMaxWidth(),
                design = design.buttons,
            )

            // Confirming sends Delete; leaving the screen is then left to the accountDeleted
            // effect in UserDetailsScreen rather than done here.
            ConfirmAlertDialog(
                show = showDialog,
                onDismissRequest = {
                    showDialog = false
                },
                onConfirm = {
                    viewModel.onEvent(UserUpdateEvent.Delete)
                },
                confirmButtonLabel = stringResource(id = R.string.action_delete),
                dismissButtonLabel = stringResource(id = com.maxkeppeler.sheets.core.R.string.cancel),
                title = stringResource(id = R.string.delete_account),
                message = stringResource(id = R.string.action_delete_account)
            )
        }
    }
}
