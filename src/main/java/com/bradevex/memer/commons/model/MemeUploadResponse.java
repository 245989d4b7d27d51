package com.bradevex.memer.commons.model;

import e.b.f.x.c_2;

import j.y.d.k_2;

/**
 * Upload result read from a serialized response; only the location is exposed, the bucket takes
 * part in equality alone.
 */
public final class MemeUploadResponse {
    @c_2("Bucket")
    private String bucket;
    @c_2("Location")
    private String location;

    public final String getLocation() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MemeUploadResponse) {
                MemeUploadResponse other = (MemeUploadResponse) o;
                if (k_2.a(bucket, other.bucket) && k_2.a(location, other.location)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash combines bucket then location with factor 31, null counting as 0, so it agrees with
        // equals.
        int result = (bucket != null ? bucket.hashCode() : 0) * 31;
        return result + (location != null ? location.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MemeUploadResponse(bucket=" + bucket + ", location=" + location + ")";
    }
}
