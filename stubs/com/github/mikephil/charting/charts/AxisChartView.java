// Small replacement for the chart library's bar/line chart base (com.github.mikephil.charting), not served here: plot area, x labels, values and border.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisChartView extends ChartView {
    private final XAxis xAxis = new XAxis();
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final RectF plot = new RectF();
    private boolean drawBorders;
    private float minX, maxX, minY, maxY;

    protected AxisChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(dp(10));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Nothing to do: this chart has no touch handling. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** {minX, maxX, minY, maxY} of what the subclass draws, x padded as it likes, or null if nothing. */
    protected abstract float[] dataBounds();

    /** Size in dp of the values written by the points or bars. */
    protected abstract float valueTextSize();

    /** Draws the bars or lines, using toPixelX/toPixelY and drawValue. */
    protected abstract void drawData(Canvas canvas);

    /** Whether labels sit in the middle of their step instead of on it. */
    protected boolean centerLabels() {
        return xAxis.isCenterAxisLabelsEnabled();
    }

    /** Grows bounds {minX, maxX, minY, maxY} (null for none yet) to hold (x, y). */
    protected static float[] include(float[] bounds, float x, float y) {
        if (bounds == null) {
            return new float[] {x, x, y, y};
        }
        bounds[0] = Math.min(bounds[0], x);
        bounds[1] = Math.max(bounds[1], x);
        bounds[2] = Math.min(bounds[2], y);
        bounds[3] = Math.max(bounds[3], y);
        return bounds;
    }

    protected RectF getPlotArea() {
        return plot;
    }

    protected float toPixelX(float x) {
        return plot.left + (x - minX) / (maxX - minX) * plot.width();
    }

    protected float toPixelY(float y) {
        return plot.bottom - (y - minY) / (maxY - minY) * plot.height();
    }

    /** Writes value centred on x with its bottom at y (or its top at y when below is true). */
    protected void drawValue(Canvas canvas, float value, float x, float y, boolean below) {
        float baseline = below ? y - valuePaint.ascent() : y - valuePaint.descent();
        canvas.drawText(valueFormat.format(value), x, baseline, valuePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] bounds = dataBounds();
        Float setMin = xAxis.getAxisMinimum();
        Float setMax = xAxis.getAxisMaximum();
        minX = setMin != null ? setMin : bounds != null ? bounds[0] : 0f;
        maxX = setMax != null ? setMax : bounds != null ? bounds[1] : 1f;
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        minY = bounds == null ? 0f : Math.min(0f, bounds[2]);
        maxY = bounds == null ? 1f : Math.max(0f, bounds[3]);
        if (maxY <= minY) {
            maxY = minY + 1;
        }

        valuePaint.setTextSize(dp(valueTextSize()));
        float labelHeight = labelPaint.descent() - labelPaint.ascent();
        plot.set(getPaddingLeft() + dp(16),
                getPaddingTop() + valuePaint.descent() - valuePaint.ascent() + dp(10),
                getWidth() - getPaddingRight() - dp(16),
                getHeight() - getPaddingBottom() - descriptionHeight() - labelHeight - dp(8));
        if (plot.width() > 0 && plot.height() > 0) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, linePaint);
            if (drawBorders) {
                canvas.drawRect(plot, linePaint);
            }
            drawLabels(canvas, plot.bottom + dp(4) - labelPaint.ascent());
            drawData(canvas);
        }
        drawDescription(canvas);
    }

    /** One label per granularity step (doubled while they would crowd), from the formatter. */
    private void drawLabels(Canvas canvas, float baseline) {
        float granularity = xAxis.getLabelStep();
        float step = granularity;
        int maxLabels = Math.max(1, (int) (plot.width() / dp(40)));
        while ((maxX - minX) / step > maxLabels) {
            step *= 2;
        }
        float offset = centerLabels() ? granularity / 2 : 0f;
        IndexAxisValueFormatter formatter = xAxis.getValueFormatter();
        float eps = step * 1e-4f;
        for (long i = (long) Math.ceil((minX - offset) / step - 1e-4); i * step + offset <= maxX + eps; i++) {
            float value = i * step;
            String text = formatter != null ? formatter.getFormattedValue(value) : valueFormat.format(value);
            canvas.drawText(text, toPixelX(value + offset), baseline, labelPaint);
        }
    }
}
