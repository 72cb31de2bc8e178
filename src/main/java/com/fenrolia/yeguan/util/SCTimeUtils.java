/*
 * Turns timestamp strings, mostly in the "yyyy-MM-dd HH:mm:ss" shape, into relative or shortened
 * display text, and counts days and months against the current clock. Each method builds its own
 * SimpleDateFormat on every call, in the default locale and time zone, so no formatter is shared
 * between threads. How a parse failure is reported differs by method: the relative-time methods
 * return "" or the input, the parse* methods return null, and the counting methods return 0.
 * showDateTime simply delegates to showTime.
 */
package com.fenrolia.yeguan.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SCTimeUtils {

    /**
     * 比较时间
     *
     * @param time
     * @return
     */
    public static String compareTime(String time) {
        String timeStr = "";
        long between = 0l;
        if (time == null) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date oldTime = format.parse(time);
            Date nowTime = new Date();
            between = nowTime.getTime() - oldTime.getTime();
            if (between < 0) {
                between = -between;
            }
            if (between < 60 * 60 * 1000) {
                //在一个小时以内
                timeStr = "" + (between / (60 * 1000) + 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return timeStr;

    }

    /**
     * 转换时间格式
     *
     * @param time
     * @return
     */
    public static String showTime(String time) {
        String timeStr = "";
        long between = 0l;
        if (time == null) {
            return "";
        }
        try {
            long nowMillis = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy");
            int nowYear;
            Date nowDate = new Date();
            Calendar now = Calendar.getInstance();
            now.setTime(nowDate);
            nowYear = now.get(Calendar.YEAR);
            Calendar date = Calendar.getInstance();
            // The "yyyy" format reads only the leading year digits of the full timestamp, because
            // parse(String) does not need to consume the whole text.
            date.setTime(fmt.parse(time));
            int oldYear = date.get(Calendar.YEAR);
            Date last = sdf.parse(time);
            // The absolute value makes future timestamps fall into the same buckets as past ones.
            between = Math.abs(nowMillis - last.getTime());
            Log.d("时间格式+", "showTime: " + between);
            // A gap under 60 000 ms ends with the fixed text set on the next line.
            if (between < 60 * 1000) {
                //一分钟以内
                timeStr = between / 1000 + "";
                timeStr = "刚刚";
            }else if (between >= 60 * 1000 && between < 60 * 60 * 1000) {
                //在一个小时以内
                timeStr = between / (60 * 1000) + "分钟前";
            }
            else if (between >= 60 * 60 * 1000 && between < 24 * 60 * 60 * 1000) {
                // Hours are truncated, so 5 400 000 ms (1.5 h) gives "1小时前".
                timeStr = (between / (1000 * 60 * 60)) + "小时前";
            }
            else if (between >= 24 * 60 * 60 * 1000 && between < Math.abs(365l * 24 * 60 * 60 * 1000)) {
                if (nowYear - oldYear >= 1) {
                    sdf = new SimpleDateFormat("yyyy-MM-dd");
                    timeStr = sdf.format(last.getTime());
                } else {
                    sdf = new SimpleDateFormat("MM-dd");
                    timeStr = sdf.format(last.getTime());
                }

            }
            else if (between >= Math.abs(365l * 24 * 60 * 60 * 1000)) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                timeStr = sdf.format(last.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the input string is returned unchanged.
            return time;
        }
        return timeStr;
    }

    /**
     * 转换时间格式(以分钟)
     **/
    public static String showDateTime(String time) {
        return showTime(time);
    }

    /**
     * 转换时间格式  小时分钟
     */
    public static String showSubDateTime(String time) {
        String resultTime = "";
        try {
            // Empty input, as judged by StringUtils.isEmpty, returns "" before any parsing.
            if (StringUtils.isEmpty(time)) {
                return "";
            }
            long nowStamp = System.currentTimeMillis();
            // Inputs that include seconds still parse, because the trailing ":ss" is ignored. The
            // buckets truncate, so 3 h 59 min gives "3小时前", and a gap of one day or more shows
            // month-day with no year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d1 = sdf.parse(time);
            long subTime = nowStamp - d1.getTime();
            if (subTime < 60 * 60 * 1000) {
                resultTime = (subTime / (60 * 1000)) + "分钟前";
            } else if (subTime < 24 * 60 * 60 * 1000) {
                resultTime = (subTime / (60 * 60 * 1000)) + "小时前";
            } else {
                resultTime = new SimpleDateFormat("MM-dd").format(d1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        return resultTime;
    }

    /**
     * 格式化
     *
     * @param dataStr 日期字符串
     * @return 返回日期, 取yyyy-mm-dd
     */
    public static String parseYearMonthDay(String dataStr) {
        String str_time = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dataStr);
            str_time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_time;
    }

    public static String parseYearMonth(String dataStr) {
        String str_time = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date date = sdf.parse(dataStr);
            str_time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_time;
    }

    public static String parseYear(String dataStr) {
        String str_time = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = sdf.parse(dataStr);
            str_time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_time;
    }



    public static String parseMonthDay(String dataStr) {
        String str_time = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The output month is unpadded while the day is padded to two digits.
            SimpleDateFormat sdf2 = new SimpleDateFormat("M月dd日");
            Date date = sdf.parse(dataStr);

            str_time = sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_time;
    }

    /**
     * 测试
     *
     * @param args
     */
    public static void main(String[] args) {
        System.out.print(showDateTime("2017-11-27 13:00:00"));

    }


    /**
     * getActualMaximum gives the real length of that month, 28 to 31, so leap-year Februaries get
     * 29. cal.getTime() returns a new Date, so the caller's date is not modified.
     */
    public static String getLastDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int last = cal.getActualMaximum(Calendar.DATE);
        Date d = cal.getTime();
        d.setDate(last);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }


    /**
     * Counts whole days since local midnight of the given date, plus one, so that day itself is
     * day 1. Today gives 1 and yesterday gives 2. A parse failure returns 0.
     */
    public static int getStockAge(String dateStr) {

        int result = 0;
        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        long calculate = date.getTime();

        long stockTime = (System.currentTimeMillis() - calculate) / 1000 / 60 / 60 / 24;

        result = (int) stockTime + 1;

        return result;
    }

    /**
     * 如2017-02-07 20:58:58格式转换为02-07 20:58
     *
     * @param dateStr 时间
     * @return
     */
    public static String parseTimeYYMMDDHHMMSStoMMDDHHMM(String dateStr) {
        String str_time = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat newSdf = new SimpleDateFormat("MM-dd HH:mm");
            Date date = sdf.parse(dateStr);
            str_time = newSdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_time;
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes this
     * Sunday-first array.
     */
    public static String getWeek() {
        String week = "";
        String[] weekStrArr = new String[]{"星期日","星期一","星期二","星期三","星期四","星期五","星期六",};
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        week = weekStrArr[dayOfWeek - 1];
        return week;
    }

    public static String getMonth() {
        String month = "";
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January (0) is shown as "1月".
        int monthIndex = calendar.get(Calendar.MONTH);
        month =  (monthIndex + 1) + "月";
        return month;
    }

    public static int getDay() {
        int day = 0;
        Calendar calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * Counts months inclusively, from the given "yyyy-MM" month through the current one. The
     * current time is formatted and parsed again so that only year and month remain. In the same
     * year the count is nowMonth − paramMonth + 1, so March through May gives 4 − 2 + 1 = 3.
     * Across years it is nowMonth + 13 − paramMonth plus 12 for each full year between, so
     * November through the next February gives 1 + 13 − 10 = 4. A parse failure returns 0.
     */
    public static int getDifferMonth(String timeParamString) {

        int differMonth = 0;
        Date startDate = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String startDateSt = sdf.format(startDate);

        Calendar timeParamCalendar = Calendar.getInstance();// 获取当前系统时间的日历类对象

        Date d1 = null;
        try {
            Calendar now = Calendar.getInstance();

            d1 = sdf.parse(startDateSt);
            now.setTime(d1);

            d1 = sdf.parse(timeParamString);
            timeParamCalendar.setTime(d1);


            if (now.get(Calendar.YEAR) == timeParamCalendar.get(Calendar.YEAR)) {
                differMonth = now.get(Calendar.MONTH) - (timeParamCalendar.get(Calendar.MONTH)) + 1;
            } else {
                differMonth = now.get(Calendar.MONTH) + 13 - timeParamCalendar.get(Calendar.MONTH);
                differMonth = differMonth + 12 * (now.get(Calendar.YEAR) - 1 - timeParamCalendar.get(Calendar.YEAR));
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return differMonth;
    }

}
