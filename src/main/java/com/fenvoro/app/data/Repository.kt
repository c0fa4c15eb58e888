/*
 * Maps each app action onto one call to Api and writes chosen parts of the replies into the shared
 * AppState observables and the SessionStore. Most methods build a body with jsonOf and send it
 * with get, post, put, patch or delete. They then return the raw JSONObject, turn it into a model
 * through its from function, or hand it to paged with a per-item mapper. Shared state is the
 * signed-in user and balance, the unread count, feature flags, prefs, config and currency, plus
 * the session's token, currency and cached config. Currency resolution needs a loaded config, so
 * bootstrap, loadConfig and setCurrency each call applyCurrency after changing one of its inputs.
 */
package com.fenvoro.app.data

import org.json.JSONArray
import org.json.JSONObject

/**
 * Wraps the API and keeps the shared app state (user, currency, unread count, prefs) in step
 * with its responses.
 */
class Repository(val api: Api, val session: SessionStore, val state: AppState) {

    // ── Session ─────────────────────────────────────────────────────────────────
    suspend fun bootstrap() {
        // getJSONObject throws when "user" is missing, which aborts bootstrap before any later
        // field is written.
        val r = api.get("bootstrap")
        state.user.value = User.from(r.getJSONObject("user"))
        state.unread.value = r.optInt("unread")
        // Each key becomes a map entry through optBoolean, so {"chat":true,"beta":"x"} gives
        // chat=true and beta=false. When the object is absent the map is replaced with an empty
        // one rather than kept.
        state.features.value = r.optJSONObject("features")?.let { o -> o.keys().asSequence().associateWith { o.optBoolean(it) } } ?: emptyMap()
        state.prefs.value = r.optJSONObject("prefs")?.let { o -> o.keys().asSequence().associateWith { o.optBoolean(it) } } ?: emptyMap()
        // Falls back to 10 when the field is absent or not a number.
        state.maxItems.value = r.optInt("max_items", 10)
        state.announcement.value = r.str("announcement")
        state.maintenance.value = Maintenance.from(r.opt("maintenance"))
        // The server's currency is adopted only when none is stored locally, so a choice made
        // through setCurrency survives later bootstraps.
        if (session.currency == null) r.str("currency")?.let { session.currency = it }
        // Does nothing while the config is still null; loadConfig runs it again once the config
        // arrives.
        applyCurrency()
    }

    /**
     * Returns the parsed user and also publishes that same object to state.user.
     */
    suspend fun me(): User = User.from(api.get("me").getJSONObject("user")).also { state.user.value = it }

    /**
     * Returns the reply untouched and does not call acceptSession, unlike changePassword.
     */
    suspend fun login(login: String, password: String): JSONObject =
        api.post("auth/login", jsonOf("login" to login, "password" to password))

    /** A password change re-issues the session token. */
    suspend fun changePassword(current: String?, password: String?): JSONObject =
        api.post("account/password", jsonOf("current_password" to current, "password" to password)).also { acceptSession(it) }

    /**
     * Shares the auth/forgot endpoint with forgotSms and differs only in the field sent. optString
     * gives "" when the reply has no message.
     */
    suspend fun forgotEmail(email: String?): String =
        api.post("auth/forgot", jsonOf("email" to email)).optString("message")

    suspend fun forgotSms(phone: String?): String =
        api.post("auth/forgot", jsonOf("phone" to phone)).optString("message")

    /**
     * Returns only the server's message text, "" when absent, and stores no session.
     */
    suspend fun resetSms(phone: String?, code: String?, password: String?): String =
        api.post("auth/reset-sms", jsonOf("phone" to phone, "code" to code, "password" to password)).optString("message")

    suspend fun logout() {
        // Always tear the local session down, even if the network call fails.
        runCatching { api.post("auth/logout") }
        // Local teardown runs whatever the outcome of the logout call, clearing the account, the
        // user and the unread badge before raising loggedOut.
        session.clearAccount()
        state.user.value = null
        state.unread.value = 0
        state.loggedOut.value = true
    }

