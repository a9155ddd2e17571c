// Stand-in for Play services' com.google.android.gms.common.internal.zzk: the connection info
// handed to a client's callbacks, here just its Bundle.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzk implements Parcelable {
    public static final Parcelable.Creator<zzk> CREATOR = new Parcelable.Creator<zzk>() {
        @Override
        public zzk createFromParcel(Parcel in) {
            return new zzk(in.readBundle(zzk.class.getClassLoader()));
        }

        @Override
        public zzk[] newArray(int size) {
            return new zzk[size];
        }
    };

    private final Bundle bundle;

    public zzk(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }
}
