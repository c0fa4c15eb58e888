// Stand-in for the real FenvoRo server, which can't be had: catalog, quotes, orders, refills and cancels.
package backend;

import backend.Backend.Req;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Json.*;

final class CatalogRoutes {
    private static final Set<String> DONE = Set.of("completed", "partial", "canceled", "failed");

    private CatalogRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.route("GET", "catalog/categories", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : s.all("categories")) {
                int count = 0;
                for (Map<String, Object> svc : s.all("services")) if (bool(svc, "active", true) && num(svc, "category_id") == num(c, "id")) count++;
                Map<String, Object> v = new LinkedHashMap<>(c);
                v.put("service_count", count);
                data.add(v);
            }
            return obj("data", data);
        });

        b.route("GET", "catalog/services", r -> {
            String cat = r.q("category_id"), q = r.q("q"), sort = r.q("sort");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> svc : s.all("services")) {
                if (!bool(svc, "active", true)) continue;
                if (cat != null && !String.valueOf(num(svc, "category_id")).equals(cat)) continue;
                if (q != null && !str(svc, "name").toLowerCase().contains(q.toLowerCase())) continue;
                found.add(svc);
            }
            Comparator<Map<String, Object>> byPrice = Comparator.comparingLong(x -> num(x, "rate_micro"));
            if ("price_asc".equals(sort)) found.sort(byPrice);
            else if ("price_desc".equals(sort)) found.sort(byPrice.reversed());
            else if ("name".equals(sort)) found.sort(Comparator.comparing(x -> str(x, "name").toLowerCase()));
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> svc : found) views.add(serviceView(s, svc));
            return Backend.page(views, r, 40);
        });

        b.route("GET", "catalog/services/{id}", r -> {
            Map<String, Object> svc = s.find("services", r.id("id"));
            if (svc == null || !bool(svc, "active", true)) throw Backend.notFound("That service");
            return obj("data", serviceView(s, svc));
        });

        // ── Orders ───────────────────────────────────────────────────────────
        b.route("POST", "orders/quote", r -> {
            List<Object> out = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> line : lines(r)) {
                Map<String, Object> q = quoteLine(s, line);
                if (bool(q, "valid")) total += Store.units(q, "charge");
                if (line.containsKey("id")) q.put("id", line.get("id"));
                out.add(q);
            }
            return obj("items", out, "total", Store.money(total), "balance", Store.money(Store.balance(r.user)));
        });

        b.route("POST", "orders", r -> {
            String key = text(r.body, "idempotency_key");
            if (key != null) {
                for (Map<String, Object> o : s.mine("orders", r.user)) {
                    if (key.equals(str(o, "idempotency_key"))) return obj("order", orderView(s, o), "balance", Store.money(Store.balance(r.user)), "message", "Order placed.");
                }
            }
            List<Map<String, Object>> lines = lines(r);
            if (lines.isEmpty()) throw Backend.fieldError("items", "Add at least one service to the order.");
            Backend.Check c = new Backend.Check();
            List<Map<String, Object>> quotes = new ArrayList<>();
            long total = 0;
            for (int i = 0; i < lines.size(); i++) {
                Map<String, Object> q = quoteLine(s, lines.get(i));
                for (Map.Entry<String, Object> e : map(q.get("errors")).entrySet()) c.add("items." + i + "." + e.getKey(), String.valueOf(e.getValue()));
                total += Store.units(q, "charge");
                quotes.add(q);
            }
            if (!c.isEmpty()) throw new Backend.ApiError(422, "validation_error", "Some lines of the order need attention.", c.fields);
            Store.requireFunds(r.user, total);

            long id = s.nextId("orders");
            String now = Store.now();
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                Map<String, Object> line = lines.get(i), svc = s.find("services", num(line, "service_id"));
                Map<String, Object> fields = map(line.get("fields"));
                items.add(obj("id", s.nextId("items"), "group_id", id, "service_id", num(svc, "id"), "service_name", str(svc, "name"),
                        "category", categoryName(s, svc), "platform", str(svc, "platform"), "logo_url", str(svc, "logo_url"),
                        "link", text(line, "link"), "quantity", numOrNull(line, "quantity"), "total_quantity", num(quotes.get(i), "billable_quantity"),
                        "runs", numOrNull(line, "runs"), "interval", numOrNull(line, "interval"), "fields", fields == null ? obj() : fields,
                        "charge", str(quotes.get(i), "charge"), "refunded", "0.00", "status", "pending", "start_count", null, "remains", null,
                        "error", null, "cancel_requested", false, "created_at", now, "updated_at", now,
                        "history", new ArrayList<>(List.of(obj("from", null, "to", "pending", "note", "Order received", "at", now)))));
            }
            Map<String, Object> order = obj("id", id, "user_id", r.userId(), "idempotency_key", key, "created_at", now, "items", items);
            s.all("orders").add(order);
            s.addTx(r.user, "order", -total, "Order #" + id, "order:" + id);
            s.awardMilestones(r.user);
            return obj("order", orderView(s, order), "balance", Store.money(Store.balance(r.user)), "message", "Order #" + id + " placed.");
        });

        b.route("GET", "orders", r -> {
            String status = r.q("status"), q = r.q("q");
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> o : Store.newest(s.mine("orders", r.user))) {
                Map<String, Object> v = orderView(s, o);
                if (status != null && !status.equals(str(v, "status"))) continue;
                if (q != null && !matchesQuery(o, q.toLowerCase())) continue;
                views.add(v);
            }
            return Backend.page(views, r, 20);
        });

        b.route("GET", "orders/{id}", r -> obj("order", orderView(s, s.own("orders", r.id("id"), r.user, "That order"))));

        b.route("GET", "orders/{id}/repeat", r -> {
            Map<String, Object> o = s.own("orders", r.id("id"), r.user, "That order");
            List<Object> items = new ArrayList<>();
            List<Object> unavailable = new ArrayList<>();
            for (Map<String, Object> it : list(o, "items")) {
                Map<String, Object> svc = s.find("services", num(it, "service_id"));
                if (svc == null || !bool(svc, "active", true)) { unavailable.add(str(it, "service_name")); continue; }
                items.add(obj("service_id", num(it, "service_id"), "link", str(it, "link"), "quantity", numOrNull(it, "quantity"),
                        "runs", numOrNull(it, "runs"), "interval", numOrNull(it, "interval"),
                        "fields", it.get("fields") == null ? obj() : it.get("fields")));
            }
            return obj("items", items, "unavailable", unavailable);
        });

        b.route("POST", "order-items/{id}/cancel", r -> {
            Map<String, Object> it = ownItem(s, r);
            if (!canCancel(s, it)) throw fail(422, "cannot_cancel", "This item can no longer be canceled.");
            if ("pending".equals(str(it, "status"))) {
                long back = Store.units(it, "charge") - Store.units(it, "refunded");
                move(it, "canceled", "Canceled at your request");
                it.put("refunded", str(it, "charge"));
                it.put("remains", num(it, "total_quantity"));
                s.addTx(r.user, "refund", back, "Refund for canceled item #" + num(it, "id"), "order:" + num(it, "group_id"));
                return obj("message", "Canceled. " + Store.money(back) + " is back on your balance.", "balance", Store.money(Store.balance(r.user)));
            }
            it.put("cancel_requested", true);
            history(it, str(it, "status"), "Cancel requested");
            return obj("message", "Cancel requested. Whatever is not delivered will be refunded.");
        });

        b.route("POST", "order-items/{id}/refill", r -> {
            Map<String, Object> it = ownItem(s, r);
            if (!canRefill(s, it)) {
                String note = refillNote(s, it);
                throw fail(422, "cannot_refill", note == null ? "This item can't be refilled." : note);
            }
            s.all("refills").add(obj("id", s.nextId("refills"), "user_id", r.userId(), "item_id", num(it, "id"),
                    "group_id", num(it, "group_id"), "service_name", str(it, "service_name"), "status", "requested", "created_at", Store.now()));
            history(it, str(it, "status"), "Refill requested");
            return obj("message", "Refill requested. We'll top it up within 24 hours.");
        });

        b.route("GET", "refills", r -> {
            List<Object> eligible = new ArrayList<>();
            for (Map<String, Object> o : Store.newest(s.mine("orders", r.user))) {
                for (Map<String, Object> it : list(o, "items")) {
                    Instant until = refillUntil(s, it);
                    if (until == null || until.isBefore(Instant.now())) continue;
                    Long start = numOrNull(it, "start_count");
                    Long expected = start == null ? null : start + delivered(it);
                    Long current = numOrNull(it, "current_count");
                    if (current == null) current = expected;
                    boolean requested = openRefill(s, it) != null;
                    eligible.add(obj("item_id", num(it, "id"), "group_id", num(it, "group_id"), "service_name", str(it, "service_name"),
                            "link", str(it, "link"), "method", "manual",
                            "state", requested ? "requested" : expected != null && current < expected ? "dropped" : "ok",
                            "quantity", num(it, "total_quantity"), "start_count", start, "expected", expected, "current", current,
                            "missing", expected == null ? null : Math.max(0, expected - current),
                            "checked_at", str(it, "checked_at") == null ? str(it, "updated_at") : str(it, "checked_at"),
                            "refill_until", until.toString(), "days_left", Math.max(0, (Duration.between(Instant.now(), until).toHours() + 23) / 24),
                            "can_refill", canRefill(s, it), "refill_note", refillNote(s, it)));
                }
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> f : Store.newest(s.mine("refills", r.user))) data.add(without(f, "user_id", "item_id"));
            return obj("eligible", eligible, "data", data);
        });
    }

    // ── Quote rules ──────────────────────────────────────────────────────────
    private static List<Map<String, Object>> lines(Req r) {
        Object items = r.body.get("items");
        if (items != null && !(items instanceof List)) throw Backend.fieldError("items", "items must be a list.");
        List<Map<String, Object>> out = new ArrayList<>();
        if (items != null) for (Object o : (List<?>) items) out.add(map(o) == null ? obj() : map(o));
        return out;
    }

    /** {valid, errors, billable_quantity, charge} for one cart line, charged as the app's CartLine previews it. */
    static Map<String, Object> quoteLine(Store s, Map<String, Object> line) {
        Map<String, Object> errors = new LinkedHashMap<>();
        Map<String, Object> svc = s.find("services", num(line, "service_id"));
        if (svc == null || !bool(svc, "active", true)) {
            errors.put("service_id", "This service is no longer available.");
            return obj("valid", false, "errors", errors, "billable_quantity", 0, "charge", "0.00");
        }
        Map<String, Object> fields = map(line.get("fields")) == null ? obj() : map(line.get("fields"));
        List<Map<String, Object>> defs = list(svc, "fields");
        long min = num(svc, "min"), max = num(svc, "max");

        String link = text(line, "link");
        boolean needsLink = defs.isEmpty();
        for (Map<String, Object> d : defs) if ("link".equals(str(d, "key")) && bool(d, "required", true)) needsLink = true;
        if (link == null) { if (needsLink) errors.put("link", "Enter the link."); }
        else if (!Store.urlLike(link)) errors.put("link", "Enter a full link starting with https://");

        String source = null;
        for (Map<String, Object> d : defs) {
            String k = str(d, "key");
            if (bool(d, "quantity_source")) source = k;
            if (k == null || k.equals("link") || k.equals("quantity")) continue;
            String v = text(fields, k);
            if (v == null) { if (bool(d, "required", true)) errors.put(k, "This field is required."); continue; }
            List<String> allowed = new ArrayList<>();
            if (d.get("options") instanceof List<?> opts) {
                for (Object o : opts) allowed.add(o instanceof Map ? str(map(o), "value") : String.valueOf(o));
            }
            if (!allowed.isEmpty() && !allowed.contains(v)) errors.put(k, "Pick one of the listed options.");
        }

        boolean perOrder = "per_order".equals(str(svc, "pricing"));
        Long qty = numOrNull(line, "quantity");
        long units;
        if (source != null) {
            units = str(fields, source) == null ? 0 : str(fields, source).lines().filter(x -> !x.isBlank()).count();
            if (units < Math.max(1, min) || units > max) errors.putIfAbsent(source, "Enter between " + Math.max(1, min) + " and " + max + " lines.");
        } else if (perOrder) {
            units = qty == null ? min : qty;
            if (units < min || units > max) errors.put("quantity", "Quantity must be between " + min + " and " + max + ".");
        } else {
            units = qty == null ? 0 : qty;
            if (qty == null) errors.put("quantity", "Enter a quantity.");
            else if (qty < min || qty > max) errors.put("quantity", "Quantity must be between " + min + " and " + max + ".");
        }

        Long runs = numOrNull(line, "runs"), interval = numOrNull(line, "interval");
        if (line.get("runs") != null || line.get("interval") != null) {
            if (!bool(svc, "dripfeed")) errors.put("runs", "Drip-feed is not available for this service.");
            else {
                // The same bounds as the app's own check (CartVmKt.validateLine).
                if (runs == null || runs < 2 || runs > 1000) errors.put("runs", "Runs must be between 2 and 1000.");
                if (interval == null || interval < 1 || interval > 10080) errors.put("interval", "The interval must be 1 to 10080 minutes.");
            }
        }
        long runCount = runs == null || runs < 1 ? 1 : runs;
        long billable = units * runCount;
        long rate = num(svc, "rate_micro");
        long charge = perOrder ? rate * runCount : (rate * billable + 500) / 1000;
        return obj("valid", errors.isEmpty(), "errors", errors, "billable_quantity", billable, "charge", Store.money(charge));
    }

    // ── Views and item rules ─────────────────────────────────────────────────
    static String categoryName(Store s, Map<String, Object> svc) {
        if (str(svc, "category") != null) return str(svc, "category");
        Map<String, Object> c = s.find("categories", num(svc, "category_id"));
        return c == null ? null : str(c, "name");
    }

    static Map<String, Object> serviceView(Store s, Map<String, Object> svc) {
        Map<String, Object> v = without(svc, "active");
        v.put("category", categoryName(s, svc));
        return v;
    }

    static Map<String, Object> orderView(Store s, Map<String, Object> o) {
        long charge = 0, refunded = 0;
        List<String> statuses = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> it : list(o, "items")) {
            charge += Store.units(it, "charge");
            refunded += Store.units(it, "refunded");
            statuses.add(str(it, "status"));
            items.add(itemView(s, it));
        }
        return obj("id", num(o, "id"), "status", orderStatus(statuses), "total_charge", Store.money(charge),
                "total_refunded", Store.money(refunded), "net_charge", Store.money(charge - refunded),
                "created_at", str(o, "created_at"), "items", items);
    }

    /** The order's status follows its items: all alike keep that status; a finished mix is partial. */
    static String orderStatus(List<String> st) {
        if (st.isEmpty()) return "pending";
        if (st.stream().allMatch(st.get(0)::equals)) return "in_progress".equals(st.get(0)) ? "processing" : st.get(0);
        if (st.stream().allMatch(DONE::contains)) {
            if (st.stream().allMatch(x -> x.equals("canceled") || x.equals("failed"))) return "canceled";
            return "partial";
        }
        return "processing";
    }

    static Map<String, Object> itemView(Store s, Map<String, Object> it) {
        Map<String, Object> v = without(it, "fields", "runs", "interval", "current_count", "checked_at", "completed_at");
        v.put("delivered", numOrNull(it, "start_count") == null && !DONE.contains(str(it, "status")) ? null : delivered(it));
        v.put("can_cancel", canCancel(s, it));
        v.put("cancel_requested", bool(it, "cancel_requested"));
        v.put("can_refill", canRefill(s, it));
        v.put("refill_note", refillNote(s, it));
        return v;
    }

    static long delivered(Map<String, Object> it) {
        Long remains = numOrNull(it, "remains");
        if (remains != null) return Math.max(0, num(it, "total_quantity") - remains);
        return "completed".equals(str(it, "status")) ? num(it, "total_quantity") : 0;
    }

    static boolean canCancel(Store s, Map<String, Object> it) {
        Map<String, Object> svc = s.find("services", num(it, "service_id"));
        String st = str(it, "status");
        return svc != null && bool(svc, "cancel") && !bool(it, "cancel_requested") && ("pending".equals(st) || "processing".equals(st));
    }

    /** End of the refill window (completion + refill_days), or null when the item can't have one. */
    static Instant refillUntil(Store s, Map<String, Object> it) {
        Map<String, Object> svc = s.find("services", num(it, "service_id"));
        String st = str(it, "status");
        if (svc == null || !bool(svc, "refill") || !("completed".equals(st) || "partial".equals(st))) return null;
        Instant done = Store.instant(str(it, "completed_at") == null ? str(it, "updated_at") : str(it, "completed_at"));
        return done == null ? null : done.plus(Duration.ofDays(num(svc, "refill_days", 30)));
    }

    static Map<String, Object> openRefill(Store s, Map<String, Object> it) {
        for (Map<String, Object> f : s.all("refills")) {
            if (num(f, "item_id") == num(it, "id") && ("requested".equals(str(f, "status")) || "processing".equals(str(f, "status")))) return f;
        }
        return null;
    }

    static boolean canRefill(Store s, Map<String, Object> it) {
        Instant until = refillUntil(s, it);
        return until != null && until.isAfter(Instant.now()) && openRefill(s, it) == null;
    }

    static String refillNote(Store s, Map<String, Object> it) {
        Instant until = refillUntil(s, it);
        if (until == null) return null;
        if (openRefill(s, it) != null) return "A refill is already in progress.";
        if (until.isBefore(Instant.now())) return "The refill period ended on " + until.toString().substring(0, 10) + ".";
        return "Refill available until " + until.toString().substring(0, 10) + ".";
    }

    private static Map<String, Object> ownItem(Store s, Req r) {
        long id = r.id("id");
        for (Map<String, Object> o : s.mine("orders", r.user)) {
            for (Map<String, Object> it : list(o, "items")) if (num(it, "id") == id) return it;
        }
        throw Backend.notFound("That order item");
    }

    private static void move(Map<String, Object> it, String to, String note) {
        history(it, to, note);
        it.put("status", to);
    }

    private static void history(Map<String, Object> it, String to, String note) {
        String now = Store.now();
        list(it, "history").add(obj("from", str(it, "status"), "to", to, "note", note, "at", now));
        it.put("updated_at", now);
    }

    private static boolean matchesQuery(Map<String, Object> o, String q) {
        if (String.valueOf(num(o, "id")).equals(q.replace("#", ""))) return true;
        for (Map<String, Object> it : list(o, "items")) {
            String link = str(it, "link"), name = str(it, "service_name");
            if ((link != null && link.toLowerCase().contains(q)) || (name != null && name.toLowerCase().contains(q))) return true;
        }
        return false;
    }
}
