/*
 * Static date and view helpers. The Western sign and Chinese zodiac lookups take either a
 * yyyy-MM-dd string or a Calendar, and the string forms parse the text and delegate to the
 * Calendar forms. getAge computes whole years from a Date, and expandTouchArea widens a view's
 * tappable area through its parent.
 */
package app.common;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ZodiacUtils {

    /**
     * Built once at class load from Utils.getApp(), so the application must be available before
     * this class is first used, and the names keep the language of that moment. Index i is the
     * sign that begins in Calendar month i.
     */
    public static final String[] SIGN_NAMES = {
            Utils.getApp().getString(R.string.aquarius), Utils.getApp().getString(R.string.pisces), Utils.getApp().getString(R.string.aries),
            Utils.getApp().getString(R.string.taurus), Utils.getApp().getString(R.string.gemini), Utils.getApp().getString(R.string.cancer),
            Utils.getApp().getString(R.string.leo), Utils.getApp().getString(R.string.virgo), Utils.getApp().getString(R.string.libra),
            Utils.getApp().getString(R.string.scorpio), Utils.getApp().getString(R.string.Sagittarius), Utils.getApp().getString(R.string.capricorn)};

    //星座开始日期
    public static final int[] SIGN_START_DAYS = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
    // 12生肖
    public static final String[] CHINESE_ANIMALS = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊",};

    /**
     * 获取星座
     */
    public static String getConstellation(String nowStr) {
        // Returns null when the text does not parse. SimpleDateFormat is lenient by default, so
        // out-of-range fields roll over instead of failing.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(nowStr);
            now.setTime(date);
            String sign = constellationOf(now);
            System.out.println("星座：" + sign);
            return sign;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取星座
     */
    public static String constellationOf(Calendar date) {
        // Calendar months are 0-based, which matches the table index. Example: month 0, day 10
        // gives 10 < 20, so month becomes -1 and index 11 is returned. Month 2, day 25 gives 25 >=
        // 21, which keeps index 2.
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        // 未到本月星座开始日期时属于上一个星座
        if (day < SIGN_START_DAYS[month]) {
            month--;
        }
        String[] SIGN_NAMES = ZodiacUtils.SIGN_NAMES;
        return month >= 0 ? SIGN_NAMES[month] : SIGN_NAMES[11];
    }

    /**
     * 获取生肖
     */
    public static String getChineseZodiac(String nowStr) {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(nowStr);
            now.setTime(date);
            String sign = chineseZodiacOf(now);
            System.out.println("生肖：" + sign);
            return sign;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生肖
     */
    public static String chineseZodiacOf(Calendar date) {
        // Uses the calendar year's remainder, so 2014 % 12 = 10 selects entry 10, and years
        // divisible by 12 select entry 0.
        int year = date.get(Calendar.YEAR);
        return CHINESE_ANIMALS[year % 12];
    }

    /**
     * Demonstration entry point that prints both lookups for the current time and for a fixed
     * parsed date.
     */
    public static void main(String[] args) {
        String sign = constellationOf(Calendar.getInstance());
        System.out.println("星座：" + sign);
        String animal = chineseZodiacOf(Calendar.getInstance());
        System.out.println("生肖：" + animal);

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse("2014-12-25");
            now.setTime(date);
            sign = constellationOf(now);
            System.out.println("星座：" + sign);
            animal = chineseZodiacOf(now);
            System.out.println("生肖：" + animal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 0 for null. Otherwise it takes the year difference, floored at 0, minus one when
     * this year's month and day have not yet reached the birth month and day. Example: birth month
     * 6 day 15, today month 6 day 14 in a year 24 later gives count 24; the day difference of -1
     * sets minus to 0, so the result is 23.
     */
    public static int getAge(Date birthday) {
        int age = 0;
        if (null != birthday) {
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH) + 1;
            int day = now.get(Calendar.DAY_OF_MONTH);

            now.setTime(birthday);
            int birthYear = now.get(Calendar.YEAR);
            int birthMonth = now.get(Calendar.MONTH) + 1;
            int birthDay = now.get(Calendar.DAY_OF_MONTH);

            int count = 0;
            int minus = 1;
            count = 0 < (year - birthYear) ? (year - birthYear) : 0;

            if ((month - birthMonth) < 0) {
                minus = 0;
            } else {
                if ((month - birthMonth) == 0) {
                    minus = ((day - birthDay) < 0 ? 0 : 1);
                }
            }
            count = count - (1 - minus);
            return count;
        }

        return age;
    }

    /**
     * 扩大子view点击区域
     */
    public static void expandTouchArea(final View v, final int space) {
        // The cast requires v's parent to be a View. A parent holds a single TouchDelegate, so a
        // later call for a sibling replaces this one.
        final View parent = (View) v.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Post in the parent's message queue to make sure the parent lays out its children before you call this method
                final Rect touchBounds = new Rect();
                v.getHitRect(touchBounds);
                // Each side grows by space pixels in the parent's coordinates; for example, a
                // 40x40 hit rect with space 10 becomes 60x60.
                touchBounds.top -= space;
                touchBounds.bottom += space;
                touchBounds.left -= space;
                touchBounds.right += space;
                parent.setTouchDelegate(new TouchDelegate(touchBounds, v));
            }
        });
    }
}
