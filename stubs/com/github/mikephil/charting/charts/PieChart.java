// Small replacement for the chart library's PieChart (com.github.mikephil.charting), not served here: draws what it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends ChartView {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dp(12));
        holePaint.setColor(Color.WHITE);
        ringPaint.setColor(Color.argb(105, 255, 255, 255));
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Radius of the white hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Radius of the translucent white circle around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, the library writes its no-data text in the middle of the view; this stub
        // draws only the description.
        if (data != null && data.getDataSet() != null && data.getDataSet().getEntries() != null) {
            drawPie(canvas, data.getDataSet());
        }
        drawDescription(canvas);
    }

    /** Slices from the top, clockwise, in proportion to their values; then the hole and the labels. */
    private void drawPie(Canvas canvas, PieDataSet set) {
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - descriptionHeight();
        float radius = Math.min(right - left, bottom - top) / 2 - dp(8);
        if (total <= 0 || radius <= 0) {
            return;
        }
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = 270;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360 * Math.abs(entries.get(i).getValue()) / total;
            slicePaint.setColor(colorAt(set.getColors(), i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        float hole = Math.max(0, Math.min(100, holeRadius)) / 100;
        float ring = Math.max(0, Math.min(100, transparentCircleRadius)) / 100;
        if (ring > hole) {
            canvas.drawCircle(cx, cy, radius * ring, ringPaint);
        }
        if (hole > 0) {
            canvas.drawCircle(cx, cy, radius * hole, holePaint);
        }

        float labelRadius = radius * (1 + Math.max(hole, ring)) / 2;
        float centreOffset = (labelPaint.ascent() + labelPaint.descent()) / 2;
        angle = 270;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360 * Math.abs(entries.get(i).getValue()) / total;
            String label = entries.get(i).getLabel();
            // Only entry labels are written here; by default, the library also writes each slice's
            // value.
            if (sweep > 0 && label != null) {
                double middle = Math.toRadians(angle + sweep / 2);
                // The library writes entry labels in white by default; this stub picks black or
                // white from the slice colour's brightness.
                labelPaint.setColor(readableOn(colorAt(set.getColors(), i)));
                canvas.drawText(label, cx + labelRadius * (float) Math.cos(middle),
                        cy + labelRadius * (float) Math.sin(middle) - centreOffset, labelPaint);
            }
            angle += sweep;
        }
    }

    private static int colorAt(List<Integer> colors, int index) {
        return colors.isEmpty() ? Color.rgb(140, 234, 255) : colors.get(index % colors.size());
    }

    /** Black on light colours, white on dark ones. */
    private static int readableOn(int color) {
        int luminance = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
        return luminance > 150 ? Color.BLACK : Color.WHITE;
    }
}
