/*
 * Builds the string lists shown in wheel pickers: numeric ranges, zero-padded days and months,
 * birth years, weights, and arrays read from app resources. getOptionsForType maps an integer type
 * constant to one of these builders. The day and year lists depend on the current date read from
 * Calendar.
 */
package app.common;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.util.DateUtils;

public class WheelDataProvider {
    /**
     * START_YEAR is the first year in the birth-year list, and MIN_WEIGHT is the lowest weight, in
     * kilograms, in the weight list.
     */
    public static final int START_YEAR = 1980;
    public static final int MIN_WEIGHT = 35;

    public static final int TYPE_NONE = -1;
    public static final int TYPE_YEAR = 1;

    public static final int TYPE_MONTH = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_HEIGHT = 4;

    public static final int TYPE_INCOME = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_EDUCATION = 9;
    public static final int TYPE_WEIGHT = 10;

    public static final int TYPE_ELEVEN = 11;

    public static final int TYPE_TWELVE = 12;

    public static final int TYPE_THIRTEEN = 13;

    /**
     * Type of the options shown in a wheel.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WheelType {
    }


    public static String[] MONTH_NAMES = new String[]{
            "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"
    };


    /**
     * Inclusive at both ends, so min greater than max gives an empty list. For 3 and 5 the result
     * is "3", "4", "5".
     */
    public static List<String> createRange(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * Lists the days of the current month before today, padded to two digits. On the 5th it gives
     * 01 to 04, and on the 1st it returns an empty list.
     */
    public static List<String> getDaysBeforeToday() {
        List<String> list = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i < dayOfMonth; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append(0);
            }
            list.add(String.valueOf(sb.append(i)));
        }
        return list;
    }

    /**
     * Returns twelve entries, 01 to 12, each zero-padded and followed by a one-character suffix.
     */
    public static List<String> getChineseMonths() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append(0);
            }
            sb.append(i).append("\u6708");
            list.add(String.valueOf(sb));
        }
        return list;
    }


    /**
     * Builds the same twelve padded, suffixed entries as getChineseMonths.
     */
    public static List<String> getMonthOptions() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append(0);
            }
            sb.append(i).append("\u6708");
            list.add(String.valueOf(sb));
        }
        return list;
    }

    /**
     * Returns the current calendar year minus 18, which is the last year getYearOptions offers.
     */
    public static int getAdultBirthYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year - 18;
    }

    /**
     * Returns 35kg to 150kg in steps of 1, which is 116 entries.
     */
    private static List<String> getWeightOptions() {
        List<String> list = new ArrayList<String>();
        for (int i = MIN_WEIGHT; i <= 150; i++) {
            list.add(String.valueOf(i + "kg"));
        }
        return list;
    }

    /**
     * Types without a branch, and TYPE_THIRTEEN, which is absent from the switch, return an empty
     * ArrayList. Resource-backed types return Arrays.asList views, which are fixed-size, so
     * callers must not add or remove items on those lists.
     */
    public static List<String> getOptionsForType(@WheelType int type) {
        List<String> list = new ArrayList<>();
        switch (type) {
            case TYPE_NONE:

                break;
            case TYPE_YEAR:
                list = getYearOptions();
                break;
            case TYPE_MONTH:
                list = getChineseMonths();
                break;
            case TYPE_THREE:
                break;
            case TYPE_HEIGHT:
                String[] heightOptions = Utils.getApp().getResources().getStringArray(R.array.WheelArrayHeight);
                list = Arrays.asList(heightOptions);
                break;
            case TYPE_INCOME:
                String[] incomeOptions = Utils.getApp().getResources().getStringArray(R.array.IncomeStr);
                list = Arrays.asList(incomeOptions);
                break;
            case TYPE_SIX:

                break;
            case TYPE_SEVEN:

                break;
            case TYPE_EIGHT:

                break;
            case TYPE_EDUCATION:
                String[] educationOptions = Utils.getApp().getResources().getStringArray(R.array.EducationStr);
                list = Arrays.asList(educationOptions);
                break;
            case TYPE_WEIGHT:
                list = getWeightOptions();
                break;

            case TYPE_ELEVEN:

                break;

            case TYPE_TWELVE:

                break;
        }
        return list;
    }

    /**
     * The entry count comes from DateUtils.getDaysInMonth for the given year and month. Each day
     * is padded to two digits and gets a one-character suffix, so a 31-day month gives 01 to 31.
     */
    public static List<String> getDayOptions(int year, int month) {
        int days = DateUtils.getDaysInMonth(year, month);
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= days; i++) {
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append(0);
            }
            sb.append(i).append("\u65e5");
            list.add(String.valueOf(sb));
        }
        return list;
    }

    /**
     * diff counts the years after START_YEAR, so the list has diff + 1 entries running from
     * START_YEAR to getAdultBirthYear inclusive, each with a one-character suffix. If that year
     * were below START_YEAR, the list would be empty.
     */
    public static List<String> getYearOptions() {
        List<String> list = new ArrayList<String>();
        int diff = getAdultBirthYear() - START_YEAR;
        for (int i = 0; i <= diff; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(i + START_YEAR).append("\u5e74");
            list.add(String.valueOf(sb));
        }
        return list;
    }

    /**
     * Returns the current calendar year minus 40.
     */
    public static int getDefaultBirthYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return year - 40;
    }

}