    /**
     * getString throws when "token" is missing, so nothing is saved in that case. The user is
     * replaced only when the reply carries one, otherwise the current user stays.
     */
    fun acceptSession(r: JSONObject) {
        session.saveToken(r.getString("token"))
        r.optJSONObject("user")?.let { state.user.value = User.from(it) }
        state.signedOut.value = false
    }

    suspend fun prefLabels(): JSONObject = api.get("notification-prefs")

    // ── Dashboard / catalog ─────────────────────────────────────────────────────
    suspend fun dashboard(): JSONObject = api.get("dashboard")
    /**
     * A successful fetch is cached as its JSON text before parsing. Only ApiException triggers the
     * cached fallback, and with no cache the original exception is rethrown. Other failures
     * propagate directly.
     */
    suspend fun loadConfig(): AppConfigData {
        return try {
            api.get("config").also { session.configCache = it.toString() }
        } catch (e: ApiException) {
            // On an API error, fall back to the last cached copy.
            session.configCache?.let { JSONObject(it) } ?: throw e
        }.let { AppConfigData.from(it) }.also {
            // Either source is parsed, published to state.config and then used to resolve the
            // currency.
            state.config.value = it
            applyCurrency()
        }
    }

    /** Picks the session's currency from the config, or the base currency when it isn't offered. */
    fun applyCurrency() {
        val config = state.config.value ?: return
        // With session.currency "EUR" and offered codes USD and KES, no entry matches, so
        // Money.base(state) is chosen.
        state.currency.value = config.currencies.firstOrNull { it.code == session.currency } ?: Money.base(state)
    }

    suspend fun products(): JSONObject = api.get("products")
    /**
     * optString yields "" when "balance" is absent, which takeIf filters out, so the user is left
     * unchanged. copy on a null user keeps it null. renew, subscribeManagement and
     * recordsSubscribe apply the same update.
     */
    suspend fun buyProduct(id: Long): JSONObject = api.post("products/$id/buy").also { r ->
        r.optString("balance").takeIf { it.isNotEmpty() }?.let { b -> state.user.value = state.user.value?.copy(balance = b) }
    }
    /**
     * Gives an empty JSONArray when the reply has no "data" array.
     */
    suspend fun productFiles(id: Long) = api.get("products/$id/files").optJSONArray("data") ?: JSONArray()
    suspend fun downloadProductFile(id: Long, dest: java.io.File) = api.download("product-files/$id", dest)
    /**
     * Each input entry becomes a body field, and method_id is put last, so an input key of that
     * name is overwritten.
     */
    suspend fun payProduct(id: Long, method: Long, input: Map<String, String>): JSONObject =
        api.post("products/$id/pay", JSONObject(input).put("method_id", method))

