/*
 * Builds the sign-up screen as a thin view over SignUpViewModel. SignUpScreen puts a back-arrow
 * app bar in a Scaffold and hands the Scaffold's content padding to SignUpForm. SignUpForm reads
 * the view model's state flow and draws five text fields and a submit button. Each field shows its
 * value and error from that state and reports every edit back as a SignUpEvent, so the view model
 * owns all input and validation. When the state asks for a dialog, the dialog shows state.error,
 * and dismissing it either leaves the screen after a success or calls closeDialog.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardOptions
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomTextField
import app.norsanor.common.components.InfoAlertDialog
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.resources.R

/**
 * By default the model comes from hiltViewModel, which gets a Hilt-injected instance from the
 * current ViewModelStoreOwner. A caller can pass its own model instead.
 */
@Composable
fun SignUpScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: SignUpViewModel = hiltViewModel(),
) {
    // The caller's modifier goes to the form, not the Scaffold. The Scaffold's paddingValues are
    // added to it so the form starts below the top bar.
    Scaffold(
        topBar = {
            NavigateBackAppBar(title = stringResource(id = R.string.sign_up), navigateUp)
        },
        content = { paddingValues ->
            SignUpForm(
                navigateUp = navigateUp,
                viewModel = model,
                modifier = modifier.padding(paddingValues)
            )
        },
    )
}

@Composable
fun SignUpForm(
    navigateUp: () -> Unit,
    viewModel: SignUpViewModel,
    modifier: Modifier = Modifier
) {

    //
    // states
    //

    val state by viewModel.state.collectAsStateWithLifecycle()

    //
    // Content
    //

    val design = LocalNorsaNorDesign.current
    // The caller's modifier, already carrying the Scaffold padding, comes first and the extra 16dp
    // is added inside it. The total inset is therefore the app bar height plus 16dp.
    LazyColumn(
        modifier = modifier.padding(16.dp).fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All the fields, the button and the dialog sit in one item, so the list scrolls them as a
        // single block rather than composing them one by one.
        item {

            // An empty error string means the field is valid. For example, firstNameError "" gives
            // errorEnabled false, and any non-empty message turns the error styling on and shows
            // that message.
            CustomTextField(
                value = state.firstName,
                errorEnabled = state.firstNameError.isNotEmpty(),
                placeholder = stringResource(id = R.string.first_name),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                errorText = state.firstNameError,
                testTag = "signUp_firstNameField",
                onValueChange = {
                    viewModel.onEvent(SignUpEvent.FirstNameChanged(it))
                },
            )
            Spacer(modifier = Modifier.height(15.dp))

            CustomTextField(
                value = state.lastName,
                errorEnabled = state.lastNameError.isNotEmpty(),
                placeholder = stringResource(id = R.string.last_name),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                errorText = state.lastNameError,
                testTag = "signUp_lastNameField",
                onValueChange = {
                    viewModel.onEvent(SignUpEvent.LastNameChanged(it))
                },
            )
            Spacer(modifier = Modifier.height(15.dp))

            CustomTextField(
                value = state.email,
                errorEnabled = state.emailError.isNotEmpty(),
                placeholder = stringResource(id = R.string.email),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                errorText = state.emailError,
                testTag = "signUp_emailField",
                onValueChange = {
                    viewModel.onEvent(SignUpEvent.EmailChanged(it))
                },
            )

            Spacer(modifier = Modifier.height(15.dp))
            // PasswordVisualTransformation masks only what is displayed, while state.password
            // still holds the typed text. ImeAction.Next moves focus on to the confirm field.
            CustomTextField(
                value = state.password,
                errorEnabled = state.passwordError.isNotEmpty(),
                placeholder = stringResource(id = R.string.password),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next,
                ),
                visualTransformation = PasswordVisualTransformation(),
                errorText = state.passwordError,
                testTag = "signUp_passwordField",
                onValueChange = {
                    viewModel.onEvent(SignUpEvent.PasswordChanged(it))
                },
            )
            Spacer(modifier = Modifier.height(15.dp))

            // This is the last field, so the keyboard offers Done. No keyboard action handler is
            // passed, so only the button below sends Submit.
            CustomTextField(
                value = state.confirmPassword,
                errorEnabled = state.confirmPasswordError.isNotEmpty(),
                placeholder = stringResource(R.string.confirm_password),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation = PasswordVisualTransformation(),
                errorText = state.confirmPasswordError,
                testTag = "signUp_confirmPasswordField",
                onValueChange = {
                    viewModel.onEvent(SignUpEvent.ConfirmPasswordChanged(it))
                },
            )
            Spacer(modifier = Modifier.height(50.dp))
            // Tapping the button sends only the Submit event. Checking the fields and setting
            // showDialog, success and error is left to the view model's onEvent.
            CustomButton(
                design = design.buttons,
                text = stringResource(R.string.sign_up),
                testTagForButtonText = "signUp_button",
                onClick = {
                    viewModel.onEvent(SignUpEvent.Submit)
                },
                modifier = Modifier.width(150.dp).height(40.dp)
            )

            // The dialog is composed only while showDialog is true, and the same flag is also
            // passed as show. The one text slot, state.error, carries the message for both
            // outcomes.
            if (state.showDialog) {
                InfoAlertDialog(
                    show = state.showDialog,
                    title = stringResource(id = R.string.sign_up),
                    text = state.error,
                    setShowDialog = {
                        if (state.success) {
                            // On success the dialog's dismiss callback leaves the screen without
                            // calling closeDialog.
                            navigateUp()
                        } else {
                            // On failure the view model's closeDialog handles the dismissal and
                            // the form stays in place with its entered values, so the user can
                            // correct them.
                            viewModel.closeDialog()
                        }
                    },
                )
            }
        }
    }
}
