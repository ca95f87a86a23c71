// Stand-in for the heytap Epona SDK's Request (component, action, extras), parcelable across the binder.
package com.heytap.epona;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 implements Parcelable {
    public final String a;
    public final String b;
    public final Bundle c;

    public g_2(String component, String action, Bundle extras) {
        a = component;
        b = action;
        c = extras;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
        out.writeString(b);
        out.writeBundle(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Request{component=" + a + ", action=" + b + ", extras=" + c + "}";
    }

    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel in) {
            return new g_2(in.readString(), in.readString(), in.readBundle(g_2.class.getClassLoader()));
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };
}
