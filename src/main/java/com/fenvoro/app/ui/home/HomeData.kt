/*
 * Groups the home screen's inputs: raw stats JSON, spent30 text, recent orders and favorites.
 */
package com.fenvoro.app.ui.home

import com.fenvoro.app.data.Order
import org.json.JSONObject

data class HomeData(
    val stats: JSONObject,
    val spent30: String,
    val recent: List<Order>,
    val favorites: List<Favorite>,
)
