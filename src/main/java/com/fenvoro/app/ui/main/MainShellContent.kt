/*
 * Renders the main shell's body inside the supplied padding: a column with an animated offline
 * warning on top and a weighted box below that shows one of three states, chosen from shared boot
 * state. The constructor holds the connectivity flag, navigation controller, repository, config,
 * unread count, cart view model, and three mutable states: ready, bootError and bootAttempt.
 * Composition only reads ready and bootError, and the retry action writes bootAttempt. Once ready
 * is true, a NavHost starting at "home" maps each route string to a route function and passes the
 * same shared objects down, so every screen sees one repository, one cart and one unread count.
 */
package com.fenvoro.app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenvoro.app.R
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.ErrorState
import com.fenvoro.app.ui.components.InfoBanner
import com.fenvoro.app.ui.components.SkeletonList
import com.fenvoro.app.ui.order.CartVm

// ============================================================================
// MainShell content
//
// Offline banner: a warning row shown above the content while the device is
// offline. Below it the content area shows the boot error with a retry, a
// loading skeleton until bootstrap is ready, or the navigation host.
// ============================================================================

internal class MainShellContent(
    private val online: Boolean,
    private val nav: NavHostController,
    private val repo: Repository,
    private val cfg: AppConfigData,
    private val unread: State<Int>,
    private val cart: CartVm,
    private val ready: MutableState<Boolean>,
    private val bootError: MutableState<ApiException?>,
    private val bootAttempt: MutableState<Int>,
) {
    /**
     * As an operator, an instance is called like a composable function, for example content(pad),
     * and pad is applied to the outer column so that every state sits inside those insets.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // fillMaxSize is applied before padding, so the column takes the whole area and then
        // insets its children by pad.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner enters and leaves with an animation whenever online changes; while it is
            // shown it takes height from the weighted box below rather than covering it.
            androidx.compose.animation.AnimatedVisibility(visible = !online) {
                // statusBarsPadding keeps the banner text clear of the status bar, since this row
                // is the top of the column; the 12 dp and 6 dp add horizontal and vertical spacing
                // around it.
                InfoBanner(
                    stringResource(R.string.offline_banner),
                    Modifier.statusBarsPadding().padding(horizontal = 12.dp, vertical = 6.dp),
                    tone = "warning",
                )
            }
            // weight(1f) gives this box all the height left after the banner, so showing the
            // banner shrinks the content area instead of pushing it off screen.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Reading the state into a local lets the null check below smart-cast it, which a
                // State's value property does not allow directly.
                val errRaw = bootError.value
                // ready takes priority over bootError: ready false with an error shows the error,
                // ready false with no error shows the skeleton, and ready true shows navigation
                // even when an old error is still stored.
                if (!ready.value && errRaw != null) {
                    // Retry only increments bootAttempt, for example from 0 to 1; it neither
                    // clears bootError nor calls the repository here. The network flag comes from
                    // isNetwork on the caught exception.
                    ErrorState(
                        message = errRaw.message,
                        network = errRaw.isNetwork(),
                        onRetry = { bootAttempt.value++ },
                        modifier = Modifier.fillMaxSize(),
                    )
                } else if (!ready.value) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        SkeletonList()
                    }
                } else {
                    // The host exists only in this branch, so the graph is built once bootstrap is
                    // ready; if ready returns to false, the host leaves composition and the
                    // skeleton or error takes its place.
                    NavHost(
                        navController = nav,
                        startDestination = "home",
                    ) {
                        composable("home") {
                            homeRoute(
                                repo = repo,
                                nav = nav,
                                cfg = cfg,
                                cart = cart,
                                unread = unread,
                            )
                        }
                        // order and checkout get the same CartVm instance, so items chosen on the
                        // order screen are the ones checkout sees.
                        composable("order") {
                            orderRoute(nav = nav, cart = cart, unread = unread)
                        }
                        composable("checkout") {
                            checkoutRoute(nav = nav, cart = cart)
                        }
                        // The plain list route has no second segment, so it is told apart from
                        // "orders/{id}" by path shape.
                        composable("orders") {
                            ordersRoute(
                                repo = repo,
                                nav = nav,
                                cart = cart,
                                unread = unread,
                            )
                        }
                        // id is typed as Long, as the screens read it (getLong): "orders/42"
                        // matches, while a non-numeric segment such as "orders/abc" does not.
                        composable(
                            route = "orders/{id}",
                            arguments = listOf(navArgument("id") { type = NavType.LongType }),
                        ) {
                            // The lambda ignores its back stack entry, so this route function
                            // receives only repo, nav and cart, and no id.
                            orderDetailRoute(repo = repo, nav = nav, cart = cart)
                        }
                        composable("wallet") {
                            walletRoute(repo = repo, nav = nav, unread = unread)
                        }
                        composable("deposit") {
                            depositRoute(nav = nav)
                        }
                        composable("transactions") {
                            transactionsRoute(repo = repo, nav = nav)
                        }
                        composable("profile") {
                            profileRoute(repo = repo, nav = nav, cfg = cfg, unread = unread)
                        }
                        composable("inbox") {
                            inboxRoute(repo = repo, nav = nav)
                        }
                        composable("tickets") {
                            ticketsRoute(repo = repo, nav = nav)
                        }
                        // The order query argument is optional: "ticket-new" matches with order
                        // set to null, and "ticket-new?order=17" passes "17" as a string without
                        // parsing it as a number.
                        composable(
                            route = "ticket-new?order={order}",
                            arguments = listOf(navArgument("order") {
                                type = NavType.StringType
                                // nullable must be true for the null default below to be accepted
                                // for a StringType argument.
                                nullable = true
                                defaultValue = null
                            }),
                        ) {
                            // Only nav is passed here, so the optional order value is not handed
                            // to the route function directly.
                            ticketNewRoute(nav = nav)
                        }
                        // Same Long rule as orders/{id}. It never collides with "tickets", because
                        // that route has no second segment.
                        composable(
                            route = "tickets/{id}",
                            arguments = listOf(navArgument("id") { type = NavType.LongType }),
                        ) {
                            ticketDetailRoute(nav = nav)
                        }
                        composable("referrals") {
                            referralsRoute(repo = repo, nav = nav)
                        }
                        composable("api-keys") {
                            apiKeysRoute(repo = repo, nav = nav, cfg = cfg)
                        }
                        composable("account") {
                            accountRoute(nav = nav)
                        }
                        composable("password") {
                            passwordRoute(nav = nav)
                        }
                        composable("notification-prefs") {
                            notificationPrefsRoute(nav = nav)
                        }
                        composable("delete-account") {
                            deleteAccountRoute(nav = nav, cfg = cfg)
                        }
                        composable("settings") {
                            settingsRoute(nav = nav, cfg = cfg)
                        }
                        composable("sms") {
                            smsRoute(nav = nav)
                        }
                        composable("management") {
                            managementRoute(repo = repo, nav = nav)
                        }
                        // Same Long rule as the other detail routes: "management/5" matches, while
                        // "management/x" does not.
                        composable(
                            route = "management/{id}",
                            arguments = listOf(navArgument("id") { type = NavType.LongType }),
                        ) {
                            managementDetailRoute(repo = repo, nav = nav)
                        }
                        composable("records") {
                            recordsRoute(nav = nav)
                        }
                        composable("marketplace") {
                            marketplaceRoute(repo = repo, nav = nav)
                        }
                        composable("milestones") {
                            milestonesRoute(repo = repo, nav = nav)
                        }
                        composable("refills") {
                            refillsRoute(repo = repo, nav = nav)
                        }
                        // The tab argument works like order on ticket-new: navigating to
                        // "whatsapp" gives tab null, and "whatsapp?tab=x" gives the string "x".
                        composable(
                            route = "whatsapp?tab={tab}",
                            arguments = listOf(navArgument("tab") {
                                type = NavType.StringType
                                nullable = true
                                defaultValue = null
                            }),
                        ) {
                            whatsappRoute(repo = repo, nav = nav)
                        }
                        // The id is typed Long as on the other detail routes, and waChatRoute
                        // receives only nav.
                        composable(
                            route = "wa-chat/{id}",
                            arguments = listOf(navArgument("id") { type = NavType.LongType }),
                        ) {
                            waChatRoute(nav = nav)
                        }
                    }
                }
            }
        }
    }
}