    /**
     * paged receives the reply together with a mapper that turns each item into a Payment.
     */
    suspend fun deposits(page: Int) = paged(api.get("deposits", mapOf("page" to page))) { Payment.from(it) }
    suspend fun milestones(): JSONObject = api.get("milestones")
    /**
     * type defaults to "" rather than null.
     */
    suspend fun transactions(page: Int, type: String? = "") = paged(api.get("transactions", mapOf("page" to page, "type" to type))) { Tx.from(it) }
    suspend fun sms(): JSONObject = api.get("sms")
    // Account management (ui/business): packages, the user's managed accounts, renewal and details.
    suspend fun management(): JSONObject = api.get("management")
    suspend fun managementAccount(id: Long): JSONObject = api.get("management/accounts/$id")
    /** Charged from the balance; the new balance comes back with the account. */
    suspend fun renew(id: Long): JSONObject = api.post("management/accounts/$id/renew").also { r ->
        r.optString("balance").takeIf { it.isNotEmpty() }?.let { b -> state.user.value = state.user.value?.copy(balance = b) }
    }
    suspend fun saveManagementDetails(id: Long, network: String?, username: String?, link: String?, goals: String?): JSONObject =
        api.post("management/accounts/$id/details", jsonOf("network" to network, "username" to username, "link" to link, "goals" to goals))
    suspend fun subscribeManagement(packageId: Long, requestId: String?): JSONObject =
        api.post("management/packages/$packageId/subscribe", jsonOf("request_id" to requestId)).also { r ->
            r.optString("balance").takeIf { it.isNotEmpty() }?.let { b -> state.user.value = state.user.value?.copy(balance = b) }
        }
    suspend fun payManagement(packageId: Long, methodId: Long, phone: String?, proof: String?): JSONObject =
        api.post("management/packages/$packageId/pay", jsonOf("method_id" to methodId, "phone" to phone, "proof" to proof))
    /**
     * Requests pages of 40 services, with the sort order passed through.
     */
    suspend fun services(categoryId: Long?, q: String?, page: Int, sort: String = "default") =
        paged(api.get("catalog/services", mapOf("category_id" to categoryId, "q" to q, "page" to page, "per_page" to 40, "sort" to sort))) { Service.from(it) }
    suspend fun service(id: Long): Service = Service.from(api.get("catalog/services/$id").getJSONObject("data"))
    /**
     * mapNotNull with optJSONObject skips array entries that are not objects instead of failing.
     */
    suspend fun categories(): List<Category> =
        api.get("catalog/categories").optJSONArray("data")?.let { a -> (0 until a.length()).mapNotNull { i -> a.optJSONObject(i)?.let { Category.from(it) } } } ?: emptyList()

    // ── Orders ──────────────────────────────────────────────────────────────────
    suspend fun paymentMethods(): List<PaymentMethod> =
        api.get("payment-methods").optJSONArray("data")?.let { a -> (0 until a.length()).mapNotNull { i -> a.optJSONObject(i)?.let { PaymentMethod.from(it) } } } ?: emptyList()

    /**
     * Orders are requested 20 per page.
     */
    suspend fun orders(status: String?, q: String?, page: Int) =
        paged(api.get("orders", mapOf("status" to status, "q" to q, "page" to page, "per_page" to 20))) { Order.from(it) }
    suspend fun order(id: Long): Order = Order.from(api.get("orders/$id").getJSONObject("order"))
    suspend fun quote(items: JSONArray): JSONObject = api.post("orders/quote", jsonOf("items" to items))
    /**
     * The idempotency key travels in the body beside the items.
     */
    suspend fun placeOrder(items: JSONArray, idempotencyKey: String?): JSONObject = api.post("orders", jsonOf("items" to items, "idempotency_key" to idempotencyKey))
    suspend fun repeat(orderId: Long) = api.get("orders/$orderId/repeat")
    suspend fun refillItem(itemId: Long) = api.post("order-items/$itemId/refill")
    suspend fun cancelItem(itemId: Long) = api.post("order-items/$itemId/cancel")
    /** Items still inside their refill window (`eligible`) and the refills already asked for (`data`). */
    suspend fun refills(): JSONObject = api.get("refills")

    /**
     * org.json's put removes the key when given null. A null amount therefore sends no amount at
     * all, even if details contained one.
     */
    suspend fun createDeposit(methodId: Long, amount: String?, details: Map<String, String>): JSONObject =
        api.post("deposits", JSONObject(details).put("method_id", methodId).put("amount", amount))

    /** Quote for a deposit with the given method and amount. */
    suspend fun depositQuote(methodId: Long, amount: String?): JSONObject =
        api.post("deposits/quote", jsonOf("method_id" to methodId, "amount" to amount))

    suspend fun checkDeposit(id: Long): JSONObject = api.post("deposits/$id/check")

