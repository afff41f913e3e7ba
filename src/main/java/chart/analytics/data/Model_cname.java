package chart.analytics.data;

/**
 * One saved chart as Ssaved_Activity lists it: its row id, title, chart type and date.
 */
public class Model_cname {
    private int id;
    private String title;
    private String ctype;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
