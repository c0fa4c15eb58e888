// Stand-in for the real FenvoRo server, which can't be had: bulk SMS, milestones and the digital products market.
package backend;

import backend.Backend.Check;
import backend.Backend.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Json.*;

final class ToolsRoutes {
    /** GSM 03.38 basic set; EXT characters take two slots. Anything else makes the message UCS-2. */
    private static final String GSM = "@£$¥èéùìòÇ\nØø\rÅåΔ_ΦΓΛΩΠΨΣΘΞÆæßÉ !\"#¤%&'()*+,-./0123456789:;<=>?¡"
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZÄÖÑÜ§¿abcdefghijklmnopqrstuvwxyzäöñüà";
    private static final String GSM_EXT = "^{}\\[~]|€";

    private ToolsRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        // ── Bulk SMS ─────────────────────────────────────────────────────────
        b.route("GET", "sms", r -> {
            Map<String, Object> set = s.section("sms");
            List<Object> batches = new ArrayList<>();
            for (Map<String, Object> x : Store.newest(s.mine("sms_batches", r.user))) batches.add(without(x, "user_id"));
            Map<String, Object> out = obj("enabled", bool(set, "enabled", true), "price_per_segment", Store.money(Store.units(set, "price_per_segment")),
                    "sender_id_fee", Store.money(Store.units(set, "sender_id_fee")), "batches", batches);
            if (map(r.user.get("sender_id")) != null) out.put("sender_id", r.user.get("sender_id"));
            return out;
        });

        b.route("POST", "sms/send", r -> {
            Map<String, Object> set = s.section("sms");
            if (!bool(set, "enabled", true)) throw fail(403, "forbidden", "Bulk SMS is switched off.");
            Map<String, Object> sender = map(r.user.get("sender_id"));
            if (sender == null || !"approved".equals(str(sender, "status"))) {
                throw fail(422, "sender_id_required", "You need an approved sender ID before sending.");
            }
            String message = text(r.body, "message");
            Check c = new Check();
            if (message == null) c.add("message", "Write the message.");
            else if (message.length() > 918) c.add("message", "Keep the message under 918 characters.");
            Map<String, String> valid = new LinkedHashMap<>();
            List<Object> invalid = new ArrayList<>();
            if (r.body.get("recipients") instanceof List<?> l) {
                for (Object o : l) {
                    String raw = o instanceof Map ? str(map(o), "phone") : String.valueOf(o);
                    String name = o instanceof Map ? text(map(o), "name") : null;
                    String phone = Store.phone(raw);
                    if (phone == null) invalid.add(raw);
                    else valid.putIfAbsent(phone, name);
                }
            }
            c.done();
            // The screen has no recipients field: these go back as plain errors, shown in its banner.
            if (valid.isEmpty() && invalid.isEmpty()) throw fail(422, "no_recipients", "Add at least one number.");
            else if (!invalid.isEmpty() && !bool(r.body, "skip_invalid")) {
                throw fail(422, "invalid_recipients", invalid.size() + " number(s) are not valid: "
                        + String.join(", ", invalid.stream().map(String::valueOf).toList()));
            } else if (valid.isEmpty()) throw fail(422, "invalid_recipients", "None of the numbers is valid.");
            long segments = 0;
            for (Map.Entry<String, String> e : valid.entrySet()) segments += segments(personalise(message, e.getValue()));
            long cost = Store.units(set, "price_per_segment") * segments;
            Store.requireFunds(r.user, cost);
            Map<String, Object> batch = obj("id", s.nextId("sms_batches"), "user_id", r.userId(), "reference", Store.reference("SMS"),
                    "cost", Store.money(cost), "recipients", valid.size(), "segments", segments, "message", message,
                    "created_at", Store.now(), "sent", 0, "pending", valid.size(), "failed", 0);
            s.all("sms_batches").add(batch);
            if (cost > 0) s.addTx(r.user, "sms", -cost, "SMS batch " + str(batch, "reference"), "sms");
            return obj("recipients", valid.size(), "segments", segments, "cost", Store.money(cost), "invalid", invalid,
                    "balance", Store.money(Store.balance(r.user)), "message", "Queued for " + valid.size() + " recipient(s).");
        });

        b.route("POST", "sms/sender-id", r -> {
            String id = text(r.body, "sender_id");
            if (id == null || !id.matches("[A-Za-z][A-Za-z0-9 ]{2,10}")) {
                throw Backend.fieldError("sender_id", "Use 3-11 letters or digits, starting with a letter.");
            }
            Map<String, Object> current = map(r.user.get("sender_id"));
            if (current != null && "pending".equals(str(current, "status"))) throw Backend.fieldError("sender_id", "A request is already under review.");
            if (current != null && "approved".equals(str(current, "status")) && id.equalsIgnoreCase(str(current, "sender_id"))) {
                throw Backend.fieldError("sender_id", "That sender ID is already yours.");
            }
            long fee = Store.units(s.section("sms"), "sender_id_fee");
            Store.requireFunds(r.user, fee);
            if (fee > 0) s.addTx(r.user, "sender_id", -fee, "Sender ID request: " + id, "sms");
            Map<String, Object> sender = obj("sender_id", id, "status", "pending", "note", "Reviews take 1-2 working days.");
            r.user.put("sender_id", sender);
            return obj("sender_id", sender, "balance", Store.money(Store.balance(r.user)), "message", "Sender ID submitted for review.");
        });

