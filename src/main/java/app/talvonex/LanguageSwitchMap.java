/*
 * Maps Language ordinals to case numbers: only RU gets case 1, and every other language reads 0.
 */
package app.talvonex;

import com.dalrovel.android.api.Language;

public final class LanguageSwitchMap {
    public static final int[] $SwitchMap$com$dalrovel$android$api$Language = new int[Language.values().length];

    static {
        $SwitchMap$com$dalrovel$android$api$Language[Language.RU.ordinal()] = 1;
    }
}
