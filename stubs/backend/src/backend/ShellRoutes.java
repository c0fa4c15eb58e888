// Stand-in for the real FenvoRo server, which can't be had: config, bootstrap, dashboard, inbox, push devices, preferences.
package backend;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.*;

final class ShellRoutes {
    private ShellRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.open("GET", "config", r -> {
            Map<String, Object> config = new LinkedHashMap<>(child(s.root, "config"));
            config.put("currencies", s.all("currencies"));
            return config;
        });

        b.route("GET", "bootstrap", r -> {
            Map<String, Object> set = s.settings();
            return obj("user", s.userView(r.user), "unread", unread(s, r.user), "features", child(set, "features"),
                    "prefs", AccountRoutes.notificationPrefs(s, r.user), "max_items", num(set, "max_items", 10),
                    "announcement", str(set, "announcement"), "maintenance", set.get("maintenance"),
                    "currency", str(r.user, "currency"));
        });

        b.route("GET", "me", r -> obj("user", s.userView(r.user)));

        b.route("GET", "dashboard", r -> {
            List<Map<String, Object>> orders = Store.newest(s.mine("orders", r.user));
            int pending = 0, processing = 0, completed = 0;
            Map<Long, Map<String, Object>> favorites = new LinkedHashMap<>();
            List<Object> recent = new ArrayList<>();
            for (Map<String, Object> o : orders) {
                Map<String, Object> view = CatalogRoutes.orderView(s, o);
                switch (str(view, "status")) {
                    case "pending" -> pending++;
                    case "processing" -> processing++;
                    case "completed", "partial" -> completed++;
                    default -> { }
                }
                if (recent.size() < 5) recent.add(view);
                for (Map<String, Object> it : list(o, "items")) {
                    long sid = num(it, "service_id");
                    Map<String, Object> svc = s.find("services", sid);
                    if (svc == null || !bool(svc, "active", true)) continue;
                    Map<String, Object> f = favorites.computeIfAbsent(sid, k -> obj("service_id", sid, "name", str(svc, "name"),
                            "category", CatalogRoutes.categoryName(s, svc), "platform", str(svc, "platform"),
                            "logo_url", str(svc, "logo_url"), "times", 0L));
                    f.put("times", num(f, "times") + 1);
                }
            }
            List<Map<String, Object>> fav = new ArrayList<>(favorites.values());
            fav.sort((x, y) -> Long.compare(num(y, "times"), num(x, "times")));
            return obj("user", s.userView(r.user),
                    "stats", obj("pending", pending, "processing", processing, "completed", completed),
                    "spent_30d", Store.money(s.spent(r.user, Instant.now().minus(Duration.ofDays(30)))),
                    "recent_orders", recent, "favorites", fav.subList(0, Math.min(6, fav.size())));
        });

        // ── Inbox ────────────────────────────────────────────────────────────
        b.route("GET", "inbox", r -> {
            int limit = Math.max(1, Math.min(100, r.qInt("limit", 30)));
            String before = r.q("before_id");
            long beforeId = Long.MAX_VALUE;
            try { if (before != null) beforeId = Long.parseLong(before); } catch (NumberFormatException e) { throw Backend.fieldError("before_id", "before_id must be a number."); }
            List<Object> data = new ArrayList<>();
            Long next = null;
            List<Map<String, Object>> mine = s.mine("inbox", r.user);
            // Paged by id (before_id), so sorted by id rather than by date.
            mine.sort((x, y) -> Long.compare(num(y, "id"), num(x, "id")));
            for (Map<String, Object> it : mine) {
                if (num(it, "id") >= beforeId) continue;
                if (data.size() == limit) { next = num(map(data.get(limit - 1)), "id"); break; }
                data.add(inboxView(it));
            }
            return obj("data", data, "unread", unread(s, r.user), "next_before_id", next);
        });

        b.route("POST", "inbox/{id}/read", r -> {
            s.own("inbox", r.id("id"), r.user, "That message").put("read", true);
            return obj("unread", unread(s, r.user));
        });

        b.route("POST", "inbox/read-all", r -> {
            for (Map<String, Object> it : s.mine("inbox", r.user)) it.put("read", true);
            return obj("unread", 0);
        });

        b.route("POST", "inbox/opened", r -> {
            Long pushId = numOrNull(r.body, "push_id");
            if (pushId == null) throw Backend.fieldError("push_id", "push_id is required.");
            list(r.user, "push_opened").add(obj("push_id", pushId, "at", Store.now()));
            // Opening a push reads the inbox copy of the same message.
            for (Map<String, Object> it : s.mine("inbox", r.user)) if (num(it, "push_id", -1) == pushId) it.put("read", true);
            return obj();
        });

        b.route("POST", "devices/push", r -> {
            String installation = r.headers.getOrDefault("x-installation-id", "unknown");
            child(r.user, "devices").put(installation, obj("token", text(r.body, "token"),
                    "permission", bool(r.body, "permission"), "updated_at", Store.now()));
            return obj();
        });

        b.route("POST", "preferences", r -> {
            if (r.body.containsKey("currency")) {
                String code = text(r.body, "currency");
                boolean known = false;
                for (Map<String, Object> c : s.all("currencies")) known |= str(c, "code").equals(code);
                if (code != null && !known) throw Backend.fieldError("currency", "That currency is not offered.");
                r.user.put("currency", code);
            }
            if (r.body.containsKey("lang")) {
                String lang = text(r.body, "lang");
                if (lang != null && !lang.matches("[A-Za-z]{2,3}([-_][A-Za-z0-9]{2,8})?")) throw Backend.fieldError("lang", "That language code is not valid.");
                r.user.put("lang", lang);
            }
            return obj("user", s.userView(r.user), "message", "Preferences saved.");
        });
    }

    static int unread(Store s, Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> it : s.mine("inbox", user)) if (!bool(it, "read")) n++;
        return n;
    }

    static Map<String, Object> inboxView(Map<String, Object> it) {
        return obj("id", num(it, "id"), "type", str(it, "type"), "category", str(it, "category"), "title", str(it, "title"),
                "body", str(it, "body"), "destination", str(it, "destination") == null ? "inbox" : str(it, "destination"),
                "read", bool(it, "read"), "created_at", str(it, "created_at"));
    }

    /** Adds an inbox message for the user (used by other areas when something happens to their account). */
    static void notify(Store s, Map<String, Object> user, String category, String title, String body, String destination) {
        s.all("inbox").add(obj("id", s.nextId("inbox"), "user_id", num(user, "id"), "type", category, "category", category,
                "title", title, "body", body, "destination", destination, "read", false, "created_at", Store.now()));
    }
}
