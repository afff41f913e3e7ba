/*
 * Holds one row of a bar or line chart as ten float slots, read and written through plain getters
 * and setters with no checks. RowsTest reads getS1 from the first Model_subdata in the "list_data"
 * extra, and a value of 7.5 typed for the first subject comes back as 7.5f.
 */
package chart.analytics.data;

import java.io.Serializable;

/**
 * The values of one row of a bar or line chart, one per subject: s1 belongs to the first
 * subject, up to s10 for the tenth.
 */
public class Model_subdata implements Serializable {
    /**
     * Every slot starts at 0.0f, the Java default for a float field, so a slot that no setter
     * touches reads as zero.
     */
    private float s1, s2, s3, s4, s5, s6, s7, s8, s9, s10;

    public float getS1() {
        return s1;
    }

    public void setS1(float s1) {
        this.s1 = s1;
    }

    public float getS2() {
        return s2;
    }

    public void setS2(float s2) {
        this.s2 = s2;
    }

    public float getS3() {
        return s3;
    }

    public void setS3(float s3) {
        this.s3 = s3;
    }

    public float getS4() {
        return s4;
    }

    public void setS4(float s4) {
        this.s4 = s4;
    }

    public float getS5() {
        return s5;
    }

    public void setS5(float s5) {
        this.s5 = s5;
    }

    public float getS6() {
        return s6;
    }

    public void setS6(float s6) {
        this.s6 = s6;
    }

    public float getS7() {
        return s7;
    }

    public void setS7(float s7) {
        this.s7 = s7;
    }

    public float getS8() {
        return s8;
    }

    public void setS8(float s8) {
        this.s8 = s8;
    }

    public float getS9() {
        return s9;
    }

    public void setS9(float s9) {
        this.s9 = s9;
    }

    public float getS10() {
        return s10;
    }

    public void setS10(float s10) {
        this.s10 = s10;
    }
}