    // ── Support · notifications ────────────────────────────────────────────────
    suspend fun tickets(): List<Ticket> =
        api.get("tickets").optJSONArray("data")?.let { a -> (0 until a.length()).mapNotNull { i -> a.optJSONObject(i)?.let { Ticket.from(it) } } } ?: emptyList()
    suspend fun ticket(id: Long): Ticket = Ticket.from(api.get("tickets/$id").getJSONObject("ticket"))
    suspend fun createTicket(subject: String?, category: String?, orderRef: String?, body: String?) =
        api.post("tickets", jsonOf("subject" to subject, "category" to category, "order_ref" to orderRef, "body" to body))

    suspend fun replyTicket(id: Long, body: String?) = api.post("tickets/$id/reply", jsonOf("body" to body))

    /**
     * Pages backwards by id: pass null for the newest 30, then the returned cursor for older ones.
     * The unread count from the same reply is published as a side effect.
     */
    suspend fun inbox(beforeId: Long?): Pair<List<InboxItem>, Long?> {
        val r = api.get("inbox", mapOf("before_id" to beforeId, "limit" to 30L))
        state.unread.value = r.optInt("unread")
        val items = r.optJSONArray("data")?.let { a -> (0 until a.length()).mapNotNull { i -> a.optJSONObject(i)?.let { InboxItem.from(it) } } } ?: emptyList()
        // isNull is also true for a missing key, so both end the paging with null. A value of 120
        // returns (items, 120) for the next call.
        return items to (if (r.isNull("next_before_id")) null else r.optLong("next_before_id"))
    }

    /**
     * Uses the server's unread count from the reply rather than decrementing locally.
     */
    suspend fun markRead(id: Long) {
        val r = api.post("inbox/$id/read")
        state.unread.value = r.optInt("unread")
    }
    /**
     * Sets the count to 0 locally without reading the reply.
     */
    suspend fun markAllRead() { api.post("inbox/read-all"); state.unread.value = 0 }
    suspend fun requestDeletion(confirm: String?) = api.post("account/delete", jsonOf("confirm" to confirm))
    suspend fun cancelDeletion() = api.post("account/delete/cancel")
    suspend fun resendVerification() = api.post("account/resend-verification")
    suspend fun register(fields: Map<String, String>): JSONObject = api.post("auth/register", JSONObject(fields))
    /** Completes a two-factor sign-in with the challenge token and the entered code. */
    suspend fun login2fa(challenge: String?, code: String?): JSONObject =
        api.post("auth/2fa", jsonOf("challenge" to challenge, "code" to code))
    /**
     * The flag is inverted, so smsOptIn true sends sms_opt_out false.
     */
    suspend fun updateAccount(name: String?, phone: String?, smsOptIn: Boolean) =
        api.patch("account", jsonOf("name" to name, "phone" to phone, "sms_opt_out" to !smsOptIn))

    /**
     * Failures are swallowed so that reporting an opened push can never break the caller.
     */
    suspend fun pushOpened(pushId: Long) {
        runCatching { api.post("inbox/opened", jsonOf("push_id" to pushId)) }
    }

    /**
     * Unlike pushOpened, errors from this call propagate.
     */
    suspend fun registerPush(token: String?, permission: Boolean) {
        api.post("devices/push", jsonOf("token" to token, "permission" to permission))
    }

    // ── WhatsApp ────────────────────────────────────────────────────────────────
    suspend fun whatsapp() = api.get("whatsapp")

    /**
     * An empty JSONArray stands in for a missing "data" field.
     */
    suspend fun waConversations(purpose: String?): JSONArray =
        api.get("whatsapp/conversations", mapOf("purpose" to purpose)).optJSONArray("data") ?: JSONArray()

    suspend fun waConversation(id: Long) = api.get("whatsapp/conversations/$id")

    suspend fun waReply(id: Long, message: String?) =
        api.post("whatsapp/conversations/$id/reply", jsonOf("message" to message))

    suspend fun waRelease(id: Long) = api.post("whatsapp/conversations/$id/release")

