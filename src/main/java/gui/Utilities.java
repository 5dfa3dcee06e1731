/*
 * Static helpers used across the GUI: directory copy and delete through Apache Commons IO, and
 * conversions between the stored yyyy-MM-dd date form and the displayed MMM dd, yyyy form. There
 * are also expiry checks against today, builders for labels and invoice numbers, and fixed colors.
 * The date helpers create a fresh SimpleDateFormat on every call and share no state.
 */
package gui;

import java.awt.Color;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class Utilities {

    //copies a directory to a destination
    public static void copyDir(String src, String dest) throws Exception {
        File source = new File(src);
        File destination = new File(dest);

        // Any IOException from Commons IO goes to the caller; the message prints only after a
        // successful copy.
        FileUtils.copyDirectory(source, destination);
        System.out.println("copied folder");

    }

    //deletes a directory
    public static void delDir(String trgt) throws Exception {
        File target = new File(trgt);

        // Removes the directory with all its contents; a failure goes to the caller before the
        // message prints.
        FileUtils.deleteDirectory(target);
        System.out.println("folder deleted");

    }

    public static String getDateAfterThreeMonths() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add keeps the day in range, so a start on day 31 that lands in a 30-day month
        // gives that month's last day.
        cal.add(Calendar.MONTH, 3);
        String dateAfterThreeMonths = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        return dateAfterThreeMonths;
    }

    public static String getFormattedDate(String dateString) {
        try {
            // N/A matches in any letter case and comes back in upper case; a null argument throws
            // inside the try and ends as an empty string.
            if (dateString.equalsIgnoreCase("N/A")) {
                return "N/A";
            }
            SimpleDateFormat stringToDate = new SimpleDateFormat("yyyy-MM-dd");
            Date date = stringToDate.parse(dateString);
            // MMM uses the default locale's short month names, which getSimpleDate must be able to
            // parse back.
            SimpleDateFormat dateToString = new SimpleDateFormat("MMM dd, yyyy");
            String formatted = dateToString.format(date);

            return formatted;
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
        return "";
    }

    public static String getSimpleDate(String formattedDateString) {
        try {
            if (formattedDateString.equalsIgnoreCase("N/A")) {
                return "N/A";
            }
            // Inverse of getFormattedDate: an empty or unparseable string prints the parse error
            // and gives an empty result.
            SimpleDateFormat stringToDate = new SimpleDateFormat("MMM dd, yyyy");
            Date date = stringToDate.parse(formattedDateString);
            SimpleDateFormat dateToString = new SimpleDateFormat("yyyy-MM-dd");
            String plain = dateToString.format(date);

            return plain;
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
        return "";
    }

    public static boolean isLicenseDateExpired(String dateString) throws Exception {
        // Formatting and then parsing today drops the time of day, so midnight is compared, and a
        // license date equal to today is not yet expired.
        String todayString = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayString);
        // Unlike in isDateExpired, a parse failure here is thrown to the caller.
        Date date = new SimpleDateFormat("MMM dd, yyyy").parse(dateString);
        if (date.before(today)) {   //(licenseDate - today)
            return true;
        }

        return false;
    }

    //method checks date if it is already expired - returns false otherwise
    public static boolean isDateExpired(String dateString) {
        try {
            // The text null counts as a missing value, as does N/A.
            if (dateString == null || dateString.equalsIgnoreCase("null") || dateString.equalsIgnoreCase("N/A")) {
                return false;   //missing dates cannot be compared
            }
            String todayString = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayString);
            Date date = new SimpleDateFormat("MMM dd, yyyy").parse(dateString);

            if (date.before(today)) {
                return true;
            }

        } catch (Exception exp) {
            // Any failure here, including an unparseable date, is reported as expired.
            exp.printStackTrace();
            return true;
        }
        return false;
    }

    public static long getDaysToExpire(String dateString) {
        try {
            if (dateString == null || dateString.equalsIgnoreCase("null") || dateString.equalsIgnoreCase("N/A")) {
                // -1 also comes back for unparseable input and for a date exactly one day past, so
                // callers cannot tell those cases apart by the value alone.
                return -1;
            }

            String todayString = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            Date today = new SimpleDateFormat("yyyy-MM-dd").parse(todayString);
            Date date = new SimpleDateFormat("MMM dd, yyyy").parse(dateString);

            // Both values are at midnight. A date ten days ahead gives a diff of 864,000,000 ms
            // and a result of 10; across a spring daylight saving change the diff is an hour
            // short, 9.96 days, which rounds back to 10.
            long diff = date.getTime() - today.getTime();   //getting the difference in ms
            long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0));   //conversion in ms to days, rounded for the hour a daylight saving change adds or takes

            return diffDays;
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    //method returns dateForToday
    public static String getDateForToday() {
        Calendar cal = Calendar.getInstance();
        // %tB gives the full month name, %te the day without a leading zero and %tY the four-digit
        // year, all taken from the same Calendar.
        String today = String.format("Today : %tB %te, %tY", cal, cal, cal);
        return today;
    }

    public static String getProductNameWithID(String name, int id) {
        // For example, name Aspirin and id 12 give Aspirin    (ID_12), with four spaces before the
        // parenthesis.
        return String.format("%s    (ID_%d)", name, id);
    }

    //method returns invoice number based on current date/time with prepending prefix
    public static String getInvoiceNumber(String prefix) {
        Calendar cal = Calendar.getInstance();
        // Gives prefix-yyyyMMdd-HHmmss with zero-padded fields and a 24-hour clock, so two calls
        // with the same prefix in the same second return the same number.
        String invoiceNumber = String.format("%s-%tY%tm%td-%tH%tM%tS", prefix, cal, cal, cal, cal, cal, cal);
        return invoiceNumber;
    }

    //method returns a red-ish color
    public static Color getModifiedRedColor() {
        // Each color getter returns a new Color built from fixed RGB components.
        return new Color(250, 100, 100);
    }

    public static Color getModifiedGrayColor() {
        return new Color(186, 189, 193);
    }

    public static Color getModuleDefaultColor() {
        return new Color(162, 195, 249);
    }

    public static Color getToolbarPanelColor() {
        return new Color(167, 224, 239);
    }

    //getter methods for success, failure and company colors for the footer panel
    public static Color getFooterPanelSuccessColor() {
        return new Color(147, 242, 155);
    }

    public static Color getFooterPanelFailureColor() {
        return new Color(232, 203, 102);
    }

    public static Color getFooterPanelCompanyColor() {
        return new Color(186, 232, 244);
    }

    public static Color getModuleSelectedColor() {
        return Color.WHITE;
    }

}
