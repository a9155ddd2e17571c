// Stand-in for Play services' com.google.android.gms.common.zzq: a certificate query answer,
// whether it is allowed and an error message.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzq implements Parcelable {
    public static final Parcelable.Creator<zzq> CREATOR = new Parcelable.Creator<zzq>() {
        @Override
        public zzq createFromParcel(Parcel in) {
            return new zzq(in.readInt() != 0, in.readString());
        }

        @Override
        public zzq[] newArray(int size) {
            return new zzq[size];
        }
    };

    private final boolean allowed;
    private final String message;

    public zzq(boolean allowed, String message) {
        this.allowed = allowed;
        this.message = message;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(allowed ? 1 : 0);
        out.writeString(message);
    }
}
