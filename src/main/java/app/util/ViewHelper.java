/*
 * Stateless static helpers for view and formatting code: a linear value mapping, null-checked
 * resource and layout lookups, step-by-step message building with StringBuilder and string
 * concatenation, and a JSON array-field opener. Each method stands alone and shares no state with
 * the others.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonGenerator;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ViewHelper {
    /**
     * Computes (x - inMin) * floatVal + outMin, with floatVal acting as the scale; for example,
     * x=5, inMin=2, floatVal=3, outMin=1 gives 10.
     */
    public static float mapRange(float x, float inMin, float floatVal, float outMin) {
        return ((x - inMin) * floatVal) + outMin;
    }

    /**
     * String.valueOf turns a null text into "null", so null adds 4 to offset instead of throwing;
     * "abc" with offset 2 gives 5.
     */
    public static int offsetByLength(String text, int offset) {
        return String.valueOf(text).length() + offset;
    }

    /**
     * tag is the expression text reported by the Kotlin null check, which throws if getResources()
     * returned null.
     */
    public static DisplayMetrics resolveDisplayMetrics(Context context, String tag) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, tag);
        return resources.getDisplayMetrics();
    }

    /**
     * Uses the parent's context for inflation. With attachToRoot true, LayoutInflater returns root
     * rather than the newly inflated view.
     */
    public static View inflateView(ViewGroup parent, int resource, ViewGroup root, boolean attachToRoot, String tag) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(resource, root, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(inflate, tag);
        return inflate;
    }

    public static String appendLayoutState(RecyclerView rv, StringBuilder sb) {
        // RecyclerView.exceptionLabel() is package-private: the same label from public members.
        sb.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext());
        // Returns everything sb holds, including any text it held before this call.
        return sb.toString();
    }

    /**
     * Writes the simple name twice around mid; String with " is " and "." gives "String is
     * String.".
     */
    public static String appendClassNames(Class<?> cls, StringBuilder sb, String mid, String end) {
        sb.append(cls.getSimpleName());
        sb.append(mid);
        sb.append(cls.getSimpleName());
        sb.append(end);
        return sb.toString();
    }

    /**
     * Builds start+first+midA+second+midB, so ("[", 1, ",", 2, "]") gives "[1,2]", and leaves the
     * builder open for further appends.
     */
    public static StringBuilder startBuilderWithInts(String start, int first, String midA, int second, String midB) {
        return new StringBuilder().append(start).append(first).append(midA).append(second).append(midB);
    }

    public static StringBuilder startBuilderWithInt(String start, int value, String end) {
        return new StringBuilder().append(start).append(value).append(end);
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder startBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Like the other append helpers, this returns the whole builder text, not just the part added
     * here.
     */
    public static String appendIntThenString(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    /**
     * Adds the parser's position description so the message shows where parsing stood.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String joinThreeStrings(String a, String b, String tag) {
        return a + b + tag;
    }

    public static String joinStrings(String start, String end) {
        return start + end;
    }

    /**
     * The fragment is rendered through its toString(), and a null fragment renders as "null".
     */
    public static String concatFragment(String left, Fragment fragment, String right) {
        return left + fragment + right;
    }

    public static String concatUri(String left, Uri uri) {
        return left + uri;
    }

    public static String concatLong(String left, long value) {
        return left + value;
    }

    public static String concatInt(String left, int value) {
        return left + value;
    }

    /**
     * Writes the field name and opens an array but does not close it. The caller writes the
     * elements from the returned iterator and must then call writeEndArray for valid JSON.
     */
    public static Iterator startArrayField(JsonGenerator jsonGenerator, String startField, List<?> list) throws IOException {
        jsonGenerator.writeFieldName(startField);
        jsonGenerator.writeStartArray();
        return list.iterator();
    }
}
