// Stands in for MPAndroidChart (com.github.mikephil.charting, not served by the registry here): the called members only.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * Only stored here; MPAndroidChart uses it to decide whether slice values are drawn.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
