// Small replacement for the chart library's XAxis (com.github.mikephil.charting), not served here: label formatter, steps and range of the x axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis {
    /** Where the labels go; they are always drawn under the plot. */
    public enum XAxisPosition { BOTTOM }

    private IndexAxisValueFormatter valueFormatter;
    private boolean centerAxisLabels;
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Puts each label in the middle of its step (used for grouped bars) instead of on the tick. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** The step between labels: the granularity when enabled, else 1. */
    public float getLabelStep() {
        return granularityEnabled && granularity > 0 ? granularity : 1f;
    }

    /** The minimum that was set, or null. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The maximum that was set, or null. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }
}
