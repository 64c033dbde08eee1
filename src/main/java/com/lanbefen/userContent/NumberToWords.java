/*
 * Spells a whole number in English words with Indian grouping, recursing on quotient and remainder
 * at hundred, thousand, lakh and crore.
 */
package com.lanbefen.userContent;

public class NumberToWords {

    private static final String[] ONES = {
            "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"
    };

    private static final String[] TENS = {
            "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"
    };

    public static String toWords(int number) {
        // Zero is handled here because ONES[0] is empty, which lets the inner method drop zero
        // remainders without stray words.
        if (number == 0) {
            return "Zero";
        }
        return toWordsInternal(number);
    }

    private static String toWordsInternal(int number) {
        if (number < 0) {
            // Integer.MIN_VALUE negates to itself, so that input keeps recursing until a
            // StackOverflowError.
            return "Minus " + toWordsInternal(-number);
        }

        if (number < 20) {
            return ONES[number];
        }

        if (number < 100) {
            return TENS[number / 10] + (number % 10 == 0 ? "" : " ") + ONES[number % 10];
        }

        if (number < 1000) {
            return ONES[number / 100] + " Hundred" + (number % 100 == 0 ? "" : " ") + toWordsInternal(number % 100);
        }

        if (number < 100000) {
            return toWordsInternal(number / 1000) + " Thousand" + (number % 1000 == 0 ? "" : " ") + toWordsInternal(number % 1000);
        }

        // Indian numbering: lakh (100,000) and crore (10,000,000)
        if (number < 10000000) {
            // E.g. 150025 gives One Lakh plus 50025, which gives Fifty Thousand plus Twenty Five:
            // "One Lakh Fifty Thousand Twenty Five".
            return toWordsInternal(number / 100000) + " Lakh" + (number % 100000 == 0 ? "" : " ") + toWordsInternal(number % 100000);
        }

        return toWordsInternal(number / 10000000) + " Crore" + (number % 10000000 == 0 ? "" : " ") + toWordsInternal(number % 10000000);
    }
}
