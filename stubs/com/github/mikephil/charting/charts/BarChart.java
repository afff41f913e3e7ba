// Small replacement for the chart library's BarChart (com.github.mikephil.charting), not served here: draws what it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends AxisChartView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean grouped;
    private float fromX, groupSpace, barSpace;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        grouped = false;
        invalidate();
    }

    public BarData getBarData() {
        return data;
    }

    /**
     * Places the sets side by side: group k (the k-th entry of every set) spans
     * [fromX + k * groupWidth, fromX + (k + 1) * groupWidth). Refuses fewer than two sets.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The library also refuses to group when there is no data or fewer than two sets, but it
        // throws a plain RuntimeException instead of IllegalStateException.
        if (data == null || data.getDataSets().size() < 2) {
            throw new IllegalStateException("grouping needs at least two data sets");
        }
        // The library moves each entry's x to its place in the group; this stub leaves the entries
        // unchanged and works out the positions in barX while drawing.
        grouped = true;
        this.fromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    /** Centre x of entry index of set number set: its own x, or its place in its group. */
    private float barX(int set, int index, BarEntry entry) {
        if (!grouped) {
            return entry.getX();
        }
        float width = data.getBarWidth();
        return fromX + index * data.getGroupWidth(groupSpace, barSpace) + groupSpace / 2
                + set * (width + barSpace) + barSpace / 2 + width / 2;
    }

    @Override
    protected boolean centerLabels() {
        return grouped && super.centerLabels();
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
        int groups = 0;
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            List<BarEntry> entries = sets.get(i).getEntries();
            groups = Math.max(groups, entries.size());
            for (int j = 0; j < entries.size(); j++) {
                bounds = include(bounds, barX(i, j, entries.get(j)), entries.get(j).getY());
            }
        }
        if (bounds != null && grouped) {
            bounds[0] = fromX;
            bounds[1] = fromX + groups * data.getGroupWidth(groupSpace, barSpace);
        } else if (bounds != null) {
            bounds[0] -= 0.5f;
            bounds[1] += 0.5f;
        }
        return bounds;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (data == null) {
            return;
        }
        RectF plot = getPlotArea();
        float half = data.getBarWidth() / 2;
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            barPaint.setColor(sets.get(i).getColor());
            List<BarEntry> entries = sets.get(i).getEntries();
            for (int j = 0; j < entries.size(); j++) {
                BarEntry entry = entries.get(j);
                float x = barX(i, j, entry);
                float left = Math.max(toPixelX(x - half), plot.left);
                float right = Math.min(toPixelX(x + half), plot.right);
                if (right <= left) {
                    continue;
                }
                float top = toPixelY(Math.max(entry.getY(), 0f));
                float bottom = toPixelY(Math.min(entry.getY(), 0f));
                canvas.drawRect(left, top, right, bottom, barPaint);
                boolean below = entry.getY() < 0;
                drawValue(canvas, entry.getY(), (left + right) / 2, below ? bottom + dp(2) : top - dp(2), below);
            }
        }
    }
}
