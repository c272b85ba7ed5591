/*
 * Holds composable lambdas with a RowScope receiver, each drawing one localized string resource as
 * Text, so the sign-in screen's buttons can share single instances rather than build new content
 * lambdas.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.resources.R

object ComposableSingletons {
    object SignInScreenKt {
        // Text button contents used by the sign-in screen.
        internal var lambda_1: @Composable (RowScope.() -> Unit) = {
            Text(stringResource(R.string.forgot_password))
        }

        internal var lambda_2: @Composable (RowScope.() -> Unit) = {
            Text(stringResource(R.string.sign_up))
        }

        /**
         * Being internal vars, these can be reassigned by any code in the same module.
         */
        internal var lambda_3: @Composable (RowScope.() -> Unit) = {
            Text(stringResource(R.string.contact_us))
        }
    }
}
