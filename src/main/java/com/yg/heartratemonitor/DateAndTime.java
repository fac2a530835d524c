package com.yg.heartratemonitor;

import java.util.Calendar;

public class DateAndTime {
    public DateAndTime(){

    }
    /**
     * Builds local time as "dd/MM/yyyy  HH:mm:ss" with two spaces, e.g. 5 March 2024 9:07:03 gives
     * "05/03/2024  09:07:03".
     */
    public String DateNTime(){
        String mmMonth;
        String mmDate;
        String mmHour;
        String HrMin;
        String HrSec;
        String aDateTym;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added before formatting.
        mmMonth = ""+(calendar.get(Calendar.MONTH)+1);
        mmDate  = ""+calendar.get(Calendar.DAY_OF_MONTH);
        mmHour  = ""+calendar.get(Calendar.HOUR_OF_DAY);
        HrMin   = ""+calendar.get(Calendar.MINUTE);
        HrSec   = ""+calendar.get(Calendar.SECOND);

        if((calendar.get(Calendar.MONTH)+1)<10) {
            mmMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        if((calendar.get(Calendar.DAY_OF_MONTH))<10) {
            mmDate = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        if((calendar.get(Calendar.HOUR_OF_DAY))<10) {
            mmHour = "0" + calendar.get(Calendar.HOUR_OF_DAY);
        }
        if((calendar.get(Calendar.MINUTE))<10) {
            HrMin = "0" + calendar.get(Calendar.MINUTE);
        }
        if((calendar.get(Calendar.SECOND))<10) {
            HrSec = "0" + calendar.get(Calendar.SECOND);
        }
        // Day comes before month, so these strings do not sort chronologically as text.
        aDateTym = mmDate+"/"+mmMonth+"/"+calendar.get(Calendar.YEAR)+"  "+mmHour+":"+HrMin+":"+HrSec;
        return aDateTym;
    }
}
