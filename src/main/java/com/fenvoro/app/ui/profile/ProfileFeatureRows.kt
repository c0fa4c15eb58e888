/*
 * Builds the profile screen's feature entries: each optional entry is shown only when
 * repo.state.feature reports its flag as on, and clicking it navigates the NavController to that
 * entry's route. The settings entry comes last and is not gated by any flag. Every entry goes
 * through Row_ with the same null and false arguments, so entries differ only in icon, label text
 * and route.
 */
package com.fenvoro.app.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.Repository

/**
 * Keeps the repository for flag lookups and the NavController for clicks; flags are read from
 * repo.state each time the composable runs.
 */
internal class ProfileFeatureRows(
    private val repo: Repository,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke() {
        // Entries appear in the order of these checks; with only referrals and sms on, the list is
        // refer-and-earn, SMS, then settings.
        if (repo.state.feature("referrals")) {
            Row_(
                Icons.Outlined.CardGiftcard,
                stringResource(AppResources.string.refer_earn),
                null, false,
                { nav.navigate("referrals") })
        }
        if (repo.state.feature("tickets")) {
            Row_(
                Icons.Outlined.SupportAgent,
                stringResource(AppResources.string.support),
                null, false,
                { nav.navigate("tickets") })
        }
        // The flag key uses an underscore while the route uses a hyphen, so the two strings must
        // be changed separately.
        if (repo.state.feature("api_keys")) {
            Row_(
                Icons.Outlined.Key,
                stringResource(AppResources.string.api_access),
                null, false,
                { nav.navigate("api-keys") })
        }
        if (repo.state.feature("sms")) {
            Row_(
                Icons.Outlined.Sms,
                stringResource(AppResources.string.sms_title),
                null, false,
                { nav.navigate("sms") })
        }
        if (repo.state.feature("whatsapp")) {
            Row_(
                Icons.Outlined.Chat,
                stringResource(AppResources.string.wa_title),
                null, false,
                { nav.navigate("whatsapp") })
        }
        if (repo.state.feature("marketplace")) {
            Row_(
                Icons.Outlined.Storefront,
                stringResource(AppResources.string.market_title),
                null, false,
                { nav.navigate("marketplace") })
        }
        if (repo.state.feature("milestones")) {
            Row_(
                Icons.Outlined.EmojiEvents,
                stringResource(AppResources.string.ms_title),
                null, false,
                { nav.navigate("milestones") })
        }
        Row_(Icons.Outlined.Settings, stringResource(AppResources.string.app_settings),
            null, false, { nav.navigate("settings") })
    }
}
