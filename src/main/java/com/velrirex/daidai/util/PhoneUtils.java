/*
 * Reads a picked contact's name and first number through two ContentResolver queries. Static
 * helpers normalise, mask and check mainland mobile numbers.
 */
package com.velrirex.daidai.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class PhoneUtils {

    private final Context context;

    public PhoneUtils(Context context) {
        this.context = context;
    }

    /** Name and first phone number of a contact picked from ContactsContract.Contacts. */
    public String[] getContactInfo(Uri contactUri) {
        // Slot 0 holds the name and slot 1 the number. Slot 1 stays null when the contact has no
        // number.
        String[] info = new String[2];
        // The projection fixes the column indexes read below: 0 is _ID and 1 is DISPLAY_NAME.
        try (Cursor contact = context.getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            contact.moveToFirst();
            String id = contact.getString(0);
            info[0] = contact.getString(1);
            // The contact id is bound as a selection argument, and only the first matching row is
            // read.
            try (Cursor phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null)) {
                if (phone.moveToFirst()) {
                    info[1] = phone.getString(0);
                }
            }
        }
        return info;
    }

    /** The digits of a number as contacts store it: "+86 138-0013-8000" gives "13800138000". */
    public static String cleanNumber(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        // Only a 13-digit result starting with 86 loses its prefix. An 11-digit number or any
        // other length is kept whole, and a null number throws NullPointerException.
        return digits.startsWith("86") && digits.length() == 13 ? digits.substring(2) : digits;
    }

    /** The number with its middle four digits hidden: "13800138000" gives "138****8000". */
    public static String formatNumber(String number) {
        // Anything not exactly 11 characters, null included, is returned unchanged. The characters
        // are not checked, so any 11-character string gets masked.
        if (number == null || number.length() != 11) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String number) {
        // matches() must cover the whole string, so "+8613800138000" gives false; run it through
        // cleanNumber() first.
        return number != null && number.matches("1\\d{10}");
    }
}
