// Stand-in for Play services' com.google.android.gms.common.zzs: a certificate query argument
// holding a package name.
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzs implements Parcelable {
    public static final Parcelable.Creator<zzs> CREATOR = new Parcelable.Creator<zzs>() {
        @Override
        public zzs createFromParcel(Parcel in) {
            return new zzs(in.readString());
        }

        @Override
        public zzs[] newArray(int size) {
            return new zzs[size];
        }
    };

    private final String packageName;

    public zzs(String packageName) {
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
