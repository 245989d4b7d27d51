package com.bradevex.memer.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import e.b.f.x.c_2;

import j.y.d.k_2;

/**
 * Meme stored locally and read from a serialized response; the JSON names differ from the field
 * names (`_id`, `__v`).
 */
public final class Meme implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MemeCreator();
    @c_2("_id")
    private int id;
    @c_2("category")
    private final String category;
    @c_2("contributorId")
    private final String contributorId;
    @c_2("created")
    private final String created;
    @c_2("largeUrl")
    private final String largeUrl;
    @c_2("smallUrl")
    private final String smallUrl;
    @c_2("upVotes")
    private int upVotes;
    @c_2("updated")
    private final String updated;
    @c_2("__v")
    private final int version;

    /**
     * All text fields must be non-null; the check fails on null, including values read from a
     * parcel or a cursor.
     */
    public Meme(int id, String category, String contributorId, String created, String largeUrl, String smallUrl,
            int upVotes, String updated, int version) {
        k_2.c(category, "category");
        k_2.c(contributorId, "contributorId");
        k_2.c(created, "created");
        k_2.c(largeUrl, "largeUrl");
        k_2.c(smallUrl, "smallUrl");
        k_2.c(updated, "updated");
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
                if (id == other.id && k_2.a(category, other.category) && k_2.a(contributorId, other.contributorId)
                        && k_2.a(created, other.created) && k_2.a(largeUrl, other.largeUrl)
                        && k_2.a(smallUrl, other.smallUrl) && upVotes == other.upVotes
                        && k_2.a(updated, other.updated) && version == other.version) {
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
        // Each field is added and the sum multiplied by 31, null counting as 0, in the same field
        // order as equals.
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
        k_2.c(parcel, "parcel");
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

    public static final class MemeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            k_2.c(in, "in");
            // Reads back in write order: id, five strings, upVotes, updated, version.
            return new Meme(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Meme[size];
        }
    }
}
