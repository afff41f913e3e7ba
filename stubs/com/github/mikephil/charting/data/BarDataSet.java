// Small replacement for the chart library's BarDataSet (com.github.mikephil.charting), not served here: one series of bars and its colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private int color = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }
}