        // ── Milestones ───────────────────────────────────────────────────────
        b.route("GET", "milestones", r -> {
            Map<String, Object> ms = s.section("milestones");
            long spent = s.spent(r.user, null);
            Map<String, Object> awarded = child(r.user, "milestones_awarded");
            List<Object> levels = new ArrayList<>();
            for (Map<String, Object> l : list(ms, "levels")) {
                String key = String.valueOf(num(l, "level"));
                String state = awarded.containsKey(key) ? "awarded" : spent >= Store.units(l, "threshold") ? "reached" : "locked";
                levels.add(obj("level", num(l, "level"), "state", state, "threshold", Store.money(Store.units(l, "threshold")),
                        "bonus", Store.money(Store.units(l, "bonus")), "awarded_at", awarded.get(key)));
            }
            return obj("enabled", bool(ms, "enabled", true), "spent", Store.money(spent), "balance", Store.money(Store.balance(r.user)), "milestones", levels);
        });

        // ── Digital products ─────────────────────────────────────────────────
        b.route("GET", "products", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> p : s.all("products")) {
                data.add(obj("id", num(p, "id"), "title", str(p, "title"), "category", str(p, "category"), "description", str(p, "description"),
                        "price", Store.money(Store.units(p, "price")), "files", list(p, "files").size(), "owned", owns(r.user, p),
                        "image_url", str(p, "image_url")));
            }
            return obj("enabled", bool(child(s.settings(), "features"), "marketplace", true), "data", data);
        });

        b.route("POST", "products/{id}/buy", r -> {
            Map<String, Object> p = product(s, r);
            if (owns(r.user, p)) throw fail(409, "already_owned", "You already own this product.");
            long price = Math.max(0, Store.units(p, "price"));
            Store.requireFunds(r.user, price);
            if (price > 0) s.addTx(r.user, "product", -price, "Purchase: " + str(p, "title"), "marketplace");
            owned(r.user).add(num(p, "id"));
            s.awardMilestones(r.user);
            return obj("balance", Store.money(Store.balance(r.user)), "files", files(p), "message", "Purchased " + str(p, "title") + ".");
        });

        b.route("POST", "products/{id}/pay", r -> {
            Map<String, Object> p = product(s, r);
            if (owns(r.user, p)) throw fail(409, "already_owned", "You already own this product.");
            long price = Store.units(p, "price");
            if (price <= 0) throw fail(422, "free_product", "This product is free; get it from your wallet instead.");
            Map<String, Object> m = WalletRoutes.method(s, r.body);
            return WalletRoutes.startPayment(s, r.user, m, r.body, price, 0, "product", num(p, "id"));
        });

        b.route("GET", "products/{id}/files", r -> {
            Map<String, Object> p = product(s, r);
            if (!owns(r.user, p)) throw fail(403, "forbidden", "Buy this product to see its files.");
            return obj("data", files(p));
        });

        b.route("GET", "product-files/{id}", r -> {
            long id = r.id("id");
            for (Map<String, Object> p : s.all("products")) {
                for (Map<String, Object> f : list(p, "files")) {
                    if (num(f, "id") != id) continue;
                    if (!owns(r.user, p)) throw fail(403, "forbidden", "Buy this product to download its files.");
                    if (str(f, "content") == null) throw Backend.notFound("A download for that file");
                    return new Backend.Raw(str(f, "content").getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8", str(f, "name"));
                }
            }
            throw Backend.notFound("That file");
        });
    }

    static long segments(String text) {
        boolean gsm = true;
        int len = 0;
        for (char ch : text.toCharArray()) {
            if (GSM.indexOf(ch) >= 0) len++;
            else if (GSM_EXT.indexOf(ch) >= 0) len += 2;
            else { gsm = false; break; }
        }
        if (!gsm) len = text.length();
        int single = gsm ? 160 : 70, part = gsm ? 153 : 67;
        return len <= single ? 1 : (len + part - 1) / part;
    }

    private static String personalise(String message, String name) {
        return message.replace("{name}", name == null ? "" : name).replaceAll(" {2,}", " ").trim();
    }

    private static Map<String, Object> product(Store s, Req r) {
        Map<String, Object> p = s.find("products", r.id("id"));
        if (p == null) throw Backend.notFound("That product");
        return p;
    }

    private static boolean owns(Map<String, Object> user, Map<String, Object> p) {
        for (Object o : owned(user)) if (o instanceof Number n && n.longValue() == num(p, "id")) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> owned(Map<String, Object> user) {
        if (!(user.get("owned_products") instanceof List)) user.put("owned_products", new ArrayList<>());
        return (List<Object>) user.get("owned_products");
    }

    private static List<Object> files(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : list(p, "files")) {
            String content = str(f, "content");
            out.add(obj("id", num(f, "id"), "name", str(f, "name"),
                    "size", content == null ? null : (long) content.getBytes(StandardCharsets.UTF_8).length,
                    "downloadable", content != null, "url", content == null ? str(f, "url") : null));
        }
        return out;
    }
}
