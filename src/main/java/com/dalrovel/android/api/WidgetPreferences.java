package com.dalrovel.android.api;

import app.util.ObjectUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

import ru.touchin.templates.ApiModel;

/**
 * Holds widget settings. It extends ValidatedModel directly, and equals and hashCode cover only its own four
 * fields.
 */
@JsonObject(serializeNullObjects = false)
public class WidgetPreferences extends ValidatedModel {
    @JsonField(name = "widget_info")
    public WidgetInfo widgetInfo;
    @JsonField(name = "rates")
    public List<Rate> rates;
    @JsonField(name = "theme")
    public WidgetTheme theme;
    /**
     * Any int is accepted, and validate() enforces no range on it.
     */
    @JsonField(name = "transparency")
    public int transparency;

    public WidgetPreferences() {

    }

    /**
     * Stores the given list itself, not a copy.
     */
    public WidgetPreferences(WidgetInfo widgetInfo, List<Rate> rates, WidgetTheme theme, int transparency) {
        this.widgetInfo = widgetInfo;
        this.rates = rates;
        this.theme = theme;
        this.transparency = transparency;
    }

    public WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }

    public void setWidgetInfo(WidgetInfo widgetInfo) {
        this.widgetInfo = widgetInfo;
    }

    /**
     * Returns a read-only view of the stored list, so changes made through the list given to
     * setRates or the constructor still show through.
     * Without a stored list it returns null, which the serializer leaves out.
     */
    public List<Rate> getRates() {
        if (rates == null) return null;
        return Collections.unmodifiableList(rates);
    }

    public void setRates(List<Rate> rates) {
        this.rates = rates;
    }

    public WidgetTheme getTheme() {
        return theme;
    }

    public void setTheme(WidgetTheme theme) {
        this.theme = theme;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    /**
     * Rates are checked twice: first by validateField, then through ApiModel.validateCollection with
     * EXCEPTION_IF_ANY_INVALID. Transparency is not checked.
     */
    @Override
    public void validate() {
        validateField(widgetInfo);
        validateField(rates);
        ApiModel.validateCollection(rates, ApiModel.CollectionValidationRule.EXCEPTION_IF_ANY_INVALID);
        validateField(theme);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares the exact class, so an instance of a subclass never equals this type.
        if (o == null || WidgetPreferences.class != o.getClass()) {
            return false;
        }

        final WidgetPreferences that = (WidgetPreferences) o;

        return ObjectUtils.equals(widgetInfo, that.widgetInfo) && ObjectUtils.equals(rates, that.rates) && ObjectUtils.equals(theme, that.theme)
                && ObjectUtils.equals(transparency, that.transparency);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(widgetInfo, rates, theme, transparency);
    }

    /**
     * Creates a new WidgetPreferences holding the same values as this one.
     *
     * @return The new copy
     */
    public WidgetPreferences copy() {
        final WidgetPreferences copy = new WidgetPreferences();
        copyTo(copy);
        return copy;
    }

    /**
     * Copies all fields of this instance to another WidgetPreferences.
     *
     * @param dest The WidgetPreferences to copy values to
     */
    public void copyTo(final WidgetPreferences dest) {
        dest.widgetInfo = widgetInfo;
        // The rates list is shared, not duplicated, so the copy and the source see the same list.
        dest.rates = rates;
        dest.theme = theme;
        dest.transparency = transparency;
    }
}
