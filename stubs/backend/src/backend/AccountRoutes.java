// Stand-in for the real FenvoRo server, which can't be had: profile, deletion, notification prefs, API keys, referrals, tickets.
package backend;

import backend.Backend.Check;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Json.*;

final class AccountRoutes {
    private AccountRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.route("PATCH", "account", r -> {
            Check c = new Check();
            String name = text(r.body, "name"), phone = text(r.body, "phone");
            if (name != null && name.length() > 80) c.add("name", "Keep the name under 80 characters.");
            if (phone != null && Store.phone(phone) == null) c.add("phone", "Enter a phone number with 7-15 digits.");
            c.done();
            if (r.body.containsKey("name")) r.user.put("name", name);
            if (r.body.containsKey("phone")) {
                String p = phone == null ? null : Store.phone(phone);
                if (p == null || !AuthRoutes.digits(p).equals(AuthRoutes.digits(str(r.user, "phone")))) r.user.put("phone_verified", false);
                r.user.put("phone", p);
            }
            if (r.body.containsKey("sms_opt_out")) r.user.put("sms_opt_out", bool(r.body, "sms_opt_out"));
            return obj("user", s.userView(r.user), "message", "Profile saved.");
        });

        b.route("POST", "account/delete", r -> {
            String confirm = text(r.body, "confirm");
            if (confirm == null || !confirm.equalsIgnoreCase(str(r.user, "username"))) {
                throw Backend.fieldError("confirm", "Type your username, " + str(r.user, "username") + ", to confirm.");
            }
            String at = Store.later(Duration.ofDays(num(s.settings(), "deletion_grace_days", 14)));
            r.user.put("deletion_scheduled_at", at);
            return obj("message", "Your account will be deleted on " + at.substring(0, 10) + ". You can cancel until then.",
                    "user", s.userView(r.user));
        });

        b.route("POST", "account/delete/cancel", r -> {
            if (r.user.get("deletion_scheduled_at") == null) throw fail(409, "not_scheduled", "No deletion is scheduled for this account.");
            r.user.put("deletion_scheduled_at", null);
            return obj("message", "Deletion canceled. Your account stays open.", "user", s.userView(r.user));
        });

        b.route("POST", "account/resend-verification", r -> {
            if (bool(r.user, "email_verified")) throw fail(409, "already_verified", "Your email address is already verified.");
            return obj("message", "We sent a new verification link to " + str(r.user, "email") + ".");
        });

        // ── Notification channels ────────────────────────────────────────────
        b.route("GET", "notification-prefs", r -> {
            Map<String, Object> ch = s.section("notification_channels");
            return obj("labels", child(ch, "labels"), "data", notificationPrefs(s, r.user), "essential", ch.get("essential"));
        });

        b.route("POST", "notification-prefs", r -> {
            Map<String, Object> labels = child(s.section("notification_channels"), "labels");
            Map<String, Object> mine = child(r.user, "notification_prefs");
            for (Map.Entry<String, Object> e : r.body.entrySet()) {
                if (!labels.containsKey(e.getKey())) continue;
                if (!(e.getValue() instanceof Boolean)) throw Backend.fieldError(e.getKey(), "Use true or false.");
                mine.put(e.getKey(), e.getValue());
            }
            return obj("data", notificationPrefs(s, r.user), "message", "Notification settings saved.");
        });

