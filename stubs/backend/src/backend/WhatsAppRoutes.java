// Stand-in for the real FenvoRo server, which can't be had: WhatsApp plans, connections, chats, AI training and partners.
package backend;

import backend.Backend.Check;
import backend.Backend.Req;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Json.*;

/**
 * Each user's WhatsApp state sits under users[].whatsapp in data.json; conversations are a
 * top-level list. Nothing talks to Meta: a connection "tests" fine when its access token has the
 * shape of a Meta token (starts with "EAA"), and AI replies come from a plain word-overlap rule.
 */
final class WhatsAppRoutes {
    private static final List<String> TRAINING_KEYS = List.of("business_name", "tone", "description", "products", "faqs",
            "policies", "language", "handover_keywords", "unknown_rule", "handover_rule");
    private static final Set<String> STOP = new HashSet<>(Arrays.asList("the", "and", "you", "your", "are", "what", "how",
            "can", "for", "with", "does", "have", "our", "this", "that", "from", "when", "which", "who", "will", "there", "any", "is", "do"));

    private WhatsAppRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.route("GET", "whatsapp", r -> state(s, r.user));

        // ── Conversations ────────────────────────────────────────────────────
        b.route("GET", "whatsapp/conversations", r -> {
            String purpose = r.q("purpose");
            List<Map<String, Object>> mine = s.mine("conversations", r.user);
            mine.sort((x, y) -> String.valueOf(y.get("last_at")).compareTo(String.valueOf(x.get("last_at"))));
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : mine) {
                if (purpose == null || purpose.equals(str(c, "purpose"))) data.add(without(c, "user_id", "messages"));
            }
            return obj("data", data);
        });

        b.route("GET", "whatsapp/conversations/{id}", r -> chat(s.own("conversations", r.id("id"), r.user, "That conversation")));

        b.route("POST", "whatsapp/conversations/{id}/reply", r -> {
            Map<String, Object> c = s.own("conversations", r.id("id"), r.user, "That conversation");
            Map<String, Object> plan = plan(s, map(wa(r.user).get("subscription")));
            if (!active(map(wa(r.user).get("subscription")))) throw fail(403, "forbidden", "Your WhatsApp plan is not active.");
            if (plan != null && !bool(plan, "allow_manual_replies", true)) throw fail(403, "forbidden", "Your plan does not include manual replies.");
            String message = text(r.body, "message");
            if (message == null) throw Backend.fieldError("message", "Write a reply first.");
            if (message.length() > 4096) throw Backend.fieldError("message", "Keep the reply under 4096 characters.");
            String now = Store.now();
            // Senders are "customer", "bot" or "agent" (the business itself, writing by hand).
            list(c, "messages").add(obj("id", s.nextId("messages"), "direction", "out",
                    "sender", "agent", "body", message, "created_at", now, "error", null));
            // Replying by hand takes the chat over from the assistant until it is released.
            c.put("handover", true);
            c.put("last_at", now);
            c.put("last_message", message);
            return chat(c);
        });

        b.route("POST", "whatsapp/conversations/{id}/release", r -> {
            Map<String, Object> c = s.own("conversations", r.id("id"), r.user, "That conversation");
            c.put("handover", false);
            return chat(c);
        });

        // ── Connections (one per purpose) ────────────────────────────────────
        b.route("PUT", "whatsapp/account/{account}", r -> {
            String purpose = purpose(s, r);
            Map<String, Object> accounts = child(wa(r.user), "accounts");
            Map<String, Object> old = map(accounts.get(purpose));
            String phoneId = text(r.body, "phone_number_id"), waba = text(r.body, "waba_id"), token = text(r.body, "access_token");
            String secret = text(r.body, "app_secret"), graph = text(r.body, "graph_version");
            Check c = new Check();
            if (phoneId == null) c.add("phone_number_id", "Enter the phone number ID from Meta.");
            else if (!phoneId.matches("\\d{5,20}")) c.add("phone_number_id", "The phone number ID is a long number.");
            if (waba == null) c.add("waba_id", "Enter the WhatsApp Business Account ID.");
            else if (!waba.matches("\\d{5,20}")) c.add("waba_id", "The WhatsApp Business Account ID is a long number.");
            if (token == null && (old == null || str(old, "access_token") == null)) c.add("access_token", "Paste the access token.");
            else if (token != null && token.length() < 20) c.add("access_token", "That access token looks too short.");
            if (secret != null && secret.length() < 8) c.add("app_secret", "That app secret looks too short.");
            if (graph != null && !graph.matches("v\\d+\\.\\d+")) c.add("graph_version", "Use a version like v20.0.");
            c.done();
            Map<String, Object> a = old == null ? obj("verify_token", Store.random(12),
                    "webhook_url", str(s.section("whatsapp"), "webhook_base") + purpose + "/" + Store.random(6),
                    "display_phone", null, "last_tested_at", null, "last_webhook_at", null) : old;
            a.put("status", "saved");
            a.put("phone_number_id", phoneId);
            a.put("waba_id", waba);
            if (token != null) a.put("access_token", token);
            if (secret != null) a.put("app_secret", secret);
            a.put("graph_version", graph != null ? graph : str(a, "graph_version") != null ? str(a, "graph_version") : "v20.0");
            a.put("last_error", null);
            accounts.put(purpose, a);
            Map<String, Object> out = state(s, r.user);
            out.put("message", "Connection saved. Run a test to check it.");
            return out;
        });

        b.route("POST", "whatsapp/account/{account}/test", r -> {
            String purpose = purpose(s, r);
            Map<String, Object> a = map(child(wa(r.user), "accounts").get(purpose));
            if (a == null) throw fail(422, "not_connected", "Save the connection details first.");
            a.put("last_tested_at", Store.now());
            String token = str(a, "access_token");
            boolean ok = token != null && token.startsWith("EAA");
            String digits = str(a, "phone_number_id");
            String display = "+1 555-01" + digits.substring(digits.length() - 2);
            String name = str(child(wa(r.user), "training"), "business_name");
            if (ok) {
                a.put("status", "connected");
                a.put("display_phone", display);
                a.put("last_error", null);
            } else {
                a.put("status", "error");
                a.put("last_error", "Meta rejected the access token (it should start with EAA).");
            }
            return obj("ok", ok, "display_phone", ok ? display : null, "verified_name", ok ? (name == null ? str(r.user, "username") : name) : null,
                    "error", str(a, "last_error"), "account", connection(a));
        });

        b.route("DELETE", "whatsapp/account/{account}", r -> {
            String purpose = purpose(s, r);
            if (child(wa(r.user), "accounts").remove(purpose) == null) throw Backend.notFound("That connection");
            Map<String, Object> out = state(s, r.user);
            out.put("message", "Disconnected.");
            return out;
        });

        // ── AI training ──────────────────────────────────────────────────────
        b.route("GET", "whatsapp/training", r -> training(s, r.user));

        b.route("PUT", "whatsapp/training", r -> {
            Map<String, Object> set = s.section("whatsapp");
            Map<String, Object> t = child(wa(r.user), "training");
            Check c = new Check();
            Map<String, Object> next = new LinkedHashMap<>(t);
            for (String k : TRAINING_KEYS) if (r.body.containsKey(k)) next.put(k, str(r.body, k) == null ? "" : str(r.body, k).trim());
            boolean ai = r.body.containsKey("ai_enabled") ? bool(r.body, "ai_enabled") : bool(t, "ai_enabled");
            String bn = text(next, "business_name");
            if (bn != null && bn.length() > 120) c.add("business_name", "Keep the business name under 120 characters.");
            if (ai && bn == null) c.add("business_name", "Add your business name before switching AI answers on.");
            long max = maxChars(s, r.user);
            if (chars(next) > max) c.add("description", "The training text is " + chars(next) + " characters; your plan allows " + max + ".");
            String keyField = r.body.containsKey("own_api_key") ? "own_api_key" : "api_key";
            String key = text(r.body, keyField);
            if (key != null && !bool(set, "byok_allowed")) c.add(keyField, "Your own API key can't be used on this plan.");
            else if (key != null && !(key.startsWith("sk-") && key.length() >= 20)) c.add(keyField, "That doesn't look like an API key (sk-…).");
            c.done();
            next.put("ai_enabled", ai);
            // Only the fact that a key is set is kept; the key itself would go to the AI provider.
            if (key != null) next.put("own_api_key_set", true);
            t.clear();
            t.putAll(next);
            Map<String, Object> out = training(s, r.user);
            out.put("message", "Training saved.");
            return out;
        });

        b.route("POST", "whatsapp/training/preview", r -> {
            String message = text(r.body, "message");
            if (message == null) throw Backend.fieldError("message", "Type a customer message to try.");
            return preview(child(wa(r.user), "training"), message);
        });

        // ── Plans ────────────────────────────────────────────────────────────
        b.route("POST", "whatsapp/subscribe", r -> {
            Map<String, Object> w = wa(r.user);
            String requestId = text(r.body, "request_id");
            Map<String, Object> seen = child(w, "subscribe_requests");
            if (requestId != null && seen.containsKey(requestId)) return withBalance(s, r.user, "Plan active.");
            Map<String, Object> plan = planById(s, r.body);
            long price = Store.units(plan, "price");
            Store.requireFunds(r.user, price);
            s.addTx(r.user, "subscription", -price, "WhatsApp plan: " + str(plan, "name"), "whatsapp");
            Map<String, Object> sub = map(w.get("subscription"));
            Duration period = Duration.ofDays(num(plan, "period_days", 30));
            if (active(sub) && num(sub, "plan_id") == num(plan, "id")) {
                sub.put("expires_at", Store.instant(str(sub, "expires_at")).plus(period).toString());
            } else {
                sub = obj("plan_id", num(plan, "id"), "status", "active", "expires_at", Store.later(period), "auto_renew", true, "ai_used", 0);
                w.put("subscription", sub);
            }
            if (requestId != null) seen.put(requestId, Store.now());
            s.awardMilestones(r.user);
            return withBalance(s, r.user, str(plan, "name") + " plan active.");
        });

        b.route("POST", "whatsapp/subscribe/pay", r -> {
            Map<String, Object> plan = planById(s, r.body);
            Map<String, Object> m = WalletRoutes.method(s, r.body);
            return WalletRoutes.startPayment(s, r.user, m, r.body, Store.units(plan, "price"), 0, "whatsapp_plan", num(plan, "id"));
        });

        b.route("PATCH", "whatsapp/subscription", r -> {
            Map<String, Object> sub = map(wa(r.user).get("subscription"));
            if (sub == null) throw fail(422, "no_subscription", "You have no WhatsApp plan yet.");
            if (!(r.body.get("auto_renew") instanceof Boolean)) throw Backend.fieldError("auto_renew", "Use true or false.");
            sub.put("auto_renew", r.body.get("auto_renew"));
            Map<String, Object> out = state(s, r.user);
            out.put("message", bool(sub, "auto_renew") ? "Auto-renew is on." : "Auto-renew is off.");
            return out;
        });

        // ── Partner programme ────────────────────────────────────────────────
        b.route("GET", "whatsapp/partner", r -> partner(s, r.user));

        b.route("POST", "whatsapp/partner/apply", r -> {
            Map<String, Object> p = child(wa(r.user), "partner");
            String status = str(p, "status");
            if ("pending".equals(status) || "approved".equals(status)) throw fail(409, "already_applied", "You have already applied.");
            String name = text(r.body, "business_name"), note = text(r.body, "note");
            Check c = new Check();
            if (name == null || name.length() < 2) c.add("business_name", "Enter your business name.");
            else if (name.length() > 120) c.add("business_name", "Keep the business name under 120 characters.");
            if (note != null && note.length() > 1000) c.add("note", "Keep the note under 1000 characters.");
            c.done();
            p.put("status", "pending");
            p.put("business_name", name);
            p.put("note", note);
            p.put("admin_note", null);
            p.put("commission_percent", dbl(child(s.section("whatsapp"), "partner"), "commission_percent"));
            p.put("applied_at", Store.now());
            Map<String, Object> out = state(s, r.user);
            out.put("message", "Application sent. We'll review it within two working days.");
            return out;
        });

        b.route("POST", "whatsapp/partner/withdrawals", r -> {
            Map<String, Object> w = wa(r.user);
            if (!"approved".equals(str(child(w, "partner"), "status"))) throw fail(403, "forbidden", "Only approved partners can withdraw.");
            Map<String, Object> cfg = child(s.section("whatsapp"), "partner");
            Long amount = Store.units(text(r.body, "amount"));
            String method = text(r.body, "method"), details = text(r.body, "details");
            long available = totals(w)[2], min = Store.units(cfg, "min_withdrawal");
            Check c = new Check();
            if (amount == null || amount <= 0) c.add("amount", "Enter an amount.");
            else if (amount < min) c.add("amount", "The smallest withdrawal is " + Store.money(min) + ".");
            else if (amount > available) c.add("amount", "You have " + Store.money(available) + " available.");
            boolean known = false;
            for (Map<String, Object> m : list(cfg, "methods")) known |= str(m, "id").equals(method);
            if (!known) c.add("method", "Choose how to receive the money.");
            else if (!"wallet".equals(method) && details == null) c.add("details", "Say where to send the money.");
            c.done();
            boolean toWallet = "wallet".equals(method);
            Map<String, Object> wd = obj("id", s.nextId("withdrawals"), "amount", Store.money(amount), "method", method, "details", details,
                    "status", toWallet ? "paid" : "pending", "admin_note", null, "created_at", Store.now());
            list(w, "withdrawals").add(wd);
            if (toWallet) s.addTx(r.user, "commission", amount, "Partner commission withdrawal", "whatsapp");
            Map<String, Object> out = partner(s, r.user);
            out.put("withdrawal", wd);
            out.put("balance_after", Store.money(Store.balance(r.user)));
            out.put("message", toWallet ? Store.money(amount) + " moved to your balance." : "Withdrawal requested.");
            return out;
        });
    }

    // ── State pieces ─────────────────────────────────────────────────────────
    private static Map<String, Object> wa(Map<String, Object> user) { return child(user, "whatsapp"); }

    /** The whole WhatsApp state the screens keep. */
    static Map<String, Object> state(Store s, Map<String, Object> user) {
        Map<String, Object> w = wa(user), set = s.section("whatsapp");
        Map<String, Object> accounts = new LinkedHashMap<>();
        Map<String, Object> out = obj("enabled", bool(child(s.settings(), "features"), "whatsapp", true),
                "byok_allowed", bool(set, "byok_allowed"), "subscription", subscription(s, map(w.get("subscription"))),
                "plans", s.all("whatsapp_plans"));
        List<Object> methods = new ArrayList<>();
        for (Map<String, Object> m : s.all("payment_methods")) if (bool(m, "active", true)) methods.add(WalletRoutes.methodView(m));
        out.put("payment_methods", methods);
        for (Object p : list(set, "purposes")) {
            Map<String, Object> a = map(child(w, "accounts").get(String.valueOf(p)));
            accounts.put(String.valueOf(p), a == null ? null : connection(a));
            out.put(p + "_account", a == null ? null : connection(a));
        }
        out.put("accounts", accounts);
        out.put("partner", partner(s, user).get("partner"));
        return out;
    }

    private static Map<String, Object> withBalance(Store s, Map<String, Object> user, String message) {
        Map<String, Object> out = state(s, user);
        out.put("balance", Store.money(Store.balance(user)));
        out.put("message", message);
        return out;
    }

    private static Map<String, Object> connection(Map<String, Object> a) {
        Map<String, Object> v = without(a, "access_token", "app_secret");
        String token = str(a, "access_token");
        v.put("token_hint", token == null ? null : "…" + token.substring(Math.max(0, token.length() - 4)));
        v.put("app_secret_set", str(a, "app_secret") != null);
        return v;
    }

    private static boolean active(Map<String, Object> sub) {
        Instant until = sub == null ? null : Store.instant(str(sub, "expires_at"));
        return until != null && until.isAfter(Instant.now()) && !"canceled".equals(str(sub, "status"));
    }

    private static Map<String, Object> plan(Store s, Map<String, Object> sub) { return sub == null ? null : s.find("whatsapp_plans", num(sub, "plan_id")); }

    private static Map<String, Object> subscription(Store s, Map<String, Object> sub) {
        if (sub == null) return null;
        Map<String, Object> plan = plan(s, sub);
        return obj("plan", plan == null ? null : str(plan, "name"), "plan_id", num(sub, "plan_id"), "status", active(sub) ? "active" : "expired",
                "expires_at", str(sub, "expires_at"), "renewal_price", plan == null ? null : Store.money(Store.units(plan, "price")),
                "auto_renew", bool(sub, "auto_renew"), "ai_used", num(sub, "ai_used"), "ai_limit", plan == null ? 0 : num(plan, "ai_replies"));
    }

    private static Map<String, Object> planById(Store s, Map<String, Object> body) {
        Long id = numOrNull(body, "plan_id");
        Map<String, Object> plan = id == null ? null : s.find("whatsapp_plans", id);
        if (plan == null) throw Backend.fieldError("plan_id", "Choose a plan.");
        return plan;
    }

    private static String purpose(Store s, Req r) {
        String p = r.param("account");
        if (!list(s.section("whatsapp"), "purposes").contains(p)) throw Backend.notFound("That connection");
        return p;
    }

    /** A conversation with its messages; window_open says whether the customer wrote in the last 24 hours. */
    private static Map<String, Object> chat(Map<String, Object> c) {
        Map<String, Object> v = without(c, "user_id");
        Instant lastIn = null;
        for (Map<String, Object> m : list(c, "messages")) if ("in".equals(str(m, "direction"))) lastIn = Store.instant(str(m, "created_at"));
        v.put("window_open", lastIn != null && lastIn.isAfter(Instant.now().minus(Duration.ofHours(24))));
        return v;
    }

    // ── Training and the preview rule ────────────────────────────────────────
    private static long maxChars(Store s, Map<String, Object> user) {
        Map<String, Object> plan = plan(s, map(wa(user).get("subscription")));
        return plan == null ? num(s.section("whatsapp"), "default_training_chars", 2000) : num(plan, "max_training_chars");
    }

    private static long chars(Map<String, Object> t) {
        long n = 0;
        for (String k : List.of("description", "products", "faqs", "policies")) n += str(t, k) == null ? 0 : str(t, k).length();
        return n;
    }

    private static Map<String, Object> training(Store s, Map<String, Object> user) {
        Map<String, Object> t = child(wa(user), "training");
        Map<String, Object> view = new LinkedHashMap<>();
        for (String k : TRAINING_KEYS) view.put(k, str(t, k) == null ? (k.equals("language") ? "auto" : "") : str(t, k));
        view.put("ai_enabled", bool(t, "ai_enabled"));
        view.put("own_api_key_set", bool(t, "own_api_key_set"));
        return obj("training", view, "byok_allowed", bool(s.section("whatsapp"), "byok_allowed"), "own_api_key_set", bool(t, "own_api_key_set"),
                "chars", chars(t), "max_chars", maxChars(s, user));
    }

    /**
     * A handover keyword in the message hands over; otherwise the FAQ answer (or product/policy
     * line) sharing the most words with the message; otherwise the unknown_rule text.
     */
    static Map<String, Object> preview(Map<String, Object> t, String message) {
        String lower = message.toLowerCase();
        for (String k : String.valueOf(t.getOrDefault("handover_keywords", "")).split(",")) {
            if (!k.isBlank() && lower.contains(k.trim().toLowerCase())) {
                String rule = text(t, "handover_rule");
                return obj("reply", rule == null ? "Let me pass you to someone on our team." : rule, "handover", true);
            }
        }
        Set<String> words = words(message);
        String best = null;
        int bestScore = 0;
        String[] faq = String.valueOf(t.getOrDefault("faqs", "")).split("\n");
        for (int i = 0; i < faq.length; i++) {
            String line = faq[i].trim().replaceFirst("(?i)^q[:.]\\s*", "");
            if (line.isEmpty() || line.matches("(?i)^a[:.].*")) continue;
            int q = line.indexOf('?');
            String question = q < 0 ? line : line.substring(0, q + 1);
            String answer = q < 0 ? line : line.substring(q + 1).trim();
            if (answer.isEmpty() && i + 1 < faq.length) answer = faq[i + 1].trim().replaceFirst("(?i)^a[:.]\\s*", "");
            int score = overlap(words, words(question));
            if (score > bestScore && !answer.isEmpty()) { bestScore = score; best = answer; }
        }
        for (String k : List.of("products", "policies")) {
            for (String line : String.valueOf(t.getOrDefault(k, "")).split("\n")) {
                int score = overlap(words, words(line));
                if (score > bestScore && !line.isBlank()) { bestScore = score; best = line.trim(); }
            }
        }
        if (best != null) return obj("reply", best, "handover", false);
        String unknown = text(t, "unknown_rule");
        return obj("reply", unknown == null ? "I'm not sure about that yet. Someone from the team will get back to you." : unknown, "handover", false);
    }

    private static Set<String> words(String text) {
        Set<String> out = new HashSet<>();
        for (String w : text.toLowerCase().split("[^\\p{L}\\p{N}]+")) if (w.length() >= 3 && !STOP.contains(w)) out.add(w);
        return out;
    }

    private static int overlap(Set<String> a, Set<String> b) {
        int n = 0;
        for (String w : b) if (a.contains(w)) n++;
        return n;
    }

    // ── Partner data ─────────────────────────────────────────────────────────
    /** {sales, pending commission, available (earned minus withdrawn), paid out}. */
    private static long[] totals(Map<String, Object> w) {
        long sales = 0, pending = 0, earned = 0, withdrawn = 0, paid = 0;
        for (Map<String, Object> o : list(w, "partner_orders")) sales += Store.units(o, "amount");
        for (Map<String, Object> c : list(w, "commissions")) {
            if ("pending".equals(str(c, "status"))) pending += Store.units(c, "amount");
            else if (!"rejected".equals(str(c, "status"))) earned += Store.units(c, "amount");
        }
        for (Map<String, Object> wd : list(w, "withdrawals")) {
            if ("rejected".equals(str(wd, "status"))) continue;
            withdrawn += Store.units(wd, "amount");
            if ("paid".equals(str(wd, "status"))) paid += Store.units(wd, "amount");
        }
        return new long[]{sales, pending, Math.max(0, earned - withdrawn), paid};
    }

    static Map<String, Object> partner(Store s, Map<String, Object> user) {
        Map<String, Object> w = wa(user), cfg = child(s.section("whatsapp"), "partner"), p = child(w, "partner");
        long[] t = totals(w);
        List<Map<String, Object>> orders = list(w, "partner_orders");
        // No partner record until the user applies: the app then shows the application form.
        return obj("partner", str(p, "status") == null ? null : obj("status", str(p, "status"), "business_name", str(p, "business_name"),
                        "admin_note", str(p, "admin_note"), "commission_percent", p.get("commission_percent")),
                "balance", obj("sales", Store.money(t[0]), "orders", orders.size(), "pending", Store.money(t[1]),
                        "available", Store.money(t[2]), "paid", Store.money(t[3])),
                "services", list(cfg, "services"), "methods", list(cfg, "methods"), "orders", orders, "commissions", list(w, "commissions"),
                "min_withdrawal", Store.money(Store.units(cfg, "min_withdrawal")), "withdrawals", Store.newest(new ArrayList<>(list(w, "withdrawals"))));
    }
}