    /**
     * The caller builds the whole body and it is sent with PUT to the account's path.
     */
    suspend fun waSaveAccount(account: String, body: JSONObject) = api.put("whatsapp/account/$account", body)

    suspend fun waTestAccount(account: String) = api.post("whatsapp/account/$account/test")

    /**
     * Disconnecting is a DELETE on the same path that waSaveAccount writes.
     */
    suspend fun waDisconnect(account: String) = api.delete("whatsapp/account/$account")

    suspend fun waTraining() = api.get("whatsapp/training")

    suspend fun waSaveTraining(body: JSONObject) = api.put("whatsapp/training", body)

    /**
     * The history array is sent with the message so the preview can use earlier turns.
     */
    suspend fun waPreview(message: String?, history: JSONArray) =
        api.post("whatsapp/training/preview", jsonOf("message" to message, "history" to history))

    suspend fun waSubscribe(planId: Long, requestId: String?) =
        api.post("whatsapp/subscribe", jsonOf("plan_id" to planId, "request_id" to requestId))

    suspend fun waPayPlan(planId: Long, methodId: Long, phone: String?) =
        api.post("whatsapp/subscribe/pay", jsonOf("plan_id" to planId, "method_id" to methodId, "phone" to phone))

    suspend fun waAutoRenew(autoRenew: Boolean) =
        api.patch("whatsapp/subscription", jsonOf("auto_renew" to autoRenew))

    suspend fun waPartner() = api.get("whatsapp/partner")

    suspend fun waApply(businessName: String?, note: String?) =
        api.post("whatsapp/partner/apply", jsonOf("business_name" to businessName, "note" to note))

    suspend fun waWithdraw(amount: String?, method: String?, details: String?) =
        api.post("whatsapp/partner/withdrawals", jsonOf("amount" to amount, "method" to method, "details" to details))

    /**
     * skipInvalid is passed through as skip_invalid with the recipient list.
     */
    suspend fun sendSms(recipients: org.json.JSONArray, message: String?, skipInvalid: Boolean) =
        api.post("sms/send", jsonOf("recipients" to recipients, "message" to message, "skip_invalid" to skipInvalid))

    // ── Records (bookkeeping) ───────────────────────────────────────────────────
    /** Plans and subscription, this month's totals, the latest entries, categories and business details. */
    suspend fun records(): JSONObject = api.get("records")

    /** Entries of one kind ("in" / "out"), newest first, with their total. */
    suspend fun recordEntries(kind: String): JSONObject = api.get("records/entries", mapOf("kind" to kind))

    /** A null id adds the entry. */
    suspend fun saveRecordEntry(id: Long?, body: JSONObject): JSONObject =
        if (id == null) api.post("records/entries", body) else api.put("records/entries/$id", body)

    /**
     * Returns whatever api.delete gives back for the entry path.
     */
    suspend fun deleteRecordEntry(id: Long) = api.delete("records/entries/$id")

    /** Follow-ups with this status ("open" / "done") and the SMS reminder settings. */
    suspend fun followups(status: String): JSONObject = api.get("records/followups", mapOf("status" to status))

    /** A reminder SMS is charged to the balance; the answer carries the balance left. */
    suspend fun saveFollowup(body: JSONObject): JSONObject = api.post("records/followups", body)

    /**
     * Changes only the status field of one follow-up, through PATCH.
     */
    suspend fun followupStatus(id: Long, status: String) = api.patch("records/followups/$id", jsonOf("status" to status))

    suspend fun deleteFollowup(id: Long) = api.delete("records/followups/$id")

    /** Invoices and receipts, newest first. */
    suspend fun invoices(): JSONObject = api.get("records/invoices")

    /** A null id adds the invoice or receipt (body "kind"); the server works out its totals. */
    suspend fun saveInvoice(id: Long?, body: JSONObject): JSONObject =
        if (id == null) api.post("records/invoices", body) else api.put("records/invoices/$id", body)

