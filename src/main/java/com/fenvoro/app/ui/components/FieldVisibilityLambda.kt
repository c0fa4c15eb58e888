/*
 * Shows the password toggle's eye icon, chosen from a shared Boolean state.
 */
package com.fenvoro.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.fenvoro.app.R

/** The eye icon of the password visibility toggle. */
internal class FieldVisibilityLambda(private val visible: MutableState<Boolean>) {
	@Composable
	operator fun invoke() {
		// While visible is true, this shows the crossed-out eye with the hide-password
		// description. Otherwise it shows the open eye with the show-password description. Reading
		// the state here recomposes the icon each time the state flips.
		Icon(
			if (visible.value) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
			contentDescription = stringResource(if (visible.value) R.string.hide_password else R.string.show_password)
		)
	}
}
