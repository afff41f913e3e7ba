// Small replacement for the chart library's IndexAxisValueFormatter (com.github.mikephil.charting), not served here: label i for x index i.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {
    private final List<String> labels;

    public IndexAxisValueFormatter(Collection<String> labels) {
        this.labels = labels == null ? new ArrayList<String>() : new ArrayList<>(labels);
    }

    /** The label at index round(value), or "" when there is none. */
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= labels.size() || labels.get(index) == null) {
            return "";
        }
        return labels.get(index);
    }
}
