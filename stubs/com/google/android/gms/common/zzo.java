// Stand-in for Play services' com.google.android.gms.common.zzo: a certificate query argument
// holding a package name.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzo implements Parcelable {
    public static final Parcelable.Creator<zzo> CREATOR = new Parcelable.Creator<zzo>() {
        @Override
        public zzo createFromParcel(Parcel in) {
            return new zzo(in.readString());
        }

        @Override
        public zzo[] newArray(int size) {
            return new zzo[size];
        }
    };

    private final String packageName;

    public zzo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
    }
}
