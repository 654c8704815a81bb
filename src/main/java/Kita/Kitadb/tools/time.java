/*
 * Holds an hour, minute and second as plain ints, with no range checks, and converts them to and
 * from an H:M:S string.
 */
package Kita.Kitadb.tools;

public class time {

    private int stun;
    private int min;
    private int sec;

    public time() {
    }

    public time(int stu, int min, int sec) {
        this.stun = stu;
        this.min = min;
        this.sec = sec;

    }

    public void setTime(int stu, int min, int sec) {
        this.stun = stu;
        this.min = min;
        this.sec = sec;

    }

    public int getStdunden() {
        return stun;
    }

    public int getMinuten() {
        return min;
    }

    public int getSecunden() {
        return sec;
    }

    public String getTime() {
        // No zero padding is applied, so 8, 5, 0 renders as 8:5:0.
        return stun + ":" + min + ":" + sec;
    }

    /**
     * Expects two colons; for example, "8:30:15" sets stun to 8, min to 30 and sec to 15, while a
     * string without a colon makes substring throw before any field changes.
     */
    public void parsTime(String time1) {

        int ind = time1.indexOf(':');

        String S_st = time1.substring(0, ind);
        stun = ChecktNumber.isInt(S_st);

        time1 = time1.substring(ind + 1, time1.length());

        ind = time1.indexOf(':');

        String S_min = time1.substring(0, ind);
        min = ChecktNumber.isInt(S_min);

        time1 = time1.substring(ind + 1, time1.length());

        sec = ChecktNumber.isInt(time1);

    }
}
