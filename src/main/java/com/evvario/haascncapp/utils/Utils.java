/*
 * Static helpers that turn UTC timestamp strings into local date or time text, pick a machine
 * profile drawable from a model name, trim leading zeros and show short toasts. Both timestamp
 * methods parse with the pattern "yyyy-MM-dd'T'HH:mm:ss.SSS" read as UTC, and both throw
 * ParseException when the input does not match it.
 */
package com.evvario.haascncapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.evvario.haasconnect.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

    /**
     * The result uses the device's short date format for the current locale and default time zone.
     * An instant near a UTC midnight can therefore show as the neighbouring day.
     */
    public static String formatDate(Context context, String str) throws ParseException {

        DateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        date = dateFormatGmt.parse(str);

        return android.text.format.DateFormat.getDateFormat(context).format(date);

    }

    /**
     * Checks run top to bottom and the first match wins. The UMC, ST, SL, CM, TM and EC-1600
     * checks match by prefix, while the DM, DT and VF checks need an exact match. For example,
     * "TM-1P" gives tm_profile by prefix, but "DM-1Y" and "VF-2" match nothing and get
     * vmc_profile. A null model throws NullPointerException at the first startsWith.
     */
    public static int getProfileImageResource(String model) {

        if (model.startsWith("UMC")) {
            return R.drawable.umc_profile;
        }
        if (model.startsWith("ST") || model.startsWith("SL")) {
            return R.drawable.lathe_profile;
        }
        if (model.startsWith("CM")) {
            return R.drawable.cm_profile;
        }
        if (model.equals("DM-1") || model.equals("DT-1")) {
            return R.drawable.dt_profile;
        }
        if (model.equals("DM-2") || model.equals("DT-2")) {
            return R.drawable.dm_profile;
        }
        if (model.startsWith("TM-1") || model.startsWith("TM-2") || model.startsWith("TM-3")) {
            return R.drawable.tm_profile;
        }
        if (model.startsWith("EC-1600")) {
            return R.drawable.ec_profile;
        }

        if (model.equals("VF-6") || model.equals("VF-7") || model.equals("VF-8") ||
            model.equals("VF-9") || model.equals("VF-10") || model.equals("VF-11") ||
            model.equals("VF-12")) {
            return R.drawable.vf_profile;
        }
        
        if (model.equals("VF-16")){
            return R.drawable.haascar;
        }
        return R.drawable.vmc_profile;

    }

    /**
     * The output is HH:mm:ss in the device's default time zone, so an input ending "T14:05:09.250"
     * gives "16:05:09" on a device at UTC+2.
     */
    public static String formatTime(String str) throws ParseException {
        DateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = dateFormatGmt.parse(str);

        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    // A string made only of zeros is returned unchanged.
    public static String stripLeadingZeros(String str) {
        // The scan stops at the first character other than '0'. For "000123", i becomes 3 and the
        // result is "123". An empty string skips the loop and returns "".
        char[] chars = str.toCharArray();
        int i = 0;
        for (int j = 0; j < chars.length; ++j) {
            if (chars[j] != '0') {
                i = j;
                break;
            }
        }
        return str.substring(i);
    }

    public static void showOfflineToast(Context context) {
        Toast.makeText(context, context.getString(R.string.you_are_offline), Toast.LENGTH_SHORT).show();
    }

    public static void showOfflineToastDefault(Context context) {
        Toast.makeText(context, context.getString(R.string.you_are_offline), Toast.LENGTH_SHORT).show();
    }

    /**
     * The message is shown as given, with the short duration.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
