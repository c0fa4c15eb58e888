// Stand-in for the real FenvoRo server, which can't be had: payment methods, deposits and the transaction ledger.
package backend;

import backend.Backend.Check;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Json.*;

/**
 * Deposits are taken in the base currency and paid in the method's currency. There is no billing
 * provider behind the stand-in, so every payment stays pending (unpaid) until something else settles it.
 */
final class WalletRoutes {
    private WalletRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.route("GET", "payment-methods", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> m : s.all("payment_methods")) if (bool(m, "active", true)) data.add(methodView(m));
            return obj("data", data);
        });

        b.route("POST", "deposits/quote", r -> {
            Map<String, Object> m = method(s, r.body);
            long amount = amount(m, r.body);
            long fee = Store.percent(amount, dbl(m, "fee_percent"));
            double rate = rate(s, str(m, "currency"));
            return obj("amount", convert(amount, rate), "currency", str(m, "currency"), "fee", convert(fee, rate),
                    "pay_amount", convert(amount + fee, rate), "credit_decimal", Store.money(amount),
                    "bonus_decimal", Store.money(bonus(m, amount)));
        });

        b.route("POST", "deposits", r -> {
            Map<String, Object> m = method(s, r.body);
            long amount = amount(m, r.body);
            return startPayment(s, r.user, m, r.body, amount, bonus(m, amount), "deposit", null);
        });

        b.route("POST", "deposits/{id}/check", r -> {
            Map<String, Object> p = s.own("payments", r.id("id"), r.user, "That payment");
            return obj("status", str(p, "status"), "balance", Store.money(Store.balance(r.user)), "payment", paymentView(p));
        });

        b.route("GET", "deposits", r -> {
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> p : Store.newest(s.mine("payments", r.user))) views.add(paymentView(p));
            return Backend.page(views, r, 20);
        });

        b.route("GET", "transactions", r -> {
            String type = r.q("type");
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> t : Store.newest(s.mine("transactions", r.user))) {
                if (type == null || type.equals(str(t, "type"))) views.add(without(t, "user_id"));
            }
            return Backend.page(views, r, 20);
        });
    }

    // ── Shared with products/{id}/pay and whatsapp/subscribe/pay ─────────────
    static Map<String, Object> method(Store s, Map<String, Object> body) {
        Long id = numOrNull(body, "method_id");
        Map<String, Object> m = id == null ? null : s.find("payment_methods", id);
        if (m == null || !bool(m, "active", true)) throw Backend.fieldError("method_id", "Choose a payment method.");
        return m;
    }

    /** The body's amount in units, checked against the method's limits (fields.amount). */
    private static long amount(Map<String, Object> m, Map<String, Object> body) {
        Long amount = Store.units(text(body, "amount"));
        if (amount == null || amount <= 0) throw Backend.fieldError("amount", "Enter an amount.");
        long min = Store.units(m, "min_amount"), max = Store.units(m, "max_amount");
        if (amount < min) throw Backend.fieldError("amount", "The smallest amount for " + str(m, "name") + " is " + Store.money(min) + ".");
        if (max > 0 && amount > max) throw Backend.fieldError("amount", "The largest amount for " + str(m, "name") + " is " + Store.money(max) + ".");
        return amount;
    }

    private static long bonus(Map<String, Object> m, long amount) {
        Long minForBonus = Store.units(m.get("bonus_min_amount"));
        if (minForBonus != null && amount < minForBonus) return 0;
        return Store.percent(amount, dbl(m, "bonus_percent"));
    }

    static double rate(Store s, String currency) {
        for (Map<String, Object> c : s.all("currencies")) if (str(c, "code").equals(currency)) return dbl(c, "rate") <= 0 ? 1 : dbl(c, "rate");
        return 1;
    }

    /** Base-currency units to the method's currency, as text with 2 decimals. */
    private static String convert(long units, double rate) {
        long cents = Math.round(units * rate / 100.0);
        return String.format("%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    /**
     * Creates a pending payment through a method: checks the details it needs (phone, proof) and
     * says what the app does next (open the provider's page, wait for the phone prompt, or wait
     * for a manual check). {payment, next, message}.
     */
    static Map<String, Object> startPayment(Store s, Map<String, Object> user, Map<String, Object> m, Map<String, Object> body,
                                            long credit, long bonus, String purpose, Object purposeId) {
        Check c = new Check();
        String phone = null, proof = null;
        if (bool(m, "needs_phone")) {
            phone = Store.phone(text(body, "phone"));
            if (phone == null) c.add("phone", "Enter the phone number to charge (7-15 digits).");
        }
        if (bool(m, "needs_proof")) {
            proof = text(body, "proof");
            if (proof == null || proof.length() < 4) c.add("proof", "Enter the transaction reference from your receipt.");
        }
        c.done();
        long fee = Store.percent(credit, dbl(m, "fee_percent"));
        String ref = Store.reference("PAY");
        Map<String, Object> p = obj("id", s.nextId("payments"), "user_id", num(user, "id"), "reference", ref, "method", str(m, "name"),
                "method_id", num(m, "id"), "pay_amount", convert(credit + fee, rate(s, str(m, "currency"))), "pay_currency", str(m, "currency"),
                "credit", Store.money(credit), "bonus", Store.money(bonus), "status", "pending", "failure_reason", null,
                "created_at", Store.now(), "purpose", purpose, "purpose_id", purposeId, "phone", phone, "proof", proof);
        s.all("payments").add(p);
        Map<String, Object> next;
        switch (String.valueOf(str(m, "kind"))) {
            case "manual" -> next = obj("type", "manual", "message", "Thanks. We'll credit your wallet once we have matched reference " + proof + ".");
            case "mobile" -> next = obj("type", "mobile", "message", "Approve the payment prompt sent to " + phone + ".");
            default -> next = obj("type", "redirect", "url", "https://pay.example/checkout/" + ref, "message", "Finish the payment on the provider's page.");
        }
        return obj("payment", paymentView(p), "next", next, "message", str(next, "message"));
    }

    static Map<String, Object> methodView(Map<String, Object> m) { return without(m, "active", "kind"); }

    static Map<String, Object> paymentView(Map<String, Object> p) {
        return obj("id", num(p, "id"), "reference", str(p, "reference"), "method", str(p, "method"), "pay_amount", str(p, "pay_amount"),
                "pay_currency", str(p, "pay_currency"), "credit", str(p, "credit"), "bonus", str(p, "bonus"), "status", str(p, "status"),
                "failure_reason", str(p, "failure_reason"), "created_at", str(p, "created_at"));
    }
}
