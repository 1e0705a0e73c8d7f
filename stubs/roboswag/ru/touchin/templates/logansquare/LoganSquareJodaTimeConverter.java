// Stand-in for RoboSwag's LoganSquare Joda DateTime type converter (not published): ISO-8601 text <-> DateTime in the default zone.
package ru.touchin.templates.logansquare;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.joda.time.DateTime;

public class LoganSquareJodaTimeConverter extends StringBasedTypeConverter<DateTime> {

    @Override
    public DateTime getFromString(String string) {
        return string == null ? null : new DateTime(string);
    }

    @Override
    public String convertToString(DateTime object) {
        return object == null ? null : object.toString();
    }
}
