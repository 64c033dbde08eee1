package com.lanbefen.userContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the report screens: dd/MM/yyyy is what the requests send, dd MMMM yyyy what the
 * labels show.
 */
public class DateUtils {
    private static final String API_FORMAT = "dd/MM/yyyy";
    private static final String DISPLAY_FORMAT = "dd MMMM yyyy";

    /**
     * The day currentDate returns; refreshDate moves it to the present.
     */
    private static Date today = new Date();

    public static String convertDate(String date, String fromFormat, String toFormat) {
        try {
            Date parsed = new SimpleDateFormat(fromFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toFormat, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    public static String getTodayForApi() {
        return new SimpleDateFormat(API_FORMAT, Locale.getDefault()).format(new Date());
    }

    public static String getTodayForDisplay() {
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.getDefault()).format(new Date());
    }

    public static String currentDate() {
        return new SimpleDateFormat(API_FORMAT, Locale.getDefault()).format(today);
    }

    public static void refreshDate() {
        today = new Date();
    }
}
