/*
 * A user-submitted meme record with a string id, one memeUrl, and an approved flag kept as a
 * string, which can be passed between Android components as a Parcelable. Equality and hashing
 * cover all seven fields, and writeToParcel and UserMemeCreator share one field order. A second
 * constructor fills in default category, upVotes and approved values, chosen by bits of a mask,
 * before calling the main constructor.
 */
package com.bradevex.memer.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserMeme implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling UserMeme objects.
     */
    public static final Parcelable.Creator CREATOR = new UserMemeCreator();
    private String id;
    private final String category;
    private final String contributorId;
    private final String created;
    private final String memeUrl;
    private final int upVotes;
    private String approved;

    public UserMeme(String id, String category, String contributorId, String created, String memeUrl, int upVotes,
            String approved) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(contributorId, "contributorId");
        Intrinsics.checkParameterIsNotNull(created, "created");
        Intrinsics.checkParameterIsNotNull(memeUrl, "memeUrl");
        // Every string argument, including approved, must be non-null or construction throws;
        // upVotes is not range-checked.
        Intrinsics.checkParameterIsNotNull(approved, "approved");
        this.id = id;
        this.category = category;
        this.contributorId = contributorId;
        this.created = created;
        this.memeUrl = memeUrl;
        this.upVotes = upVotes;
        this.approved = approved;
    }

    // Bits in defaultsMask select the default category, upVotes and approved values
    public UserMeme(String id, String category, String contributorId, String created, String memeUrl, int upVotes,
            String approved, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 0x62 (bits 2, 0x20 and 0x40) gives category "userMemes", upVotes 0 and
        // approved "0" whatever was passed in, while mask 0 passes every argument through
        // unchanged; no other bits are tested here.
        this(id, (defaultsMask & 2) != 0 ? "userMemes" : category, contributorId, created, memeUrl,
                (defaultsMask & 0x20) != 0 ? 0 : upVotes, (defaultsMask & 0x40) != 0 ? "0" : approved);
    }

    public final String getApproved() {
        return approved;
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

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UserMeme) {
                UserMeme other = (UserMeme) o;
                // All seven fields must match, so two submissions with the same id but different
                // approved values are unequal.
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(category, other.category)
                        && Intrinsics.areEqual(contributorId, other.contributorId) && Intrinsics.areEqual(created, other.created)
                        && Intrinsics.areEqual(memeUrl, other.memeUrl) && upVotes == other.upVotes
                        && Intrinsics.areEqual(approved, other.approved)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getMemeUrl() {
        return memeUrl;
    }

    public final int getUpVotes() {
        return upVotes;
    }

    @Override
    public int hashCode() {
        // Folds id, category, contributorId, created, memeUrl, upVotes and approved in that order,
        // multiplying by 31 between steps and counting a null as 0; int overflow wraps around.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (category != null ? category.hashCode() : 0)) * 31;
        result = (result + (contributorId != null ? contributorId.hashCode() : 0)) * 31;
        result = (result + (created != null ? created.hashCode() : 0)) * 31;
        result = ((result + (memeUrl != null ? memeUrl.hashCode() : 0)) * 31 + upVotes) * 31;
        return result + (approved != null ? approved.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserMeme(id=" + id + ", category=" + category + ", contributorId=" + contributorId + ", created="
                + created + ", memeUrl=" + memeUrl + ", upVotes=" + upVotes + ", approved=" + approved + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Written as id, category, contributorId, created, memeUrl, upVotes, approved;
        // UserMemeCreator reads back in the same order.
        parcel.writeString(id);
        parcel.writeString(category);
        parcel.writeString(contributorId);
        parcel.writeString(created);
        parcel.writeString(memeUrl);
        parcel.writeInt(upVotes);
        parcel.writeString(approved);
    }

    public static final class UserMemeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads by position, and the one int is sixth, so these reads must stay in step with
            // writeToParcel.
            return new UserMeme(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UserMeme[size];
        }
    }
}
