// Stands in for the Wallet MaskedWallet: transaction ids b (Google) and c (merchant), billing address g.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the two transaction ids and the billing address cross a parcel here, whereas the Wallet
 * MaskedWallet also carries the email, shipping address, payment descriptions and loyalty and
 * offer objects.
 */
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
        writeAddress(out, g);
    }

    static void writeAddress(Parcel out, Address address) {
        out.writeInt(address != null ? 1 : 0);
        if (address != null) {
            out.writeStringArray(new String[] {address.name, address.c, address.d, address.e, address.g, address.h,
                    address.i, address.countryCode, address.phoneNumber});
        }
    }

    static Address readAddress(Parcel in) {
        if (in.readInt() != 1) {
            return null;
        }
        String[] fields = in.createStringArray();
        Address address = new Address();
        address.name = fields[0];
        address.c = fields[1];
        address.d = fields[2];
        address.e = fields[3];
        address.g = fields[4];
        address.h = fields[5];
        address.i = fields[6];
        address.countryCode = fields[7];
        address.phoneNumber = fields[8];
        return address;
    }

    public static final Parcelable.Creator<MaskedWallet> CREATOR = new Parcelable.Creator<MaskedWallet>() {
        @Override
        public MaskedWallet createFromParcel(Parcel in) {
            MaskedWallet wallet = new MaskedWallet();
            wallet.b = in.readString();
            wallet.c = in.readString();
            wallet.g = readAddress(in);
            return wallet;
        }

        @Override
        public MaskedWallet[] newArray(int size) {
            return new MaskedWallet[size];
        }
    };
}
