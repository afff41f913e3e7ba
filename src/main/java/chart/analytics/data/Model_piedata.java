package chart.analytics.data;

import java.io.Serializable;

/**
 * One slice of a pie chart: its subject and its value.
 */
public class Model_piedata implements Serializable {
    private String subject;
    private float data;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }
}
