/*
 * Turns a millisecond count into a clock string, leaving out the hour part when it is zero.
 */
package com.valsanor.mtedu.util;

public class TimeFormatter {

    /**
     * Formats a duration in milliseconds as [HH:]MM:SS.
     */
    public static String format(int duration) {
        // Integer division drops leftover milliseconds: 3,725,999 ms gives 3725 s, then 5 s, 62
        // min, 2 min and 1 h, printed as 01:02:05.
        int seconds = duration / 1000;
        int finalseconds = seconds % 60;
        int minutes = seconds / 60;
        int finalminutes = minutes % 60;
        int hours = minutes / 60;

        StringBuilder temp = new StringBuilder();

        // Hours above 9 get no padding and no cap, so 100 hours prints as 100:00:00.
        if(hours > 9){
            temp.append(hours + ":");
        }
        else if(hours > 0){
            temp.append("0" + hours + ":");
        }

        if(finalminutes > 9){
            temp.append(finalminutes + ":");
        }
        else{
            // Negative remainders from a negative duration also take this branch and print as 00.
            if(finalminutes <= 0)
                temp.append("00:");
            else {
                temp.append("0" + finalminutes + ":");
            }
        }

        if(finalseconds > 9){
            temp.append(finalseconds);
        }
        else{
            if(finalseconds <= 0)
                temp.append("00");
            else {
                temp.append("0" + finalseconds);
            }
        }

        return temp.toString();
    }
}
