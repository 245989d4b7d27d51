/*
 * A meme record that Gson fills from JSON keys such as "_id" and "__v", that the DAO stores as a
 * row of sarcasm_memes, and that can be passed between Android components as a Parcelable.
 * Equality and hashing cover all nine fields. writeToParcel and MemeCreator must keep the same
 * field order, or rebuilt memes get the wrong values.
 */
package com.bradevex.memer.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Meme implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to rebuild Meme objects from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new MemeCreator();
    @SerializedName("_id")
    private int id;
    @SerializedName("category")
    private final String category;
    @SerializedName("contributorId")
    private final String contributorId;
    @SerializedName("created")
    private final String created;
    @SerializedName("largeUrl")
    private final String largeUrl;
    @SerializedName("smallUrl")
    private final String smallUrl;
    @SerializedName("upVotes")
    private int upVotes;
    @SerializedName("updated")
    private final String updated;
    /**
     * Read from JSON key "__v" and stored by the DAO in column v.
     */
    @SerializedName("__v")
    private final int version;

    public Meme(int id, String category, String contributorId, String created, String largeUrl, String smallUrl,
            int upVotes, String updated, int version) {
        // A null in any of the six string arguments throws before any field is set; id, upVotes
        // and version are not range-checked.
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(contributorId, "contributorId");
        Intrinsics.checkParameterIsNotNull(created, "created");
        Intrinsics.checkParameterIsNotNull(largeUrl, "largeUrl");
        Intrinsics.checkParameterIsNotNull(smallUrl, "smallUrl");
        Intrinsics.checkParameterIsNotNull(updated, "updated");
        this.id = id;
        this.category = category;
        this.contributorId = contributorId;
        this.created = created;
        this.largeUrl = largeUrl;
        this.smallUrl = smallUrl;
        this.upVotes = upVotes;
        this.updated = updated;
        this.version = version;
    }

    public final String getCategory() {
        return category;
    }

    public final String getContributorId() {
        return contributorId;
    }

    public final String getCreated() {
        return created;
    }

    public final int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public final String getLargeUrl() {
        return largeUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Meme) {
                Meme other = (Meme) o;
                // Two memes are equal only when every field matches, so the same id with different
                // upVotes counts as a different meme.
                if (id == other.id && Intrinsics.areEqual(category, other.category) && Intrinsics.areEqual(contributorId, other.contributorId)
                        && Intrinsics.areEqual(created, other.created) && Intrinsics.areEqual(largeUrl, other.largeUrl)
                        && Intrinsics.areEqual(smallUrl, other.smallUrl) && upVotes == other.upVotes
                        && Intrinsics.areEqual(updated, other.updated) && version == other.version) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getSmallUrl() {
        return smallUrl;
    }

    public final int getUpVotes() {
        return upVotes;
    }

    public final String getUpdated() {
        return updated;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: each step multiplies the running value by 31 and
        // adds the next field's hash, with a null string counting 0 and ints added as they are.
        // Int overflow wraps around; for example, id 1 starts the fold at 31.
        int result = id * 31;
        result = (result + (category != null ? category.hashCode() : 0)) * 31;
        result = (result + (contributorId != null ? contributorId.hashCode() : 0)) * 31;
        result = (result + (created != null ? created.hashCode() : 0)) * 31;
        result = (result + (largeUrl != null ? largeUrl.hashCode() : 0)) * 31;
        result = ((result + (smallUrl != null ? smallUrl.hashCode() : 0)) * 31 + upVotes) * 31;
        return (result + (updated != null ? updated.hashCode() : 0)) * 31 + version;
    }

    public final int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "Meme(id=" + id + ", category=" + category + ", contributorId=" + contributorId + ", created="
                + created + ", largeUrl=" + largeUrl + ", smallUrl=" + smallUrl + ", upVotes=" + upVotes
                + ", updated=" + updated + ", v=" + version + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Write order is id, category, contributorId, created, largeUrl, smallUrl, upVotes,
        // updated, version; createFromParcel reads back in exactly this order.
        parcel.writeInt(id);
        parcel.writeString(category);
        parcel.writeString(contributorId);
        parcel.writeString(created);
        parcel.writeString(largeUrl);
        parcel.writeString(smallUrl);
        parcel.writeInt(upVotes);
        parcel.writeString(updated);
        parcel.writeInt(version);
    }

    /**
     * Rebuilds memes from parcels and makes typed arrays for the framework.
     */
    public static final class MemeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are read by position in writeToParcel's order; moving one read would shift
            // every later field to the wrong value.
            return new Meme(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Meme[size];
        }
    }
}
