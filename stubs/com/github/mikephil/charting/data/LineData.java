// Small replacement for the chart library's LineData (com.github.mikephil.charting), not served here: the lines of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private float valueTextSize = 10f;

    public void addDataSet(LineDataSet set) {
        dataSets.add(set);
    }

    /** Size in dp of the value written by each point. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
