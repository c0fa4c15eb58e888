// Stand-in for the real FenvoRo server, which can't be had: in-memory state seeded from data.json.
package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Json.*;

/**
 * All state lives in the parsed data.json tree (maps and lists) and is changed in place. Money is
 * kept as text with 2-4 decimals and computed in whole units of 1/10000, the same scale as
 * rate_micro.
 */
public final class Store {
    public static final long UNIT = 10_000;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Ledger types that count as spending (milestones, User.spent); refunds count against them. */
    private static final Set<String> SPEND = Set.of("order", "product", "subscription", "sms", "sender_id");

    final Map<String, Object> root;
    private final Map<String, Long> seq = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** 2FA challenges: challenge -> {user_id, expires (epoch ms), tries}. */
    final Map<String, long[]> challenges = new HashMap<>();
    /** SMS reset codes: phone digits -> {user_id, code, expires}. */
    final Map<String, Object[]> resets = new HashMap<>();

    private Store(Map<String, Object> root) { this.root = root; }

    static Store load(String file) throws IOException {
        Object parsed = Json.parse(Files.readString(Path.of(file), StandardCharsets.UTF_8));
        Store s = new Store(map(parsed));
        s.scan(s.root, null);
        s.fillLedger();
        return s;
    }

    /**
     * Turns relative dates (a whole value like "-3d", "+12d", "-5h", "-30m") into ISO instants, so
     * seeded orders stay inside their refill windows and the 30-day totals stay meaningful; and
     * records the highest id under every list key so new ids continue after the seeded ones.
     */
    private void scan(Object node, String key) {
        if (node instanceof Map) {
            Map<String, Object> m = map(node);
            if (key != null && m.get("id") instanceof Number) seq.merge(key, num(m, "id"), Math::max);
            for (Map.Entry<String, Object> e : m.entrySet()) {
                if (e.getValue() instanceof String v && v.matches("[-+]\\d+[dhm]")) {
                    long n = Long.parseLong(v.substring(0, v.length() - 1));
                    ChronoUnit u = v.endsWith("d") ? ChronoUnit.DAYS : v.endsWith("h") ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
                    e.setValue(Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(n, u).toString());
                } else scan(e.getValue(), e.getKey());
            }
        } else if (node instanceof List) {
            for (Object o : (List<?>) node) scan(o, key);
        }
    }

    /** Seeded ledger entries carry no balance_after: it is replayed so it ends at the user's seeded balance. */
    private void fillLedger() {
        for (Map<String, Object> u : list(root, "users")) {
            List<Map<String, Object>> txs = new ArrayList<>();
            long sum = 0;
            for (Map<String, Object> t : list(root, "transactions")) {
                if (num(t, "user_id") == num(u, "id")) { txs.add(t); sum += units(t, "amount"); }
            }
            txs.sort((a, b) -> Long.compare(num(a, "id"), num(b, "id")));
            long running = balance(u) - sum;
            for (Map<String, Object> t : txs) {
                running += units(t, "amount");
                t.putIfAbsent("balance_after", money(running));
            }
        }
    }

    // ── Ids, time, randomness ────────────────────────────────────────────────
    /** Next id for objects kept in lists under this key ("orders", "items", "messages", ...). */
    public long nextId(String key) { return seq.merge(key, 1L, Long::sum); }

    public static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    public static String later(Duration d) { return Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(d).toString(); }

    public static Instant instant(String iso) {
        try { return iso == null ? null : Instant.parse(iso); } catch (RuntimeException e) { return null; }
    }

    public static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public static String reference(String prefix) { return prefix + "-" + random(4).toUpperCase(); }

    // ── Money ────────────────────────────────────────────────────────────────
    /** Text or number to units of 1/10000; null when it is not a number. */
    public static Long units(Object v) {
        if (v == null) return null;
        try {
            return new BigDecimal(v.toString().trim()).multiply(BigDecimal.valueOf(UNIT)).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (RuntimeException e) { return null; }
    }

    public static long units(Map<String, Object> m, String k) {
        Long u = units(m == null ? null : m.get(k));
        return u == null ? 0 : u;
    }

    /** Units to text: "12.50", or up to 4 decimals when the amount has them ("0.0225"). */
    public static String money(long u) {
        String sign = u < 0 ? "-" : "";
        long a = Math.abs(u);
        long whole = a / UNIT, frac = a % UNIT;
        if (frac % 100 == 0) return String.format("%s%d.%02d", sign, whole, frac / 100);
        String f = String.format("%04d", frac).replaceAll("0+$", "");
        return sign + whole + "." + f;
    }

    /** Percentage of an amount, rounded half up to whole units. */
    public static long percent(long u, double pct) {
        return BigDecimal.valueOf(u).multiply(BigDecimal.valueOf(pct)).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
    }

    // ── Sections of data.json ────────────────────────────────────────────────
    public List<Map<String, Object>> all(String key) { return list(root, key); }

    public Map<String, Object> settings() { return child(root, "settings"); }

    public Map<String, Object> section(String key) { return child(settings(), key); }

    public Map<String, Object> find(String key, long id) {
        for (Map<String, Object> m : all(key)) if (num(m, "id") == id) return m;
        return null;
    }

    /** An object of this user (user_id matches) or a 404. */
    public Map<String, Object> own(String key, long id, Map<String, Object> user, String what) {
        Map<String, Object> m = find(key, id);
        if (m == null || num(m, "user_id") != num(user, "id")) throw Backend.notFound(what);
        return m;
    }

    public List<Map<String, Object>> mine(String key, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all(key)) if (num(m, "user_id") == num(user, "id")) out.add(m);
        return out;
    }

