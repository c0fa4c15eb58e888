// Stand-in for the real FenvoRo server, which can't be had: sign-in, two-factor, sign-up and password resets.
package backend;

import backend.Backend.Check;

import java.util.Map;

import static backend.Backend.fail;
import static backend.Json.*;

final class AuthRoutes {
    private static final long CHALLENGE_MS = 10 * 60_000;
    private static final int MAX_2FA_TRIES = 5;

    private AuthRoutes() {}

    static void register(Backend b) {
        Store s = b.store;

        b.open("POST", "auth/login", r -> {
            String login = text(r.body, "login");
            String password = str(r.body, "password");
            Check c = new Check();
            if (login == null) c.add("login", "Enter your username or email.");
            if (password == null || password.isEmpty()) c.add("password", "Enter your password.");
            c.done();
            Map<String, Object> u = s.userByLogin(login);
            if (u == null || !Store.passwordMatches(u, password)) {
                throw new Backend.ApiError(422, "invalid_credentials", "The username or password is not right.",
                        obj("password", "The username or password is not right."));
            }
            if (bool(u, "two_factor_enabled")) {
                String challenge = Store.random(16);
                s.challenges.put(challenge, new long[]{num(u, "id"), System.currentTimeMillis() + CHALLENGE_MS, 0});
                return obj("two_factor", true, "challenge", challenge,
                        "message", "Enter the 6-digit code from your authenticator app.");
            }
            return s.session(u);
        });

        b.open("POST", "auth/2fa", r -> {
            String challenge = text(r.body, "challenge");
            long[] ch = challenge == null ? null : s.challenges.get(challenge);
            if (ch == null || ch[1] < System.currentTimeMillis()) {
                if (challenge != null) s.challenges.remove(challenge);
                throw fail(422, "2fa_expired", "That sign-in attempt has expired. Please sign in again.");
            }
            Map<String, Object> u = s.find("users", ch[0]);
            String code = text(r.body, "code");
            if (code == null) throw Backend.fieldError("code", "Enter the 6-digit code.");
            if (!code.replace(" ", "").equals(str(u, "two_factor_code"))) {
                if (++ch[2] >= MAX_2FA_TRIES) s.challenges.remove(challenge);
                throw new Backend.ApiError(422, "invalid_code", "That code is not right.", obj("code", "That code is not right."));
            }
            s.challenges.remove(challenge);
            return s.session(u);
        });

        b.open("POST", "auth/register", r -> {
            Map<String, Object> config = child(s.root, "config");
            if (!bool(config, "registration_open", true)) throw fail(403, "forbidden", "Sign-ups are closed right now.");
            Map<String, Object> signup = child(config, "signup_fields");
            String username = text(r.body, "username"), email = text(r.body, "email"), password = str(r.body, "password");
            String name = text(r.body, "name"), phone = text(r.body, "phone"), ref = text(r.body, "ref");
            Check c = new Check();
            if (username == null) c.add("username", "Choose a username.");
            else if (!username.matches("[A-Za-z0-9_.]{3,30}")) c.add("username", "Use 3-30 letters, digits, dots or underscores.");
            else if (s.userByLogin(username) != null) c.add("username", "That username is taken.");
            if (email == null) c.add("email", "Enter your email address.");
            else if (!Store.emailLike(email)) c.add("email", "Enter a valid email address.");
            else if (s.userByLogin(email) != null) c.add("email", "An account already uses that email.");
            if (password == null || password.isEmpty()) c.add("password", "Choose a password.");
            else if (password.length() < 8) c.add("password", "Use at least 8 characters.");
            if (name == null && required(signup, "name")) c.add("name", "Enter your name.");
            if (name != null && name.length() > 80) c.add("name", "Keep the name under 80 characters.");
            if (phone == null && required(signup, "phone")) c.add("phone", "Enter your phone number.");
            if (phone != null && Store.phone(phone) == null) c.add("phone", "Enter a phone number with 7-15 digits.");
            Map<String, Object> referrer = null;
            if (ref != null) {
                for (Map<String, Object> u : s.all("users")) {
                    if (ref.equalsIgnoreCase(str(child(u, "referral"), "code"))) referrer = u;
                }
                if (referrer == null) c.add("ref", "That referral code is not known.");
            }
            c.done();
            long id = s.nextId("users");
            Map<String, Object> u = obj("id", id, "username", username, "email", email, "password", password,
                    "name", name, "phone", phone == null ? null : Store.phone(phone), "balance", "0.00",
                    "discount_percent", 0, "currency", null, "lang", r.headers.get("accept-language") == null ? "en" : r.headers.get("accept-language").split("[,;-]")[0],
                    "two_factor_enabled", false, "email_verified", false, "phone_verified", false, "sms_opt_out", false,
                    "created_at", Store.now(), "deletion_scheduled_at", null,
                    "referral", obj("code", username.toUpperCase() + id, "visits", 0, "signups", 0, "depositors", 0,
                            "total_earned", "0.00", "available", "0.00", "requested", "0.00", "paid", "0.00"));
            if (referrer != null) {
                u.put("referred_by", num(referrer, "id"));
                Map<String, Object> rf = child(referrer, "referral");
                rf.put("signups", num(rf, "signups") + 1);
            }
            s.all("users").add(u);
            return s.session(u);
        });

        b.open("POST", "auth/forgot", r -> {
            Map<String, Object> reset = child(child(s.root, "config"), "password_reset");
            if (!bool(reset, "enabled", true)) throw fail(403, "forbidden", "Password reset is not available.");
            String email = text(r.body, "email"), phoneRaw = text(r.body, "phone");
            if (email == null && phoneRaw == null) throw Backend.fieldError("email", "Enter your email address.");
            if (email != null) {
                if (!bool(reset, "email", true)) throw fail(403, "forbidden", "Reset by email is not available.");
                if (!Store.emailLike(email)) throw Backend.fieldError("email", "Enter a valid email address.");
                // The same answer whether or not the address is known, so accounts can't be probed.
                return obj("message", "If an account uses " + email + ", a reset link is on its way.");
            }
            if (!bool(reset, "sms")) throw fail(403, "forbidden", "Reset by SMS is not available.");
            String phone = Store.phone(phoneRaw);
            if (phone == null) throw Backend.fieldError("phone", "Enter a phone number with 7-15 digits.");
            for (Map<String, Object> u : s.all("users")) {
                if (digits(phone).equals(digits(str(u, "phone")))) {
                    // No SMS goes out from the stand-in: the code is the fixed one in settings.sms_reset_code.
                    s.resets.put(digits(phone), new Object[]{num(u, "id"), str(s.settings(), "sms_reset_code"),
                            System.currentTimeMillis() + 15 * 60_000});
                }
            }
            return obj("message", "If an account uses that number, we've texted it a 6-digit code.");
        });

        b.open("POST", "auth/reset-sms", r -> {
            String phone = Store.phone(text(r.body, "phone"));
            String code = text(r.body, "code"), password = str(r.body, "password");
            Check c = new Check();
            if (phone == null) c.add("phone", "Enter a phone number with 7-15 digits.");
            if (code == null) c.add("code", "Enter the code we texted you.");
            if (password == null || password.length() < 8) c.add("password", "Use at least 8 characters.");
            c.done();
            Object[] pending = s.resets.get(digits(phone));
            if (pending == null || (long) pending[2] < System.currentTimeMillis() || !code.equals(pending[1])) {
                throw Backend.fieldError("code", "That code is not right or has expired.");
            }
            s.resets.remove(digits(phone));
            Map<String, Object> u = s.find("users", (long) pending[0]);
            u.put("password", password);
            s.revokeAll(u);
            return obj("message", "Your password has been changed. Sign in with the new one.");
        });

        b.route("POST", "auth/logout", r -> {
            s.revoke(r.token);
            return obj("message", "Signed out.");
        });

        b.route("POST", "account/password", r -> {
            String current = str(r.body, "current_password"), password = str(r.body, "password");
            Check c = new Check();
            if (!Store.passwordMatches(r.user, current)) c.add("current_password", "Your current password is not right.");
            if (password == null || password.length() < 8) c.add("password", "Use at least 8 characters.");
            else if (password.equals(current)) c.add("password", "Choose a password different from the current one.");
            c.done();
            r.user.put("password", password);
            // Every other session ends; this device gets a fresh token.
            s.revokeAll(r.user);
            Map<String, Object> out = s.session(r.user);
            out.put("message", "Password changed.");
            return out;
        });
    }

    private static boolean required(Map<String, Object> signup, String field) {
        String mode = str(signup, field);
        return mode != null && !mode.equals("hidden") && !mode.equals("optional");
    }

    static String digits(String phone) { return phone == null ? "" : phone.replaceAll("\\D", ""); }
}
