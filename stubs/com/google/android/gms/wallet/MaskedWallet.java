// Stands in for the Wallet MaskedWallet: transaction ids b (Google) and c (merchant), billing address g.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public final class MaskedWallet implements Parcelable {

    public String b;
    public String c;
    public Address g;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b);
        out.writeString(c);
        out.writeInt(g != null ? 1 : 0);
        if (g != null) {
            out.writeStringArray(new String[] {g.c, g.d, g.e, g.g, g.h, g.i});
        }
    }

    public static final Parcelable.Creator<MaskedWallet> CREATOR = new Parcelable.Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel in) {
            MaskedWallet wallet = new MaskedWallet();
            wallet.b = in.readString();
            wallet.c = in.readString();
            if (in.readInt() == 1) {
                String[] lines = in.createStringArray();
                wallet.g = new Address();
                wallet.g.c = lines[0];
                wallet.g.d = lines[1];
                wallet.g.e = lines[2];
                wallet.g.g = lines[3];
                wallet.g.h = lines[4];
                wallet.g.i = lines[5];
            }
            return wallet;
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };
}
