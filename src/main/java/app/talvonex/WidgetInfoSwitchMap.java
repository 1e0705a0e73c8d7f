/*
 * Table giving WidgetInfo ordinals case numbers 1 to 3 (BALANCE 1, PORTFOLIO 2, NOTHING 3); any
 * other constant reads the default 0.
 */
package app.talvonex;

import com.dalrovel.android.api.WidgetInfo;

public final class WidgetInfoSwitchMap {
    public static final int[] $SwitchMap$com$dalrovel$android$api$WidgetInfo = new int[WidgetInfo.values().length];

    static {
        $SwitchMap$com$dalrovel$android$api$WidgetInfo[WidgetInfo.BALANCE.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$api$WidgetInfo[WidgetInfo.PORTFOLIO.ordinal()] = 2;
        $SwitchMap$com$dalrovel$android$api$WidgetInfo[WidgetInfo.NOTHING.ordinal()] = 3;
    }
}
