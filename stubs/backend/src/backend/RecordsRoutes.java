// Stand-in for the real FenvoRo server, which can't be had: records (bookkeeping) per user.
package backend;

import backend.Backend.Check;
import backend.Backend.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.fail;
import static backend.Json.*;

/**
 * data.json "records": the plans, default categories and SMS sender, and one book per user
 * (books[]: user_id, subscription, profile, entries, followups, invoices). Amounts are in the
 * user's own currency, kept as text like the rest of the money. Dates of entries and invoices are
 * plain dates (UTC); follow-ups are due at an instant. A plan is paid from the wallet or through a
 * payment method, which stays pending (unpaid) as every outside payment does here.
 */
final class RecordsRoutes {
    private static final Set<String> KINDS = Set.of("in", "out");
    private static final Set<String> DESIGNS = Set.of("classic", "modern", "minimal");
    private static final List<String> PROFILE_KEYS = List.of("business_name", "owner_name", "business_phone", "business_email",
            "business_location", "tax_id", "invoice_footer", "invoice_design");
    /** An invoice with no due date typed is due two weeks after it is issued (the app's DueDates). */
    private static final int DUE_DAYS = 14;

    private RecordsRoutes() {}

    static void register(Backend b) {
        Store s = b.store;
        // Seeded dates are relative ("-3d") and become instants on load: entries and invoices keep the date.
        for (Map<String, Object> book : books(s)) {
            for (Map<String, Object> e : list(book, "entries")) e.put("date", dateOf(str(e, "date")));
            for (Map<String, Object> i : list(book, "invoices")) {
                i.put("issue_date", dateOf(str(i, "issue_date")));
                if (i.get("due_date") != null) i.put("due_date", dateOf(str(i, "due_date")));
            }
        }

        b.route("GET", "records", r -> {
            Map<String, Object> book = book(s, r.user);
            Map<String, Object> out = obj("currency", currency(s, r.user), "subscription", subscriptionView(s, book), "plans", plans(s),
                    "categories", categories(s, book), "profile", profile(book));
            if (active(book)) {
                YearMonth month = YearMonth.now(ZoneOffset.UTC);
                out.put("month", month.toString());
                out.put("totals", totals(list(book, "entries"), month));
                List<Object> recent = new ArrayList<>();
                for (Map<String, Object> e : sorted(list(book, "entries"))) if (recent.size() < 5) recent.add(entryView(e));
                out.put("recent", recent);
            }
            return out;
        });

        // ── Entries ──────────────────────────────────────────────────────────
        b.route("GET", "records/entries", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            String kind = r.q("kind");
            if (kind != null && !KINDS.contains(kind)) throw Backend.fieldError("kind", "Choose money in or money out.");
            List<Object> data = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> e : sorted(list(book, "entries"))) {
                if (kind != null && !kind.equals(str(e, "kind"))) continue;
                data.add(entryView(e));
                total += Store.units(e, "amount");
            }
            return obj("kind", kind, "data", data, "total", Store.money(total));
        });

        b.route("POST", "records/entries", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            Map<String, Object> e = obj("id", s.nextId("entries"), "created_at", Store.now());
            fillEntry(e, r.body);
            list(book, "entries").add(e);
            return obj("entry", entryView(e), "message", "Entry saved.");
        });

        b.route("PUT", "records/entries/{id}", r -> {
            Map<String, Object> e = owned(list(activeBook(s, r.user), "entries"), r.id("id"), "That entry");
            fillEntry(e, r.body);
            return obj("entry", entryView(e), "message", "Entry saved.");
        });

        b.route("DELETE", "records/entries/{id}", r -> {
            List<Map<String, Object>> entries = list(activeBook(s, r.user), "entries");
            entries.remove(owned(entries, r.id("id"), "That entry"));
            return obj("message", "Entry deleted.");
        });

        // ── Follow-ups ───────────────────────────────────────────────────────
        b.route("GET", "records/followups", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            String status = r.q("status");
            List<Map<String, Object>> fs = new ArrayList<>();
            for (Map<String, Object> f : list(book, "followups")) if (status == null || status.equals(str(f, "status"))) fs.add(f);
            // Open ones by the time they are due, done ones newest first.
            Comparator<Map<String, Object>> byDue = Comparator.comparing(f -> String.valueOf(f.get("due_at")));
            fs.sort("done".equals(status) ? byDue.reversed() : byDue);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> f : fs) data.add(followupView(f));
            return obj("data", data, "sms", smsSettings(s, r.user));
        });

        b.route("POST", "records/followups", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            Map<String, Object> body = r.body;
            Check c = new Check();
            String title = text(body, "title");
            if (title == null) c.add("title", "Say what to follow up.");
            Instant due = instantOf(text(body, "due_at"));
            if (text(body, "due_at") == null) c.add("due_at", "Enter when it is due.");
            else if (due == null) c.add("due_at", "Use a date and time like 2025-06-30 10:00.");
            String amountText = text(body, "amount");
            Long amount = amountText == null ? null : Store.units(amountText);
            if (amountText != null && (amount == null || amount < 0)) c.add("amount", "Enter the amount as a number.");
            String phone = Store.phone(text(body, "contact_phone"));
            if (text(body, "contact_phone") != null && phone == null) c.add("contact_phone", "Enter a phone number with 7-15 digits.");

            boolean sms = bool(body, "sms");
            Map<String, Object> set = smsSettings(s, r.user);
            String when = "now".equals(text(body, "sms_when")) ? "now" : "due";
            String message = text(body, "sms_message");
            String sender = null;
            if (sms) {
                if (!bool(set, "enabled")) c.add("sms_message", "SMS reminders are switched off.");
                if (message == null) c.add("sms_message", "Write the reminder.");
                else if (message.length() > 918) c.add("sms_message", "Keep the reminder under 918 characters.");
                if (phone == null && text(body, "contact_phone") == null) c.add("contact_phone", "Enter the phone number to remind.");
                if ("own".equals(text(body, "sms_sender"))) {
                    sender = str(set, "own_sender");
                    if (sender == null) c.add("sms_sender", "You have no approved sender ID yet.");
                } else sender = str(set, "system_sender");
                if ("due".equals(when) && due != null && due.isBefore(Instant.now())) {
                    c.add("due_at", "That time has passed: pick a later time or send the reminder now.");
                }
            }
            c.done();

            Map<String, Object> f = obj("id", s.nextId("followups"), "title", title, "contact_name", text(body, "contact_name"),
                    "contact_phone", phone, "due_at", due.toString(), "amount", amount == null ? null : Store.money(amount),
                    "notes", text(body, "notes"), "status", "open", "sms", null, "created_at", Store.now());
            if (sms) {
                String text = personalise(message, f, profile(book), currency(s, r.user));
                long segments = ToolsRoutes.segments(text);
                long cost = Store.units(set, "price_per_segment") * segments;
                // The reminder is paid when it is booked, whether it goes now or at the due time.
                Store.requireFunds(r.user, cost);
                if (cost > 0) s.addTx(r.user, "sms", -cost, "Follow-up reminder: " + title, "records");
                f.put("sms", obj("status", "now".equals(when) ? "queued" : "scheduled", "when", when, "sender", sender,
                        "message", text, "segments", segments, "cost", Store.money(cost),
                        "send_at", "now".equals(when) ? Store.now() : due.toString()));
            }
            list(book, "followups").add(f);
            return obj("followup", followupView(f), "balance", Store.money(Store.balance(r.user)),
                    "message", sms ? "Follow-up saved with an SMS reminder." : "Follow-up saved.");
        });

        b.route("PATCH", "records/followups/{id}", r -> {
            Map<String, Object> f = owned(list(activeBook(s, r.user), "followups"), r.id("id"), "That follow-up");
            String status = text(r.body, "status");
            if (!"open".equals(status) && !"done".equals(status)) throw Backend.fieldError("status", "Use open or done.");
            f.put("status", status);
            f.put("done_at", "done".equals(status) ? Store.now() : null);
            return obj("followup", followupView(f), "message", "done".equals(status) ? "Marked done." : "Reopened.");
        });

        b.route("DELETE", "records/followups/{id}", r -> {
            List<Map<String, Object>> fs = list(activeBook(s, r.user), "followups");
            fs.remove(owned(fs, r.id("id"), "That follow-up"));
            return obj("message", "Follow-up deleted.");
        });

        // ── Invoices and receipts ────────────────────────────────────────────
        b.route("GET", "records/invoices", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            List<Map<String, Object>> all = new ArrayList<>(list(book, "invoices"));
            all.sort(Comparator.comparing((Map<String, Object> i) -> String.valueOf(i.get("issue_date"))).thenComparing(i -> num(i, "id")).reversed());
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> i : all) data.add(invoiceView(i, r));
            return obj("data", data);
        });

        b.route("POST", "records/invoices", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            String kind = text(r.body, "kind");
            if (!"invoice".equals(kind) && !"receipt".equals(kind)) throw Backend.fieldError("kind", "Choose an invoice or a receipt.");
            Map<String, Object> inv = obj("id", s.nextId("invoices"), "kind", kind);
            fillInvoice(inv, r.body, profile(book));
            long n = num(book, "receipt".equals(kind) ? "receipt_seq" : "invoice_seq") + 1;
            book.put("receipt".equals(kind) ? "receipt_seq" : "invoice_seq", n);
            inv.put("number", ("receipt".equals(kind) ? "RCP-" : "INV-") + String.format("%04d", n));
            // A receipt records a payment already made; an invoice waits to be paid.
            inv.put("status", "receipt".equals(kind) ? "paid" : "unpaid");
            inv.put("paid_at", "receipt".equals(kind) ? Store.now() : null);
            inv.put("token", Store.random(12));
            inv.put("created_at", Store.now());
            list(book, "invoices").add(inv);
            return obj("invoice", invoiceView(inv, r), "message", ("receipt".equals(kind) ? "Receipt " : "Invoice ") + str(inv, "number") + " saved.");
        });

        b.route("PUT", "records/invoices/{id}", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            Map<String, Object> inv = owned(list(book, "invoices"), r.id("id"), "That invoice");
            // Kind, number and status stay as they are; the rest is replaced.
            fillInvoice(inv, r.body, profile(book));
            return obj("invoice", invoiceView(inv, r), "message", str(inv, "number") + " saved.");
        });

        b.route("POST", "records/invoices/{id}/paid", r -> {
            Map<String, Object> inv = owned(list(activeBook(s, r.user), "invoices"), r.id("id"), "That invoice");
            if (!"paid".equals(str(inv, "status"))) {
                inv.put("status", "paid");
                inv.put("paid_at", Store.now());
            }
            return obj("invoice", invoiceView(inv, r), "message", str(inv, "number") + " is paid.");
        });

        b.route("DELETE", "records/invoices/{id}", r -> {
            List<Map<String, Object>> all = list(activeBook(s, r.user), "invoices");
            all.remove(owned(all, r.id("id"), "That invoice"));
            return obj("message", "Invoice deleted.");
        });

        // The page an invoice's link opens (and a customer it is shared with): no sign-in.
        b.open("GET", "records/invoices/view/{token}", r -> {
            for (Map<String, Object> book : books(s)) {
                for (Map<String, Object> inv : list(book, "invoices")) {
                    if (str(inv, "token").equals(r.param("token"))) {
                        return new Backend.Raw(page(inv, profile(book), currency(s, s.find("users", num(book, "user_id")))).getBytes(StandardCharsets.UTF_8),
                                "text/html; charset=utf-8", str(inv, "number") + ".html");
                    }
                }
            }
            throw Backend.notFound("That invoice");
        });

        // ── Business details ─────────────────────────────────────────────────
        b.route("PUT", "records/profile", r -> {
            Map<String, Object> book = activeBook(s, r.user);
            Check c = new Check();
            String email = text(r.body, "business_email");
            if (email != null && !Store.emailLike(email)) c.add("business_email", "Enter an email like name@example.com.");
            String phone = text(r.body, "business_phone");
            if (phone != null && Store.phone(phone) == null) c.add("business_phone", "Enter a phone number with 7-15 digits.");
            String design = text(r.body, "invoice_design");
            if (design != null && !DESIGNS.contains(design)) c.add("invoice_design", "Choose one of the designs.");
            c.done();
            Map<String, Object> p = child(book, "profile");
            for (String k : PROFILE_KEYS) p.put(k, text(r.body, k));
            if (p.get("invoice_design") == null) p.put("invoice_design", "classic");
            return obj("profile", profile(book), "message", "Business details saved.");
        });

        // ── Analysis ─────────────────────────────────────────────────────────
        b.route("GET", "records/insights", r -> insights(activeBook(s, r.user), currency(s, r.user)));

        // ── Plans ────────────────────────────────────────────────────────────
        b.route("POST", "records/subscribe", r -> {
            Map<String, Object> book = book(s, r.user);
            String requestId = text(r.body, "request_id");
            Map<String, Object> seen = child(book, "subscribe_requests");
            if (requestId != null && seen.containsKey(requestId)) {
                return obj("subscription", subscriptionView(s, book), "balance", Store.money(Store.balance(r.user)), "message", "Records plan active.");
            }
            Map<String, Object> plan = plan(s, r.body);
            long price = Store.units(plan, "price");
            Store.requireFunds(r.user, price);
            s.addTx(r.user, "subscription", -price, "Records plan: " + str(plan, "name"), "records");
            Map<String, Object> sub = map(book.get("subscription"));
            Duration period = Duration.ofDays(num(plan, "period_days", 30));
            // A plan still running is extended from its end; an ended or missing one starts now.
            Instant from = active(book) ? Store.instant(str(sub, "expires_at")) : Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
            book.put("subscription", obj("plan_id", num(plan, "id"), "started_at", Store.now(), "expires_at", from.plus(period).toString()));
            if (requestId != null) seen.put(requestId, Store.now());
            s.awardMilestones(r.user);
            return obj("subscription", subscriptionView(s, book), "balance", Store.money(Store.balance(r.user)),
                    "message", str(plan, "name") + " records plan active.");
        });

        b.route("POST", "records/subscribe/pay", r -> {
            Map<String, Object> plan = plan(s, r.body);
            Map<String, Object> m = WalletRoutes.method(s, r.body);
            return WalletRoutes.startPayment(s, r.user, m, r.body, Store.units(plan, "price"), 0, "records_plan", num(plan, "id"));
        });
    }

    // ── Books and plans ──────────────────────────────────────────────────────
    private static Map<String, Object> records(Store s) { return child(s.root, "records"); }

    private static List<Map<String, Object>> books(Store s) { return list(records(s), "books"); }

    /** The user's book, started empty (no plan) on first use. */
    private static Map<String, Object> book(Store s, Map<String, Object> user) {
        for (Map<String, Object> b : books(s)) if (num(b, "user_id") == num(user, "id")) return b;
        Map<String, Object> b = obj("user_id", num(user, "id"), "subscription", null, "profile", obj("invoice_design", "classic"),
                "entries", new ArrayList<>(), "followups", new ArrayList<>(), "invoices", new ArrayList<>());
        books(s).add(b);
        return b;
    }

    private static boolean active(Map<String, Object> book) {
        Instant end = Store.instant(str(map(book.get("subscription")), "expires_at"));
        return end != null && end.isAfter(Instant.now());
    }

    /** The book of a user whose plan is running; records can't be used without one. */
    private static Map<String, Object> activeBook(Store s, Map<String, Object> user) {
        Map<String, Object> book = book(s, user);
        if (!active(book)) throw fail(403, "subscription_required", "Your records plan has ended. Renew it to keep using records.");
        return book;
    }

    private static Map<String, Object> subscriptionView(Store s, Map<String, Object> book) {
        Map<String, Object> sub = map(book.get("subscription"));
        if (sub == null) return null;
        Map<String, Object> plan = null;
        for (Map<String, Object> p : list(records(s), "plans")) if (num(p, "id") == num(sub, "plan_id")) plan = p;
        return obj("plan_id", num(sub, "plan_id"), "plan_name", str(plan, "name"), "status", active(book) ? "active" : "expired",
                "started_at", str(sub, "started_at"), "expires_at", str(sub, "expires_at"));
    }

    private static List<Object> plans(Store s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : list(records(s), "plans")) out.add(p);
        return out;
    }

    private static Map<String, Object> plan(Store s, Map<String, Object> body) {
        Long id = numOrNull(body, "plan_id");
        for (Map<String, Object> p : list(records(s), "plans")) if (id != null && num(p, "id") == id) return p;
        throw Backend.fieldError("plan_id", "Choose a plan.");
    }

    /** The user's currency, else the base currency of the config. */
    private static String currency(Store s, Map<String, Object> user) {
        String c = str(user, "currency") != null ? str(user, "currency") : str(child(s.root, "config"), "currency");
        return c != null ? c : "USD";
    }

    /** The default categories of each kind, then the user's own in the order first used. */
    private static Map<String, Object> categories(Store s, Map<String, Object> book) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> defaults = child(records(s), "categories");
        for (String kind : List.of("in", "out")) {
            Set<String> cats = new LinkedHashSet<>();
            for (Object c : list(defaults, kind)) cats.add(String.valueOf(c));
            for (Map<String, Object> e : list(book, "entries")) {
                if (kind.equals(str(e, "kind")) && text(e, "category") != null) cats.add(str(e, "category"));
            }
            out.put(kind, new ArrayList<>(cats));
        }
        return out;
    }

    private static Map<String, Object> profile(Map<String, Object> book) {
        Map<String, Object> p = child(book, "profile");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : PROFILE_KEYS) out.put(k, p.get(k));
        return out;
    }

    private static Map<String, Object> owned(List<Map<String, Object>> items, long id, String what) {
        for (Map<String, Object> m : items) if (num(m, "id") == id) return m;
        throw Backend.notFound(what);
    }

    // ── Entries ──────────────────────────────────────────────────────────────
    private static void fillEntry(Map<String, Object> e, Map<String, Object> body) {
        Check c = new Check();
        String kind = text(body, "kind");
        if (kind == null || !KINDS.contains(kind)) c.add("kind", "Choose money in or money out.");
        String amountText = text(body, "amount");
        Long amount = Store.units(amountText);
        if (amountText == null) c.add("amount", "Enter the amount.");
        else if (amount == null || amount <= 0) c.add("amount", "Enter an amount above 0, like 1500 or 12.50.");
        String dateText = text(body, "date");
        LocalDate date = parseDate(dateText);
        if (dateText == null) c.add("date", "Enter the date.");
        else if (date == null) c.add("date", "Use the date format YYYY-MM-DD.");
        c.done();
        e.put("kind", kind);
        e.put("amount", Store.money(amount));
        e.put("date", date.toString());
        e.put("category", text(body, "category"));
        e.put("description", text(body, "description"));
        e.put("party", text(body, "party"));
    }

    private static Map<String, Object> entryView(Map<String, Object> e) { return new LinkedHashMap<>(e); }

    /** Newest date first, then the latest added. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> entries) {
        List<Map<String, Object>> l = new ArrayList<>(entries);
        l.sort(Comparator.comparing((Map<String, Object> e) -> String.valueOf(e.get("date"))).thenComparing(e -> num(e, "id")).reversed());
        return l;
    }

    /** {in, out, net, margin_percent} of one month; the margin is net over money in (0 without money in). */
    static Map<String, Object> totals(List<Map<String, Object>> entries, YearMonth month) {
        long in = 0, out = 0;
        for (Map<String, Object> e : entries) {
            LocalDate d = parseDate(str(e, "date"));
            if (d == null || !YearMonth.from(d).equals(month)) continue;
            if ("in".equals(str(e, "kind"))) in += Store.units(e, "amount"); else out += Store.units(e, "amount");
        }
        return obj("in", Store.money(in), "out", Store.money(out), "net", Store.money(in - out), "margin_percent", marginPercent(in, out));
    }

    private static String marginPercent(long in, long out) {
        if (in <= 0) return "0";
        return BigDecimal.valueOf(in - out).multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(in), 1, RoundingMode.HALF_UP).toPlainString();
    }

    // ── Follow-ups ───────────────────────────────────────────────────────────
    private static Map<String, Object> followupView(Map<String, Object> f) {
        Map<String, Object> v = without(f, "done_at");
        Instant due = Store.instant(str(f, "due_at"));
        v.put("overdue", "open".equals(str(f, "status")) && due != null && due.isBefore(Instant.now()));
        return v;
    }

    /** Whether reminders can be sent, the two senders and the price of one SMS part. */
    private static Map<String, Object> smsSettings(Store s, Map<String, Object> user) {
        Map<String, Object> set = s.section("sms");
        Map<String, Object> rec = child(records(s), "sms");
        Map<String, Object> own = map(user.get("sender_id"));
        return obj("enabled", bool(set, "enabled", true) && bool(rec, "enabled", true), "system_sender", str(rec, "system_sender"),
                "own_sender", own != null && "approved".equals(str(own, "status")) ? str(own, "sender_id") : null,
                "price_per_segment", Store.money(Store.units(set, "price_per_segment")));
    }

    /** The reminder with its tokens filled in: {name}, {amount}, {business}, {date}. */
    private static String personalise(String message, Map<String, Object> f, Map<String, Object> profile, String currency) {
        String name = str(f, "contact_name");
        String amount = str(f, "amount");
        String business = str(profile, "business_name");
        return message.replace("{name}", name == null ? "" : name)
                .replace("{amount}", amount == null ? "" : currency + " " + amount)
                .replace("{business}", business == null ? "" : business)
                .replace("{date}", Instant.parse(str(f, "due_at")).atOffset(ZoneOffset.UTC).toLocalDate().toString())
                .replaceAll(" {2,}", " ").trim();
    }

    /** "2025-06-30 10:00" (device time is not known here: read as UTC) or a full ISO instant. */
    private static Instant instantOf(String t) {
        if (t == null) return null;
        try { return Instant.parse(t); } catch (DateTimeParseException e) { /* not an instant */ }
        try { return LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.UTC); } catch (DateTimeParseException e) { return null; }
    }

    // ── Invoices ─────────────────────────────────────────────────────────────
    /** Checks the form and puts it on [inv] with its amounts worked out. */
    private static void fillInvoice(Map<String, Object> inv, Map<String, Object> body, Map<String, Object> profile) {
        Check c = new Check();
        String design = text(body, "design");
        if (design == null) design = str(profile, "invoice_design") == null ? "classic" : str(profile, "invoice_design");
        if (!DESIGNS.contains(design)) c.add("design", "Choose one of the designs.");
        List<Object> items = new ArrayList<>();
        long subtotal = 0;
        if (body.get("items") instanceof List<?> l) {
            int n = 0;
            for (Object o : l) {
                n++;
                Map<String, Object> it = map(o);
                String name = text(it, "item");
                BigDecimal qty = decimal(text(it, "qty"));
                Long unit = Store.units(text(it, "unit"));
                if (name == null || qty == null || qty.signum() <= 0 || unit == null || unit < 0) {
                    c.add("items", "Line " + n + ": give the item, a quantity above 0 and its price.");
                    continue;
                }
                long amount = qty.multiply(BigDecimal.valueOf(unit)).setScale(0, RoundingMode.HALF_UP).longValue();
                subtotal += amount;
                items.add(obj("item", name, "qty", qty.stripTrailingZeros().toPlainString(), "unit", Store.money(unit), "amount", Store.money(amount)));
            }
        }
        if (items.isEmpty() && c.isEmpty()) c.add("items", "Add at least one item.");
        Long discount = text(body, "discount") == null ? Long.valueOf(0) : Store.units(text(body, "discount"));
        if (discount == null || discount < 0) c.add("discount", "Enter the discount as an amount.");
        else if (discount > subtotal && !items.isEmpty()) c.add("discount", "The discount is more than the items come to.");
        BigDecimal taxPercent = text(body, "tax_percent") == null ? BigDecimal.ZERO : decimal(text(body, "tax_percent"));
        if (taxPercent == null || taxPercent.signum() < 0 || taxPercent.compareTo(BigDecimal.valueOf(100)) > 0) c.add("tax_percent", "Enter a tax rate from 0 to 100.");
        LocalDate issue = text(body, "issue_date") == null ? LocalDate.now(ZoneOffset.UTC) : parseDate(text(body, "issue_date"));
        if (issue == null) c.add("issue_date", "Use the date format YYYY-MM-DD.");
        LocalDate due = null;
        if ("invoice".equals(str(inv, "kind"))) {
            String dueText = text(body, "due_date");
            due = dueText == null ? (issue == null ? null : issue.plusDays(DUE_DAYS)) : parseDate(dueText);
            if (dueText != null && due == null) c.add("due_date", "Use the date format YYYY-MM-DD.");
            else if (due != null && issue != null && due.isBefore(issue)) c.add("due_date", "The due date can't be before the issue date.");
        }
        c.done();
        long taxable = subtotal - discount;
        long tax = BigDecimal.valueOf(taxable).multiply(taxPercent).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).longValue();
        inv.put("design", design);
        inv.put("customer_name", text(body, "customer_name"));
        inv.put("customer_phone", text(body, "customer_phone"));
        inv.put("items", items);
        inv.put("subtotal", Store.money(subtotal));
        inv.put("discount", Store.money(discount));
        inv.put("tax_percent", taxPercent.stripTrailingZeros().toPlainString());
        inv.put("tax", Store.money(tax));
        inv.put("total", Store.money(taxable + tax));
        inv.put("issue_date", issue.toString());
        inv.put("due_date", due == null ? null : due.toString());
        inv.put("notes", text(body, "notes"));
    }

    /** The invoice with the link of its page on this server. */
    private static Map<String, Object> invoiceView(Map<String, Object> inv, Req r) {
        Map<String, Object> v = without(inv, "token");
        String host = r.headers.getOrDefault("host", "127.0.0.1");
        v.put("url", "http://" + host + "/records/invoices/view/" + str(inv, "token"));
        return v;
    }

    /** The invoice as a page: the business, the customer, the lines and the totals. */
    private static String page(Map<String, Object> inv, Map<String, Object> profile, String currency) {
        StringBuilder h = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>").append(esc(str(inv, "number")))
                .append("</title></head><body class=\"").append(esc(str(inv, "design"))).append("\">");
        h.append("<h1>").append(esc(str(profile, "business_name"))).append("</h1><p>");
        for (String k : List.of("owner_name", "business_location", "business_phone", "business_email", "tax_id")) {
            if (str(profile, k) != null) h.append(esc(str(profile, k))).append("<br>");
        }
        h.append("</p><h2>").append("receipt".equals(str(inv, "kind")) ? "Receipt " : "Invoice ").append(esc(str(inv, "number"))).append("</h2>");
        h.append("<p>Issued ").append(esc(str(inv, "issue_date")));
        if (str(inv, "due_date") != null) h.append(" · due ").append(esc(str(inv, "due_date")));
        h.append(" · ").append(esc(str(inv, "status"))).append("</p><p>To: ").append(esc(str(inv, "customer_name")))
                .append(" ").append(esc(str(inv, "customer_phone"))).append("</p><table>");
        for (Map<String, Object> it : list(inv, "items")) {
            h.append("<tr><td>").append(esc(str(it, "item"))).append("</td><td>").append(esc(str(it, "qty"))).append(" × ")
                    .append(esc(str(it, "unit"))).append("</td><td>").append(esc(str(it, "amount"))).append("</td></tr>");
        }
        h.append("</table><p>Subtotal ").append(currency).append(' ').append(str(inv, "subtotal"))
                .append("<br>Discount ").append(currency).append(' ').append(str(inv, "discount"))
                .append("<br>Tax ").append(str(inv, "tax_percent")).append("% ").append(currency).append(' ').append(str(inv, "tax"))
                .append("<br><b>Total ").append(currency).append(' ').append(str(inv, "total")).append("</b></p>");
        if (str(inv, "notes") != null) h.append("<p>").append(esc(str(inv, "notes"))).append("</p>");
        if (str(profile, "invoice_footer") != null) h.append("<footer>").append(esc(str(profile, "invoice_footer"))).append("</footer>");
        return h.append("</body></html>").toString();
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ── Analysis ─────────────────────────────────────────────────────────────
    /**
     * Worked out from the last 90 days of entries: the score starts at 50 and moves with the margin
     * (money kept of money in: 25% gives 70, a loss goes under 50), less 5 for each overdue
     * follow-up (at most 20) and each overdue unpaid invoice (at most 15). The forecast carries this
     * month's net so far on to the month's end. No entries: no score.
     */
    static Map<String, Object> insights(Map<String, Object> book, String currency) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate since = today.minusDays(90);
        long in = 0, out = 0;
        Map<String, Long> costs = new LinkedHashMap<>();
        for (Map<String, Object> e : list(book, "entries")) {
            LocalDate d = parseDate(str(e, "date"));
            if (d == null || d.isBefore(since) || d.isAfter(today)) continue;
            long a = Store.units(e, "amount");
            if ("in".equals(str(e, "kind"))) in += a;
            else {
                out += a;
                costs.merge(text(e, "category") == null ? "Other" : str(e, "category"), a, Long::sum);
            }
        }
        int overdueFollowups = 0;
        for (Map<String, Object> f : list(book, "followups")) if (bool(followupView(f), "overdue")) overdueFollowups++;
        int overdueInvoices = 0;
        long unpaid = 0;
        for (Map<String, Object> i : list(book, "invoices")) {
            if (!"unpaid".equals(str(i, "status"))) continue;
            unpaid += Store.units(i, "total");
            LocalDate due = parseDate(str(i, "due_date"));
            if (due != null && due.isBefore(today)) overdueInvoices++;
        }

        List<Object> advice = new ArrayList<>();
        Integer score = null;
        if (in == 0 && out == 0) {
            advice.add(obj("tone", "info", "title", "Add your money in and out",
                    "body", "The score and the advice come from the entries of the last three months."));
        } else {
            double margin = in > 0 ? (double) (in - out) / in : -1;
            int sc = (int) Math.round(50 + margin * 80) - Math.min(20, 5 * overdueFollowups) - Math.min(15, 5 * overdueInvoices);
            score = Math.max(0, Math.min(100, sc));
            String m = marginPercent(in, out);
            if (in - out < 0) {
                advice.add(obj("tone", "bad", "title", "You spent more than came in",
                        "body", "In the last three months " + currency + " " + Store.money(out) + " went out and " + currency + " " + Store.money(in) + " came in."));
            } else if (margin < 0.2) {
                advice.add(obj("tone", "warn", "title", "Thin margin", "body", "You keep " + m + "% of what comes in. Look at your biggest costs and your prices."));
            } else {
                advice.add(obj("tone", "good", "title", "Healthy margin", "body", "You keep " + m + "% of what comes in."));
            }
            costs.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(top -> {
                long share = Math.round(100.0 * top.getValue() / Math.max(1, costs.values().stream().mapToLong(Long::longValue).sum()));
                advice.add(obj("tone", "info", "title", "Biggest cost: " + top.getKey(), "body", top.getKey() + " is " + share + "% of your spending."));
            });
        }
        if (overdueFollowups > 0) {
            advice.add(obj("tone", "warn", "title", overdueFollowups + " follow-up(s) overdue", "body", "Call or remind them, then mark them done."));
        }
        if (unpaid > 0) {
            advice.add(obj("tone", overdueInvoices > 0 ? "warn" : "info", "title", "Unpaid invoices: " + currency + " " + Store.money(unpaid),
                    "body", overdueInvoices > 0 ? overdueInvoices + " of them are past their due date." : "None is past its due date yet."));
        }

        YearMonth month = YearMonth.from(today);
        Map<String, Object> t = totals(list(book, "entries"), month);
        long net = Store.units(t, "net");
        long projected = net * month.lengthOfMonth() / today.getDayOfMonth();
        return obj("score", score, "month", month.toString(), "projection", obj("net", Store.money(projected), "in", t.get("in"), "out", t.get("out")),
                "insights", advice);
    }

    // ── Small rules ──────────────────────────────────────────────────────────
    private static LocalDate parseDate(String t) {
        if (t == null) return null;
        try { return LocalDate.parse(t.trim()); } catch (DateTimeParseException e) { return null; }
    }

    /** A plain date, or the UTC date of an instant (seeded dates). */
    private static String dateOf(String t) {
        Instant i = Store.instant(t);
        return i != null ? i.atOffset(ZoneOffset.UTC).toLocalDate().toString() : t;
    }

    private static BigDecimal decimal(String t) {
        if (t == null) return null;
        try { return new BigDecimal(t.trim()); } catch (NumberFormatException e) { return null; }
    }
}