    /**
     * Marks the invoice paid with a bodyless POST to its paid path.
     */
    suspend fun markInvoicePaid(id: Long) = api.post("records/invoices/$id/paid")

    suspend fun deleteInvoice(id: Long) = api.delete("records/invoices/$id")

    /**
     * getJSONObject throws when the reply lacks "profile".
     */
    suspend fun saveRecordsProfile(body: JSONObject): BusinessProfile =
        BusinessProfile.from(api.put("records/profile", body).getJSONObject("profile"))

    /** Score, forecast and advice worked out from the entries. */
    suspend fun recordsInsights(): JSONObject = api.get("records/insights")

    /** Pays a records plan from the balance; [requestId] makes a repeated press pay once. */
    suspend fun recordsSubscribe(planId: Long, requestId: String?): JSONObject =
        api.post("records/subscribe", jsonOf("plan_id" to planId, "request_id" to requestId)).also { r ->
            r.optString("balance").takeIf { it.isNotEmpty() }?.let { b -> state.user.value = state.user.value?.copy(balance = b) }
        }

    /** Starts a payment for a records plan through a payment method; it stays pending until paid. */
    suspend fun recordsPay(planId: Long, methodId: Long, phone: String?, proof: String?): JSONObject =
        api.post("records/subscribe/pay", jsonOf("plan_id" to planId, "method_id" to methodId, "phone" to phone, "proof" to proof))

    // ── Settings ────────────────────────────────────────────────────────────────
    /** Stored locally first; the server update is best effort. */
    suspend fun setCurrency(code: String?) {
        // The local value is stored and applied before the network call, so the displayed currency
        // changes even when the call fails.
        session.currency = code
        applyCurrency()
        runCatching { api.post("preferences", jsonOf("currency" to code)) }
    }

    /** Stored locally first; the server update is best effort. */
    suspend fun setLanguage(lang: String?) {
        // Only the stored language changes here; no state field is updated.
        session.language = lang
        runCatching { api.post("preferences", jsonOf("lang" to lang)) }
    }

    suspend fun savePrefs(prefs: Map<String, Boolean>) {
        // The server's echoed "data" map becomes the prefs. If the reply has no such object, the
        // requested map is kept as sent.
        state.prefs.value = api.post("notification-prefs", JSONObject(prefs)).optJSONObject("data")
            ?.let { o -> o.keys().asSequence().associateWith { o.optBoolean(it) } } ?: prefs
    }

    // ── API keys ────────────────────────────────────────────────────────────────
    suspend fun apiKeys(): List<ApiKey> {
        // Returns an empty list when the reply has no "data" array.
        val data = api.get("api-keys").optJSONArray("data") ?: return emptyList()
        return (0 until data.length()).mapNotNull { i ->
            val o = data.optJSONObject(i) ?: return@mapNotNull null
            // Non-object entries are skipped by the return above. A missing "scopes" array becomes
            // an empty list.
            ApiKey(o.long("id"), o.optString("name"), o.optString("prefix"),
                o.optJSONArray("scopes")?.let { a -> (0 until a.length()).map { a.optString(it) } } ?: emptyList(),
                o.str("last_used_at"), o.str("created_at"))
        }
    }

    /**
     * The scope list is wrapped in a JSONArray so it is sent as a JSON array.
     */
    suspend fun createApiKey(name: String?, scopes: List<String>) =
        api.post("api-keys", jsonOf("name" to name, "scopes" to JSONArray(scopes)))

    suspend fun revokeApiKey(keyId: Long) = api.delete("api-keys/$keyId")

    // ── Referrals · SMS management ──────────────────────────────────────────────
    suspend fun referral(): Referral = Referral.from(api.get("refer"))
    /**
     * Sent as a POST with no body.
     */
    suspend fun requestPayout() = api.post("refer/payout")

    /**
     * The requested sender id is posted as sender_id.
     */
    suspend fun requestSenderId(senderId: String?) = api.post("sms/sender-id", jsonOf("sender_id" to senderId))
}
