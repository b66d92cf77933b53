package com.evberen.hotwheat.utils;

public class StringUtils {

    /**
     * Masks an ID number but its first and last 4 characters: "110101199001011234" shows as
     * "1101**********1234". Null and numbers of up to 8 characters are returned unchanged.
     */
    public static String formatIDNumber(String idNumber) {
        if (idNumber == null || idNumber.length() <= 8) {
            return idNumber;
        }
        StringBuilder masked = new StringBuilder(idNumber.substring(0, 4));
        for (int i = 8; i < idNumber.length(); i++) {
            masked.append('*');
        }
        return masked.append(idNumber.substring(idNumber.length() - 4)).toString();
    }
}
