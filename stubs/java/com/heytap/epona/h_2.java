// Stand-in for the heytap Epona SDK's Response (code, message, data), parcelable across the binder.
package com.heytap.epona;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class h_2 implements Parcelable {
    public final int a;
    public final String b;
    public final Bundle c;

    public h_2(int code, String message, Bundle data) {
        a = code;
        b = message;
        c = data;
    }

    /** A failure carrying a message. */
    public h_2(String message) {
        this(-1, message, null);
    }

    /** The default failure: nothing answered the call. */
    public static h_2 b() {
        return new h_2("No interceptor answered the call");
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeString(b);
        out.writeBundle(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Response{code=" + a + ", message=" + b + ", data=" + c + "}";
    }

    public static final Creator<h_2> CREATOR = new Creator<h_2>() {
        @Override
        public h_2 createFromParcel(Parcel in) {
            return new h_2(in.readInt(), in.readString(), in.readBundle(h_2.class.getClassLoader()));
        }

        @Override
        public h_2[] newArray(int size) {
            return new h_2[size];
        }
    };
}
