// Small replacement for the chart library's BarData (com.github.mikephil.charting), not served here: the bar series and bar width.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets = new ArrayList<>();
    private float valueTextSize = 10f;
    private float barWidth = 0.85f;

    public void addDataSet(BarDataSet set) {
        dataSets.add(set);
    }

    /** Size in dp of the value written above each bar. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    /** Width of a bar in x units. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** Width in x units of one group when the sets are placed side by side. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return (barWidth + barSpace) * dataSets.size() + groupSpace;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
