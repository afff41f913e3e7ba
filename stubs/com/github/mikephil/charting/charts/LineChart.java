// Small replacement for the chart library's LineChart (com.github.mikephil.charting), not served here: draws what it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends AxisChartView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected float valueTextSize() {
        return data == null ? 10f : data.getValueTextSize();
    }

    @Override
    protected float[] dataBounds() {
        if (data == null) {
            return null;
        }
        float[] bounds = null;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                bounds = include(bounds, entry.getX(), entry.getY());
            }
        }
        // Half a unit of x is added on each side, so the first and last points sit inside the
        // plot. By default, the library's x axis runs from the first entry to the last, with
        // points on the edges.
        if (bounds != null) {
            bounds[0] -= 0.5f;
            bounds[1] += 0.5f;
        }
        return bounds;
    }

    /** One line per set in its colour and width, a dot per entry and its value above it. */
    @Override
    protected void drawData(Canvas canvas) {
        if (data == null) {
            return;
        }
        float radius = dp(3);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            path.reset();
            for (int j = 0; j < entries.size(); j++) {
                float x = toPixelX(entries.get(j).getX());
                float y = toPixelY(entries.get(j).getY());
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            dotPaint.setColor(set.getColor());
            for (Entry entry : entries) {
                float x = toPixelX(entry.getX());
                float y = toPixelY(entry.getY());
                canvas.drawCircle(x, y, radius, dotPaint);
                drawValue(canvas, entry.getY(), x, y - radius - dp(2), false);
            }
        }
    }
}
