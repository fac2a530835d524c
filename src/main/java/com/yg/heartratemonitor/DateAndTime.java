/*
 * Formats the current local time as day/month/year, two spaces, then a 24-hour hour:minute:second.
 */
package com.yg.heartratemonitor;

import java.util.Calendar;

public class DateAndTime {
    public DateAndTime(){

    }
    public String DateNTime(){
        String month;
        String day;
        String hour;
        String minute;
        String second;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the month number.
        month  = ""+(calendar.get(Calendar.MONTH)+1);
        day    = ""+calendar.get(Calendar.DAY_OF_MONTH);
        hour   = ""+calendar.get(Calendar.HOUR_OF_DAY);
        minute = ""+calendar.get(Calendar.MINUTE);
        second = ""+calendar.get(Calendar.SECOND);

        // Each field below 10 gets a leading zero so every part except the year is two digits.
        if((calendar.get(Calendar.MONTH)+1)<10) {
            month = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        if((calendar.get(Calendar.DAY_OF_MONTH))<10) {
            day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        if((calendar.get(Calendar.HOUR_OF_DAY))<10) {
            hour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
        }
        if((calendar.get(Calendar.MINUTE))<10) {
            minute = "0" + calendar.get(Calendar.MINUTE);
        }
        if((calendar.get(Calendar.SECOND))<10) {
            second = "0" + calendar.get(Calendar.SECOND);
        }
        // For example, day 5, month index 2, hour 9, minute 7 and second 3 give "05/03/<year>
        // 09:07:03".
        return day+"/"+month+"/"+calendar.get(Calendar.YEAR)+"  "+hour+":"+minute+":"+second;
    }
}
