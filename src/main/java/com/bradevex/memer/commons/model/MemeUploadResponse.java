/*
 * Holds the bucket and location strings that Gson fills from the "Bucket" and "Location" keys of
 * an upload reply, and compares two replies by both fields.
 */
package com.bradevex.memer.commons.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MemeUploadResponse {
    @SerializedName("Bucket")
    private String bucket;
    @SerializedName("Location")
    private String location;

    public final String getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MemeUploadResponse) {
                MemeUploadResponse other = (MemeUploadResponse) o;
                if (Intrinsics.areEqual(bucket, other.bucket) && Intrinsics.areEqual(location, other.location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 31 * hash(bucket) + hash(location), where a null field counts as 0, so a reply
        // with both fields null hashes to 0.
        int result = (bucket != null ? bucket.hashCode() : 0) * 31;
        return result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MemeUploadResponse(bucket=" + bucket + ", location=" + location + ")";
    }
}
