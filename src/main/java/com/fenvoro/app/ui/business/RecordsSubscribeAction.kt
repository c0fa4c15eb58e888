/*
 * Click action that writes its payload into the shared buying state, replacing any earlier value.
 */
package com.fenvoro.app.ui.business

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class RecordsSubscribeAction(private val payload: JSONObject, private val buying: MutableState<JSONObject?>) : () -> Unit {
	override fun invoke() {
		buying.value = payload
	}
}
