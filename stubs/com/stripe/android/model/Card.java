// Stands in for the stripe-android Card: local checks of number (Luhn), expiry (not past) and CVC (3-4 digits).
package com.stripe.android.model;

import java.util.Calendar;

public class Card {

    private String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;
    private String name;
    private String addressLine1;
    private String addressCity;
    private String addressState;
    private String addressZip;
    private String country;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    private String digits() {
        return number == null ? "" : number.replace(" ", "").replace("-", "");
    }

    /** 12 to 19 digits passing the Luhn check. */
    public boolean validateNumber() {
        String n = digits();
        // Any length from 12 to 19 passes in this stub. Stripe-android also ties the length to the
        // brand, for example 15 digits for American Express and 16 for Visa.
        if (n.length() < 12 || n.length() > 19 || !n.matches("[0-9]+")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A month 1-12 and a year (two digits read as 20xx) that is not past. */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        int year = expYear < 100 ? 2000 + expYear : expYear;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    /** 3 or 4 digits. */
    public boolean validateCVC() {
        // Three or four digits pass for every brand in this stub, while stripe-android wants four
        // for American Express and three for the other known brands.
        return cvc != null && cvc.trim().matches("[0-9]{3,4}");
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public String getName() {
        return name;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public String getCountry() {
        // This is always null in this stub, as nothing sets country. In stripe-android the card's
        // country can come from the API's response.
        return country;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getLast4() {
        String n = digits();
        return n.length() < 4 ? n : n.substring(n.length() - 4);
    }

    /** The brand, from the number's prefix. */
    public String getType() {
        String n = digits();
        if (n.startsWith("34") || n.startsWith("37")) {
            return "American Express";
        } else if (n.startsWith("4")) {
            return "Visa";
        } else if (n.matches("5[1-5].*") || n.matches("2[2-7].*")) {
            return "MasterCard";
        } else if (n.startsWith("6011") || n.startsWith("65") || n.matches("64[4-9].*")) {
            return "Discover";
        } else if (n.startsWith("35")) {
            return "JCB";
        } else if (n.startsWith("300") || n.startsWith("301") || n.startsWith("302") || n.startsWith("303")
                || n.startsWith("304") || n.startsWith("305") || n.startsWith("36") || n.startsWith("38")) {
            return "Diners Club";
        }
        return "Unknown";
    }
}
