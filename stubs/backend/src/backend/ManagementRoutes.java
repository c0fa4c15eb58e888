// Stand-in for the real FenvoRo server, which can't be had: account management (packages bought for a
// social account, the managed accounts with their period, reports and analysis).
package backend;

import backend.Backend.Check;
import backend.Backend.Req;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Json.*;

/**
 * Everything sits under "management" in data.json: packages, accounts (user_id, package_id) and the
 * network names. Seeded dates are relative ("-10d"), so days left stay the same whatever day the tests run.
 */
final class ManagementRoutes {
    private static final Set<String> NETWORKS = Set.of("instagram", "tiktok", "facebook", "youtube", "x");

    private ManagementRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.route("GET", "management", r -> {
            List<Object> accounts = new ArrayList<>();
            for (Map<String, Object> a : list(m(s), "accounts")) if (num(a, "user_id") == r.userId()) accounts.add(summary(s, a));
            List<Object> packages = new ArrayList<>();
            for (Map<String, Object> p : list(m(s), "packages")) if (bool(p, "active", true)) packages.add(without(p, "active"));
            return obj("packages", packages, "accounts", accounts, "network_icons", child(m(s), "network_icons"));
        });

        b.route("GET", "management/accounts/{id}", r -> detail(s, own(s, r)));

        b.route("POST", "management/accounts/{id}/renew", r -> {
            Map<String, Object> a = own(s, r);
            if ("pending".equals(str(a, "status"))) throw fail(422, "not_ready", "This account is not set up yet.");
            long price = Store.units(a, "renewal_price");
            Store.requireFunds(r.user, price);
            s.addTx(r.user, "subscription", -price, "Account management renewal: @" + str(a, "account_username"), "management");
            Instant from = Store.instant(str(a, "expires_at"));
            if (from.isBefore(Instant.now())) from = Instant.now();
            a.put("expires_at", from.plus(Duration.ofDays(num(a, "period_days", 30))).toString());
            a.put("status", "active");
            Map<String, Object> out = detail(s, a);
            out.put("balance", Store.money(Store.balance(r.user)));
            out.put("message", "Renewed.");
            return out;
        });

        b.route("POST", "management/accounts/{id}/details", r -> {
            Map<String, Object> a = own(s, r);
            String network = text(r.body, "network"), username = text(r.body, "username");
            String link = text(r.body, "link"), goals = text(r.body, "goals");
            Check c = new Check();
            if (network == null || !NETWORKS.contains(network)) c.add("network", "Choose one of: instagram, tiktok, facebook, youtube, x.");
            if (username != null && username.length() > 60) c.add("username", "Keep the username under 60 characters.");
            if (link != null && !Store.urlLike(link)) c.add("link", "Enter a full link starting with https://.");
            if (goals != null && goals.length() > 1000) c.add("goals", "Keep the goals under 1000 characters.");
            c.done();
            // An empty username is kept as no username: the team finds the account from the link.
            a.put("network", network);
            a.put("account_username", username == null ? "" : username.replaceFirst("^@", ""));
            a.put("account_link", link);
            a.put("goals", goals);
            Map<String, Object> out = detail(s, a);
            out.put("message", "Details saved.");
            return out;
        });

        b.route("POST", "management/packages/{id}/subscribe", r -> {
            Map<String, Object> p = pkg(s, r);
            String requestId = text(r.body, "request_id");
            Map<String, Object> seen = child(m(s), "subscribe_requests");
            if (requestId != null && seen.containsKey(requestId)) return obj("message", "Package active.", "balance", Store.money(Store.balance(r.user)));
            long price = Store.units(p, "price");
            Store.requireFunds(r.user, price);
            s.addTx(r.user, "subscription", -price, "Account management: " + str(p, "name"), "management");
            Map<String, Object> a = obj("id", s.nextId("accounts"), "user_id", r.userId(), "package_id", num(p, "id"),
                    "network", null, "account_link", null, "goals", null, "status", "pending",
                    "starts_at", Store.now(), "expires_at", Store.later(Duration.ofDays(num(p, "period_days", 30))),
                    "period_days", num(p, "period_days", 30), "renewal_price", str(p, "price"), "reports", new ArrayList<>(), "analysis", null);
            list(m(s), "accounts").add(a);
            if (requestId != null) seen.put(requestId, Store.now());
            return obj("message", str(p, "name") + " is active. Add your account details.", "balance", Store.money(Store.balance(r.user)),
                    "account", summary(s, a));
        });

        // Paying through a provider only starts a payment: it stays pending until the provider confirms.
        b.route("POST", "management/packages/{id}/pay", r -> {
            Map<String, Object> p = pkg(s, r);
            Map<String, Object> method = WalletRoutes.method(s, r.body);
            return WalletRoutes.startPayment(s, r.user, method, r.body, Store.units(p, "price"), 0, "management_package", num(p, "id"));
        });
    }

    private static Map<String, Object> m(Store s) { return child(s.root, "management"); }

    private static Map<String, Object> own(Store s, Req r) {
        long id = r.id("id");
        for (Map<String, Object> a : list(m(s), "accounts")) {
            if (num(a, "id") == id && num(a, "user_id") == r.userId()) return a;
        }
        throw Backend.notFound("That account");
    }

    private static Map<String, Object> pkg(Store s, Req r) {
        long id = r.id("id");
        for (Map<String, Object> p : list(m(s), "packages")) if (num(p, "id") == id && bool(p, "active", true)) return p;
        throw Backend.notFound("That package");
    }

    private static Map<String, Object> summary(Store s, Map<String, Object> a) {
        Map<String, Object> v = without(a, "user_id", "reports", "analysis");
        Map<String, Object> p = null;
        for (Map<String, Object> x : list(m(s), "packages")) if (num(x, "id") == num(a, "package_id")) p = x;
        v.put("package", p == null ? null : str(p, "name"));
        String net = str(a, "network");
        v.put("network_name", net == null ? null : str(child(m(s), "network_names"), net));
        // Whole days, a part day counted as a day (20 days from now reads as 20, not 19).
        long secs = Duration.between(Instant.now(), Store.instant(str(a, "expires_at"))).getSeconds();
        long left = Math.floorDiv(secs + 86_399, 86_400);
        v.put("days_left", Math.max(0, left));
        if ("active".equals(str(a, "status")) && secs < 0) v.put("status", "expired");
        return v;
    }

    private static Map<String, Object> detail(Store s, Map<String, Object> a) {
        Map<String, Object> p = null;
        for (Map<String, Object> x : list(m(s), "packages")) if (num(x, "id") == num(a, "package_id")) p = x;
        List<Map<String, Object>> reports = list(a, "reports");
        long unread = reports.stream().filter(x -> !bool(x, "read")).count();
        return obj("account", summary(s, a), "reports", reports, "unread", unread,
                "included", p == null ? new ArrayList<>() : p.get("features"), "analysis", a.get("analysis"),
                "network_icons", child(m(s), "network_icons"));
    }
}