        // ── API keys ─────────────────────────────────────────────────────────
        b.route("GET", "api-keys", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> k : Store.newest(s.mine("api_keys", r.user))) data.add(without(k, "user_id"));
            return obj("data", data);
        });

        b.route("POST", "api-keys", r -> {
            String name = text(r.body, "name");
            Check c = new Check();
            if (name == null) c.add("name", "Give the key a name.");
            else if (name.length() > 50) c.add("name", "Keep the name under 50 characters.");
            List<String> scopes = new ArrayList<>();
            List<?> allowed = (List<?>) s.settings().getOrDefault("api_scopes", List.of());
            if (r.body.get("scopes") instanceof List<?> l) for (Object o : l) scopes.add(String.valueOf(o));
            if (scopes.isEmpty()) c.add("scopes", "Pick at least one permission.");
            for (String sc : scopes) if (!allowed.contains(sc)) c.add("scopes", "Unknown permission: " + sc);
            c.done();
            String secret = "fvk_" + Store.random(20);
            Map<String, Object> key = obj("id", s.nextId("api_keys"), "user_id", r.userId(), "name", name,
                    "prefix", secret.substring(0, 10), "scopes", scopes, "last_used_at", null, "created_at", Store.now());
            s.all("api_keys").add(key);
            ShellRoutes.notify(s, r.user, "security", "New API key", "The API key \"" + name + "\" was created.", "profile");
            // The secret is only ever shown here; the server keeps its prefix.
            return obj("secret", secret, "data", without(key, "user_id"), "message", "Copy the key now: it won't be shown again.");
        });

        b.route("DELETE", "api-keys/{id}", r -> {
            Map<String, Object> key = s.own("api_keys", r.id("id"), r.user, "That API key");
            s.all("api_keys").remove(key);
            return obj("message", "API key revoked.");
        });

        // ── Referrals ────────────────────────────────────────────────────────
        b.route("GET", "refer", r -> {
            Map<String, Object> set = s.section("referral"), rf = child(r.user, "referral");
            return obj("enabled", bool(set, "enabled", true), "code", str(rf, "code"), "link", str(set, "link_base") + str(rf, "code"),
                    "visits", num(rf, "visits"), "signups", num(rf, "signups"), "depositors", num(rf, "depositors"),
                    "total_earned", Store.money(Store.units(rf, "total_earned")), "available", Store.money(Store.units(rf, "available")),
                    "requested", Store.money(Store.units(rf, "requested")), "paid", Store.money(Store.units(rf, "paid")),
                    "commission_percent", dbl(set, "commission_percent"), "min_payout", Store.money(Store.units(set, "min_payout")));
        });

        b.route("POST", "refer/payout", r -> {
            Map<String, Object> set = s.section("referral"), rf = child(r.user, "referral");
            if (!bool(set, "enabled", true)) throw fail(403, "forbidden", "Referrals are switched off.");
            long available = Store.units(rf, "available"), min = Store.units(set, "min_payout");
            if (available <= 0 || available < min) {
                throw fail(422, "below_minimum", "You need at least " + Store.money(min) + " in earnings to cash out; you have " + Store.money(available) + ".");
            }
            rf.put("available", "0.00");
            rf.put("paid", Store.money(Store.units(rf, "paid") + available));
            s.addTx(r.user, "bonus", available, "Referral earnings", "referrals");
            return obj("message", Store.money(available) + " moved to your balance.", "balance", Store.money(Store.balance(r.user)));
        });

        // ── Support tickets ──────────────────────────────────────────────────
        b.route("GET", "tickets", r -> {
            List<Map<String, Object>> mine = s.mine("tickets", r.user);
            mine.sort((x, y) -> String.valueOf(y.get("last_reply_at")).compareTo(String.valueOf(x.get("last_reply_at"))));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> t : mine) data.add(without(t, "user_id", "messages"));
            return obj("data", data);
        });

        b.route("GET", "tickets/{id}", r -> obj("ticket", without(s.own("tickets", r.id("id"), r.user, "That ticket"), "user_id")));

        b.route("POST", "tickets", r -> {
            String subject = text(r.body, "subject"), body = text(r.body, "body"), ref = text(r.body, "order_ref");
            String category = text(r.body, "category") == null ? "general" : text(r.body, "category");
            Check c = new Check();
            if (subject == null) c.add("subject", "Enter a subject.");
            else if (subject.length() > 120) c.add("subject", "Keep the subject under 120 characters.");
            if (body == null) c.add("body", "Describe what you need help with.");
            else if (body.length() > 5000) c.add("body", "Keep the message under 5000 characters.");
            List<?> categories = (List<?>) s.settings().getOrDefault("ticket_categories", List.of("general"));
            if (!categories.contains(category)) c.add("category", "Pick a topic from the list.");
            if ("order".equals(category)) {
                Long orderId = ref == null ? null : numOrNull(obj("v", ref.replace("#", "")), "v");
                Map<String, Object> o = orderId == null ? null : s.find("orders", orderId);
                if (o == null || num(o, "user_id") != r.userId()) c.add("order_ref", "Enter the number of one of your orders.");
            }
            c.done();
            String now = Store.now();
            long id = s.nextId("tickets");
            List<Object> messages = new ArrayList<>();
            messages.add(message(s, false, authorName(r.user), body, now));
            Map<String, Object> t = obj("id", id, "user_id", r.userId(), "subject", subject, "category", category,
                    "status", "open", "order_ref", "order".equals(category) ? ref : null, "last_reply_at", now, "created_at", now, "messages", messages);
            s.all("tickets").add(t);
            return obj("ticket", without(t, "user_id"), "message", "Ticket #" + id + " opened. We usually answer within a few hours.");
        });

        b.route("POST", "tickets/{id}/reply", r -> {
            Map<String, Object> t = s.own("tickets", r.id("id"), r.user, "That ticket");
            String body = text(r.body, "body");
            if (body == null) throw Backend.fieldError("body", "Write a reply first.");
            String now = Store.now();
            list(t, "messages").add(message(s, false, authorName(r.user), body, now));
            t.put("status", "open");
            t.put("last_reply_at", now);
            return obj("ticket", without(t, "user_id"), "message", "Reply sent.");
        });
    }

    /** Every channel with its setting; essential channels are always on. */
    static Map<String, Object> notificationPrefs(Store s, Map<String, Object> user) {
        Map<String, Object> ch = s.section("notification_channels");
        Map<String, Object> mine = child(user, "notification_prefs");
        List<?> essential = ch.get("essential") instanceof List<?> l ? l : List.of();
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : child(ch, "labels").keySet()) out.put(k, essential.contains(k) || bool(mine, k, true));
        return out;
    }

    private static Map<String, Object> message(Store s, boolean staff, String author, String body, String at) {
        return obj("id", s.nextId("messages"), "is_staff", staff, "author", author, "body", body, "created_at", at);
    }

    private static String authorName(Map<String, Object> u) { return str(u, "name") == null ? str(u, "username") : str(u, "name"); }
}
