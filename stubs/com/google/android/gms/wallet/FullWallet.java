// Stands in for the Wallet FullWallet: Google transaction id b, the proxy card to pay with and its billing address.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the Google transaction id, proxy card and billing address cross a parcel here, whereas the
 * Wallet FullWallet also carries the merchant transaction id, email and shipping address.
 */
public final class FullWallet implements Parcelable {

    public String b;
    public ProxyCard proxyCard;
    public Address billingAddress;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b);
        out.writeInt(proxyCard != null ? 1 : 0);
        if (proxyCard != null) {
            out.writeString(proxyCard.number);
            out.writeString(proxyCard.cvn);
            out.writeInt(proxyCard.expirationMonth);
            out.writeInt(proxyCard.expirationYear);
        }
        MaskedWallet.writeAddress(out, billingAddress);
    }

    public static final Parcelable.Creator<FullWallet> CREATOR = new Parcelable.Creator<FullWallet>() {
        @Override
        public FullWallet createFromParcel(Parcel in) {
            FullWallet wallet = new FullWallet();
            wallet.b = in.readString();
            if (in.readInt() == 1) {
                wallet.proxyCard = new ProxyCard();
                wallet.proxyCard.number = in.readString();
                wallet.proxyCard.cvn = in.readString();
                wallet.proxyCard.expirationMonth = in.readInt();
                wallet.proxyCard.expirationYear = in.readInt();
            }
            wallet.billingAddress = MaskedWallet.readAddress(in);
            return wallet;
        }

        @Override
        public FullWallet[] newArray(int size) {
            return new FullWallet[size];
        }
    };
}
