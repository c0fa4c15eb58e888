package com.fenvoro.app.data;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** A failure with an HTTP status, a machine-readable code, a message and
 *  field-level messages. */
public final class ApiException extends Exception {
    public static final int $stable = 8;
    private final int status;
    private final String code;
    private final String message;
    private final Map<String, String> fields;

    // Uses an empty map for fields when bit 8 of mask is set.
    public ApiException(int status, String code, String message, Map fields, int mask, DefaultConstructorMarker marker) {
        // marker is never read. When mask has the value-8 bit set, the fields argument is
        // discarded even if it was supplied.
        this(status, code, message, (mask & 8) != 0 ? MapsKt.emptyMap() : fields);
    }

    public ApiException(int status, String code, String message) {
        this(status, code, message, MapsKt.emptyMap());
    }

    /** A local failure with only a message. */
    public ApiException(String message) {
        this(0, "error", message);
    }

    public ApiException(int status, String code, String message, Map<String, String> fields) {
        super(message);
        this.status = status;
        this.code = code;
        // Kept in its own field so getMessage returns exactly this value, null included.
        this.message = message;
        this.fields = fields;
    }

    @Override
    @NotNull
    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public boolean isAuth() {
        // Only 401 counts as an auth failure. Other statuses such as 403 do not.
        return status == 401;
    }

    public boolean isNetwork() {
        // A network failure is recognized by its code alone, whatever the status is.
        return Intrinsics.areEqual(code, "network");
    }
}
