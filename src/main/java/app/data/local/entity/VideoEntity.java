/*
 * A value object pairing a video id with a key; the constructor runs Kotlin non-null checks, and
 * equals, hashCode and toString are all built from both fields.
 */
package app.data.local.entity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEntity {
    public String id;
    public String key;

    /**
     * Both arguments must be non-null; Intrinsics.checkNotNullParameter checks them before any field is set.
     */
    public VideoEntity(String id, String key) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(key, "key");
        this.id = id;
        this.key = key;
    }

    /**
     * Two entities are equal when both id and key match; Intrinsics.areEqual also treats two nulls
     * as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoEntity)) {
            return false;
        } else {
            VideoEntity that = (VideoEntity) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.key, that.key)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Combines the field hashes as id * 31 + key, using the same fields that equals compares,
        // so equal objects hash alike.
        int idHash = this.id.hashCode();
        int result = idHash * 31 + this.key.hashCode();
        return result;
    }

    public String toString() {
        // Produces text such as VideoEntity(id=abc, key=xyz).
        StringBuilder builder = new StringBuilder("VideoEntity(id=");
        builder.append(this.id);
        builder.append(", key=");
        builder.append(this.key);
        builder.append(')');
        return builder.toString();
    }
}
