/*
 * Holds one reading's bpm, status and date-time text for display, as filled in by
 * DataBase.getAllData.
 */
package com.yg.heartratemonitor;

public class ListModel {
    /**
     * These placeholder strings remain until the matching setter is called.
     */
    private String Status = "status";
    private String DateAndTime = "dateNtime";
    private String BpmValue = "bmpValue";
    public ListModel(){

    }

    public String getDateAndTime() {
        return DateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        DateAndTime = dateAndTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBpmValue() {
        return BpmValue;
    }

    public void setBpmValue(String bpmValue) {
        BpmValue = bpmValue;
    }
}
