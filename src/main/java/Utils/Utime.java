/*
 * Formats durations as "mm:ss" with two-digit padding; minutes are not capped at 59, so 100
 * minutes shows as "100:00".
 */
package Utils;

public class Utime {
    public static String getTimeAsSctringFromMs(int msSeconds) {
        // Integer division drops leftover milliseconds: 125999 ms gives t=125, min=2, sec=5, and
        // so "02:05".
        int t = msSeconds / 1000;
        int min = t / 60;
        int sec = t - (min * 60);
        String minS, secS;
        // 0 becomes "00", values from 1 to 9 get a leading zero, and 10 or more are printed as
        // they are.
        if (min == 0) {
            minS = "00";
        } else if (min <= 9) {
            minS = "0" + min;
        } else {
            minS = "" + min;
        }
        if (sec == 0) {
            secS = "00";
        } else if (sec <= 9) {
            secS = "0" + sec;
        } else {
            secS = "" + sec;
        }
        return minS + ":" + secS;

    }

    /**
     * Same formatting, but the input is already in seconds: 59 gives "00:59" and 600 gives
     * "10:00".
     */
    public static String getTimeAsSctringFromS(int Seconds) {

        int min = Seconds / 60;
        int sec = Seconds - (min * 60);
        String minS, secS;
        if (min == 0) {
            minS = "00";
        } else if (min <= 9) {
            minS = "0" + min;
        } else {
            minS = "" + min;
        }
        if (sec == 0) {
            secS = "00";
        } else if (sec <= 9) {
            secS = "0" + sec;
        } else {
            secS = "" + sec;
        }
        return minS + ":" + secS;

    }
}
