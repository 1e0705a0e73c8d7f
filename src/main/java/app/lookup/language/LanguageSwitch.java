/*
 * Table indexed by Language ordinal that gives RU, FR, DE and ES labels 1 to 4; a Language
 * constant not listed here keeps 0 and so reaches the switch's default branch.
 */
package app.lookup.language;

import com.dalrovel.android.api.Language;

// Maps Language ordinals to switch case labels.
public final class LanguageSwitch {
    public static final int[] $SwitchMap$com$dalrovel$android$api$Language = new int[Language.values().length];

    static {
        $SwitchMap$com$dalrovel$android$api$Language[Language.RU.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$api$Language[Language.FR.ordinal()] = 2;
        $SwitchMap$com$dalrovel$android$api$Language[Language.DE.ordinal()] = 3;
        $SwitchMap$com$dalrovel$android$api$Language[Language.ES.ordinal()] = 4;
    }
}
