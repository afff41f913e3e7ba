// Small replacement for the chart library's Description (com.github.mikephil.charting), not served here: the text a chart writes in its corner.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Description {
    private String text = "";
    private float textSize = 8f;
    private int textColor = Color.BLACK;

    public void setText(String text) {
        this.text = text;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
