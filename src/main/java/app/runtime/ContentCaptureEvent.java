/*
 * Immutable record of one content capture event: an id, a timestamp, an event type and an optional
 * structure object, compared by value across all four fields and printed in a readable form.
 */
package app.runtime;

import Y2.k_2;

import A2.d_2;

public final class ContentCaptureEvent {

    public final int id;
    public final long timestamp;
    public final ContentCaptureEventType type;
    public final G2.c_2 structureCompat;

    public ContentCaptureEvent(int id, long timestamp, ContentCaptureEventType type, G2.c_2 structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentCaptureEvent)) {
            return false;
        }
        ContentCaptureEvent contentCaptureEvent = (ContentCaptureEvent) obj;
        // The primitive fields and the type are compared first, so the structure comparison
        // through k_2.a runs only when everything else already matches.
        if (this.id != contentCaptureEvent.id) {
            return false;
        }
        if (this.timestamp != contentCaptureEvent.timestamp) {
            return false;
        }
        if (this.type != contentCaptureEvent.type) {
            return false;
        }
        return k_2.a(this.structureCompat, contentCaptureEvent.structureCompat);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order (id, timestamp, type, then structureCompat), using 31 as
        // the multiplier between steps.
        int hashCode = (this.type.hashCode() + d_2.c(Integer.hashCode(this.id) * 31, 31, this.timestamp)) * 31;
        G2.c_2 structureCompat = this.structureCompat;
        return hashCode + (structureCompat == null ? 0 : structureCompat.hashCode());
    }

    @Override
    public final String toString() {
        return "ContentCaptureEvent(id=" + this.id + ", timestamp=" + this.timestamp + ", type=" + this.type + ", structureCompat=" + this.structureCompat + ")";
    }
}