    /** Newest first: by created_at (ISO text sorts in time order), then by id. */
    public static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        l.sort((a, b) -> {
            int c = String.valueOf(b.get("created_at")).compareTo(String.valueOf(a.get("created_at")));
            return c != 0 ? c : Long.compare(num(b, "id"), num(a, "id"));
        });
        return l;
    }

    // ── Users and sessions ───────────────────────────────────────────────────
    public Map<String, Object> userByLogin(String login) {
        if (login == null) return null;
        for (Map<String, Object> u : all("users")) {
            if (login.equalsIgnoreCase(str(u, "username")) || login.equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    public Map<String, Object> userForToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : find("users", id);
    }

    public String issueToken(Map<String, Object> user) {
        String t = "fv_" + random(24);
        tokens.put(t, num(user, "id"));
        return t;
    }

    public void revoke(String token) { tokens.remove(token); }

    public void revokeAll(Map<String, Object> user) { tokens.values().removeIf(id -> id == num(user, "id")); }

    /** {token, user}: what every sign-in answers. */
    public Map<String, Object> session(Map<String, Object> user) {
        return obj("token", issueToken(user), "user", userView(user));
    }

    public Map<String, Object> userView(Map<String, Object> u) {
        return obj("id", num(u, "id"), "name", str(u, "name"), "username", str(u, "username"), "email", str(u, "email"),
                "phone", str(u, "phone"), "balance", money(balance(u)), "spent", money(spent(u, null)),
                "discount_percent", dbl(u, "discount_percent"), "currency", str(u, "currency"), "lang", str(u, "lang"),
                "two_factor_enabled", bool(u, "two_factor_enabled"), "email_verified", bool(u, "email_verified"),
                "phone_verified", bool(u, "phone_verified"), "sms_opt_out", bool(u, "sms_opt_out"),
                "created_at", str(u, "created_at"), "deletion_scheduled_at", str(u, "deletion_scheduled_at"));
    }

    public static boolean passwordMatches(Map<String, Object> u, String password) {
        return password != null && password.equals(str(u, "password"));
    }

    // ── Wallet ledger ────────────────────────────────────────────────────────
    public static long balance(Map<String, Object> u) { return units(u, "balance"); }

    /** Throws insufficient_funds unless the balance covers the amount. */
    public static void requireFunds(Map<String, Object> u, long amount) {
        if (amount > balance(u)) {
            throw Backend.fail(422, "insufficient_funds", "Your balance of " + money(balance(u)) + " does not cover " + money(amount) + ". Add funds and try again.");
        }
    }

    /** Moves the balance by a signed amount and records it in the ledger. */
    public Map<String, Object> addTx(Map<String, Object> u, String type, long amount, String description, String link) {
        long after = balance(u) + amount;
        u.put("balance", money(after));
        Map<String, Object> t = obj("id", nextId("transactions"), "user_id", num(u, "id"), "type", type,
                "amount", (amount > 0 ? "+" : "") + money(amount), "balance_after", money(after),
                "description", description, "link", link, "created_at", now());
        all("transactions").add(t);
        return t;
    }

    /** What the user has spent (charges minus refunds), optionally only since a moment. */
    public long spent(Map<String, Object> u, Instant since) {
        long s = 0;
        for (Map<String, Object> t : mine("transactions", u)) {
            if (since != null) {
                Instant at = instant(str(t, "created_at"));
                if (at == null || at.isBefore(since)) continue;
            }
            String type = str(t, "type");
            if (SPEND.contains(type) || "refund".equals(type)) s -= units(t, "amount");
        }
        return Math.max(0, s);
    }

    /** Credits every milestone the user's spending has passed and not yet been paid for. */
    public void awardMilestones(Map<String, Object> u) {
        Map<String, Object> ms = section("milestones");
        if (!bool(ms, "enabled", true)) return;
        long spent = spent(u, null);
        Map<String, Object> awarded = child(u, "milestones_awarded");
        for (Map<String, Object> level : list(ms, "levels")) {
            String key = String.valueOf(num(level, "level"));
            if (spent >= units(level, "threshold") && !awarded.containsKey(key)) {
                awarded.put(key, now());
                addTx(u, "bonus", units(level, "bonus"), "Milestone level " + key + " bonus", "milestones");
            }
        }
    }

    // ── Small rules shared by several areas ──────────────────────────────────
    /** Digits of a phone with an optional leading "+", or null unless it has 7-15 digits. */
    public static String phone(String raw) {
        if (raw == null) return null;
        String p = raw.trim().replaceAll("[\\s().-]", "");
        return p.matches("\\+?\\d{7,15}") ? p : null;
    }

    public static boolean emailLike(String s) { return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    public static boolean urlLike(String s) { return s != null && s.matches("(?i)https?://[^\\s/]+\\.[^\\s]+"); }
}
