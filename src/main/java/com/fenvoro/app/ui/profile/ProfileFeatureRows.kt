package com.fenvoro.app.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.fenvoro.app.AppResources
import com.fenvoro.app.data.Repository
import iconlib.MarketIcons
import iconpack.RowIcons
import iconset.FeatureIcons
import uikit.UiKit

/**
 * Builds the profile menu rows. Each feature row appears only when repo.state.feature returns true
 * for its key, in the order written here; settings always comes last.
 */
internal class ProfileFeatureRows(
    private val repo: Repository,
    private val nav: NavController,
) : (Composer, Int) -> Unit {
    override operator fun invoke(
        composer: Composer, changed: Int
    ) {
        // Skips the body only when the low two flag bits read 2 and the composer allows skipping;
        // any other value redraws every row.
        if (((changed and 3) == 2) && composer.skipping) { composer.skipToGroupEnd(); return }
        if (repo.state.feature("referrals")) {
            Row_(
                FeatureIcons.referralIcon(),
                UiKit.string(composer, AppResources.string.refer_earn),
                null, false,
                { nav.navigate("referrals") },
                composer, 0, 12)
        }
        if (repo.state.feature("tickets")) {
            Row_(
                UiKit.supportIcon(),
                UiKit.string(composer, AppResources.string.support),
                null, false,
                { nav.navigate("tickets") },
                composer, 0, 12)
        }
        // The flag key uses an underscore but the route is "api-keys", so the two strings must be
        // changed separately.
        if (repo.state.feature("api_keys")) {
            Row_(
                FeatureIcons.apiAccessIcon(),
                UiKit.string(composer, AppResources.string.api_access),
                null, false,
                { nav.navigate("api-keys") },
                composer, 0, 12)
        }
        if (repo.state.feature("sms")) {
            Row_(
                RowIcons.smsIcon(),
                UiKit.string(composer, AppResources.string.sms_title),
                null, false,
                { nav.navigate("sms") },
                composer, 0, 12)
        }
        if (repo.state.feature("whatsapp")) {
            Row_(
                UiKit.whatsappIcon(),
                UiKit.string(composer, AppResources.string.wa_title),
                null, false,
                { nav.navigate("whatsapp") },
                composer, 0, 12)
        }
        if (repo.state.feature("marketplace")) {
            Row_(
                MarketIcons.marketplaceIcon(),
                UiKit.string(composer, AppResources.string.market_title),
                null, false,
                { nav.navigate("marketplace") },
                composer, 0, 12)
        }
        if (repo.state.feature("milestones")) {
            Row_(
                FeatureIcons.milestonesIcon(),
                UiKit.string(composer, AppResources.string.ms_title),
                null, false,
                { nav.navigate("milestones") },
                composer, 0, 12)
        }
        // This row has no flag check, so the list is never empty.
        Row_(Icons.Outlined.Settings, UiKit.string(composer, AppResources.string.app_settings),
            null, false, { nav.navigate("settings") },
            composer, 0, 12)
    }
}
