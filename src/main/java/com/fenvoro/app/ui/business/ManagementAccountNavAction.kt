/*
 * Opens the management screen route for this account, built from its "id". A missing id makes the
 * route "management/0".
 */
package com.fenvoro.app.ui.business

import androidx.navigation.NavController
import org.json.JSONObject

class ManagementAccountNavAction(private val navController: NavController, private val a: JSONObject) : () -> Unit {
    override fun invoke() { navController.navigate("management/" + a.optLong("id")) }
}
