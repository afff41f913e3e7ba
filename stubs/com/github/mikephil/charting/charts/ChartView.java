// Small replacement for the chart library's chart base (com.github.mikephil.charting), not served here: the description every chart draws.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;

public abstract class ChartView extends View {
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description;

    protected ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /** No animation here: the chart is simply drawn again. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Height kept free at the bottom of the view for the description. */
    protected float descriptionHeight() {
        if (!hasDescription()) {
            return 0;
        }
        setUpDescriptionPaint();
        return descriptionPaint.descent() - descriptionPaint.ascent() + dp(10);
    }

    /** Writes the description right-aligned in the bottom-right corner. */
    protected void drawDescription(Canvas canvas) {
        if (!hasDescription()) {
            return;
        }
        setUpDescriptionPaint();
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
                getHeight() - getPaddingBottom() - dp(5) - descriptionPaint.descent(), descriptionPaint);
    }

    private boolean hasDescription() {
        return description != null && description.getText() != null && !description.getText().isEmpty();
    }

    private void setUpDescriptionPaint() {
        descriptionPaint.setTextSize(dp(description.getTextSize()));
        descriptionPaint.setColor(description.getTextColor());
    }
}
