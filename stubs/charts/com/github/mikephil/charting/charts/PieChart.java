// Stands in for MPAndroidChart (com.github.mikephil.charting, not served by the registry here): keeps its data and draws plain slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float total() {
        float sum = 0f;
        for (PieEntry e : data.getDataSet().getEntries()) sum += e.getY();
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing and returns, whereas MPAndroidChart draws its
        // no-data text in the view.
        if (data == null) return;
        List<PieEntry> entries = data.getDataSet().getEntries();
        List<Integer> colors = data.getDataSet().getColors();
        float total = total();
        if (entries.isEmpty() || total <= 0f) return;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // a ring whose inner edge is holeRadius percent of the radius, then the hole in holeColor
        float ring = radius * (1f - holeRadius / 100f);
        oval.set(getWidth() / 2f - radius + ring / 2f, getHeight() / 2f - radius + ring / 2f,
                getWidth() / 2f + radius - ring / 2f, getHeight() / 2f + radius - ring / 2f);
        // Only the slice arcs and the hole are drawn here; the legend, description and entry
        // labels kept by this stub are never drawn, while MPAndroidChart draws each one that is
        // enabled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        float start = -90f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / total;
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(holeColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - ring, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch here only reports the tapped slice; rotationEnabled is ignored, while
        // MPAndroidChart turns the pie when it is dragged and rotation is enabled.
        if (!touchEnabled || data == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (listener == null) return true;
        if (distance > radius || distance < radius * holeRadius / 100f) {
            listener.onNothingSelected();
            return true;
        }
        // angle from the top, clockwise, as the slices are drawn
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 450.0) % 360.0);
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = total();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += 360f * entries.get(i).getY() / total;
            if (angle <= end) {
                listener.onValueSelected(entries.get(i), new Highlight(i, entries.get(i).getY(), 0));
                return true;
            }
        }
        return true;
    }
}
