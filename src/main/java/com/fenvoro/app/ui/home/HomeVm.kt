/*
 * Loads the Home dashboard by calling repo.dashboard() and parsing the JSON into HomeData with
 * stats, the spent_30d value, recent orders and favourites. Parsing is lenient, so missing
 * sections become empty values instead of errors. As a side effect, it writes the dashboard's user
 * into repo.state.user.
 */
package com.fenvoro.app.ui.home

import com.fenvoro.app.data.Order
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.User
import com.fenvoro.app.ui.LoadVm
import org.json.JSONObject

class HomeVm(repo: Repository) : LoadVm<HomeData>(repo) {
    override suspend fun fetch(): HomeData {
            val obj = repo.dashboard()
            val userObj = obj.optJSONObject("user")
            if (userObj != null) {
                // The user is overwritten only when the response includes a user object; otherwise
                // the current value stays.
                repo.state.user.value = User.from(userObj)
            }
            // A missing stats object becomes an empty JSONObject, so HomeData never receives null
            // here.
            var statsObj = obj.optJSONObject("stats")
            if (statsObj == null) {
                statsObj = JSONObject()
            }
            // The value is kept as a string, and a missing key yields "0".
            val spent = obj.optString("spent_30d", "0")
            val recentOrdersArr = obj.optJSONArray("recent_orders")
            val recentOrders = if (recentOrdersArr == null) {
                emptyList<Order>()
            } else {
                val recentOrders = ArrayList<Order>()
                for (i in 0..<recentOrdersArr.length()) {
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array; for example, an array holding one object and the number 5
                    // gives a single order.
                    val orderObj = recentOrdersArr.optJSONObject(i)
                    val order = if (orderObj != null) {
                            Order.from(orderObj)
                        } else {
                            null
                        }
                    if (order != null) {
                        recentOrders.add(order)
                    }
                }
                recentOrders
            }
            val favoritesArr = obj.optJSONArray("favorites")
            val favorites = if (favoritesArr == null) {
                emptyList<Favorite>()
            } else {
                val favorites = ArrayList<Favorite>()
                for (i in 0..<favoritesArr.length()) {
                    val favoriteObj = favoritesArr.optJSONObject(i)
                    val favorite = if (favoriteObj != null) {
                            // Missing fields fall back to the optLong and optString defaults,
                            // which give a service id of 0 and an empty name. For category,
                            // platform and logo URL, ifEmpty turns an empty string into null, so
                            // {"name":"X"} gives null for all three and times 0.
                            val serviceId = favoriteObj.optLong("service_id")
                            val name = favoriteObj.optString("name")
                            val category = favoriteObj.optString("category")
                                .ifEmpty { null }
                            val platform = favoriteObj.optString("platform")
                                .ifEmpty { null }
                            val logoUrl = favoriteObj.optString("logo_url")
                                .ifEmpty { null }
                            Favorite(
                                serviceId = serviceId,
                                name = name,
                                category = category,
                                platform = platform,
                                logoUrl = logoUrl,
                                times = favoriteObj.optInt("times")
                            )
                        } else {
                            null
                        }
                    if (favorite != null) {
                        favorites.add(favorite)
                    }
                }
                favorites
            }
            return HomeData(statsObj, spent, recentOrders, favorites)
        }
}
