/*
 * Validates cart order lines on the client and splits server field errors by line. lineErrors
 * narrows an ApiException's field map to one item and strips its prefix. validateLine checks each
 * service field, then the billable quantity against the service limits, then the optional runs and
 * interval pair, collecting string-resource ids per field key.
 */
package com.fenvoro.app.ui.order;

import kotlin.collections.MapsKt;

import com.fenvoro.app.R;
import com.fenvoro.app.data.ServiceField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public final class CartVmKt {
    /**
     * Field errors of cart item {@code index}, keyed without the {@code items.<index>.} prefix.
     */
    public static final java.util.Map<java.lang.String, java.lang.String> lineErrors(@org.jetbrains.annotations.NotNull()
    com.fenvoro.app.data.ApiException $this$lineErrors, int index) {
        Intrinsics.checkNotNullParameter($this$lineErrors, "<this>");
        Map<String, String> fields = $this$lineErrors.getFields();
        LinkedHashMap<String, String> matching = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            // The trailing dot keeps indices apart: for index 1, "items.1.link" matches but
            // "items.12.link" does not.
            if (StringsKt.startsWith(entry.getKey(), "items." + index + ".", false)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> errors = new LinkedHashMap<>(MapsKt.mapCapacity(matching.size()));
        // Keys lose the prefix, so "items.2.link" becomes "link"; the LinkedHashMap keeps the
        // server's order.
        for (Map.Entry<String, String> entry : matching.entrySet()) {
            errors.put(StringsKt.removePrefix(entry.getKey(), "items." + index + "."), entry.getValue());
        }
        return errors;
    }
    
    /**
     * The order line form's validation: required fields, link format, quantity within the
     * service's min/max, and runs and interval when either is given. It returns a map of
     * field-key → error string resource (empty when the line is valid).
     */
    public static final java.util.Map<java.lang.String, java.lang.Integer> validateLine(@org.jetbrains.annotations.NotNull()
    com.fenvoro.app.data.Service service, @org.jetbrains.annotations.NotNull()
    java.lang.String link, @org.jetbrains.annotations.Nullable()
    java.lang.Long quantity, @org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.String, java.lang.String> fields, @org.jetbrains.annotations.Nullable()
    java.lang.Integer runs, @org.jetbrains.annotations.Nullable()
    java.lang.Integer interval) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(fields, "fields");
        LinkedHashMap<String, Integer> errors = new LinkedHashMap<>();
        // Each field's value comes from the link argument, the stringified quantity, or the
        // free-form fields map, and an absent value counts as empty.
        for (ServiceField field : service.getFields()) {
            String key = field.getKey();
            String value;
            if (Intrinsics.areEqual(key, "link")) {
                value = link;
            } else if (Intrinsics.areEqual(key, "quantity")) {
                value = quantity != null ? quantity.toString() : "";
            } else {
                String entered = fields.get(field.getKey());
                value = entered != null ? entered : "";
            }
            String trimmed = StringsKt.trim(value).toString();
            // A blank value fails only when the field is required, and it never reaches the format
            // check.
            if (trimmed.length() == 0) {
                if (field.getRequired()) {
                    errors.put(field.getKey(), R.string.err_required);
                }
                continue;
            }
            if (Intrinsics.areEqual(field.getType(), "url")) {
                // 66 = CASE_INSENSITIVE | UNICODE_CASE
                Pattern pattern = Pattern.compile("^https?://[^\\s<>\"]+\\.[^\\s<>\"]{2,}", 66);
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                if (!pattern.matcher(trimmed).find()) {
                    errors.put(field.getKey(), R.string.err_link);
                }
            }
        }
        // A temporary CartLine with a random id supplies the billable count used by the min and
        // max check below.
        long billable = new CartLine(UUID.randomUUID().toString(), service, link, quantity, fields, null, null).getBillable();

        // The quantity error goes on the field that supplies the quantity, if any.
        ServiceField quantityField = null;
        // The first quantity-source field wins.
        for (ServiceField candidate : service.getFields()) {
            if (candidate.getQuantitySource()) {
                quantityField = candidate;
                break;
            }
        }
        // Stays "quantity" when no field is a quantity source or that field's key is null.
        String quantityKey = "quantity";
        if (quantityField != null) {
            String key = quantityField.getKey();
            if (key != null) {
                quantityKey = key;
            }
        }
        // Per-order services skip the limit check, and so does a quantity field that already has
        // an error, which keeps its first message.
        if (!service.getPerOrder() && errors.get(quantityKey) == null) {
            boolean hasQuantity = true;
            // A null quantity is still checked when some field supplies it; otherwise no limit
            // error is given.
            if (quantity == null) {
                hasQuantity = false;
                for (ServiceField candidate : service.getFields()) {
                    if (candidate.getQuantitySource()) {
                        hasQuantity = true;
                        break;
                    }
                }
            }
            if (hasQuantity) {
                // Both limits are inclusive: with min 100 and max 5000, a billable count of 50
                // gets err_min, 6000 gets err_max, and 100 or 5000 pass.
                if (billable < service.getMin()) {
                    errors.put(quantityKey, R.string.err_min);
                } else if (billable > service.getMax()) {
                    errors.put(quantityKey, R.string.err_max);
                }
            }
        }
        // Runs and interval may be left out only together; once either is given, both must be in
        // range, so runs 5 with no interval gives an interval error.
        if (runs == null && interval == null) {
            return errors;
        }
        // Runs must be 2 to 1000 inclusive; interval below must be 1 to 10080 inclusive.
        if (runs == null || runs < 2 || runs > 1000) {
            errors.put("runs", R.string.err_runs);
        }
        if (interval == null || interval < 1 || interval > 10080) {
            errors.put("interval", R.string.err_interval);
        }
        return errors;
    }
}
