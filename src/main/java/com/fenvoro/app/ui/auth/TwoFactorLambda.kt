/*
 * Renders the two-factor step as a code field and a verify button, with all state kept in
 * MutableState objects that the caller owns and passes in. Typing writes the code into codeState.
 * Pressing verify sets busy, clears the error and launches submitTwoFactor in the given scope,
 * handing it the challenge and setters for the error and busy states.
 */
package com.fenvoro.app.ui.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.Field
import com.fenvoro.app.ui.components.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of the two-factor step: the code field and the verify button. */
internal class TwoFactorLambda(
	private val scope: CoroutineScope,
	private val repo: Repository,
	private val challenge: String,
	private val onSignedIn: () -> Unit,
	private val onBack: () -> Unit,
	private val codeState: MutableState<String>,
	private val errorState: MutableState<ApiException?>,
	private val busyState: MutableState<Boolean>
) {
	@Composable
	operator fun invoke() {
		// Reading codeState.value here makes this composable recompose whenever the code changes.
		val code = codeState.value
		// Input is cut to its first 20 characters. The field shows errorState's message, or no
		// error while errorState is null.
		Field(
			value = code,
			onValueChange = { it: String -> codeState.value = it.take(20) },
			label = stringResource(R.string.tfa_code),
			error = errorState.value?.message,
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
		)
		Spacer(Modifier.height(20.dp))
		// Busy is set and the old error cleared before the launch, so the spinner shows at once.
		// The button stays disabled until the code has at least six characters: a five-digit code
		// cannot be submitted, but a six-digit one can.
		PrimaryButton(
			text = stringResource(R.string.verify),
			onClick = {
				busyState.value = true
				errorState.value = null
				scope.launch { submitTwoFactor(
					repo,
					challenge,
					codeState,
					onSignedIn,
					onBack,
					{ errorState.value = it },
					{ busyState.value = it }
				) }
			},
			modifier = Modifier.fillMaxWidth(),
			enabled = codeState.value.length >= 6,
			loading = busyState.value
		)
	}
}
