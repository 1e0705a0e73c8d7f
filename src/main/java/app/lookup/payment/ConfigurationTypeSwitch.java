/*
 * Table indexed by ConfigurationType ordinal, filled once at class initialization with labels 1 to
 * 6 for the six listed types; its length follows values().length, so every ordinal is a valid
 * index.
 */
package app.lookup.payment;

import com.dalrovel.android.api.ConfigurationType;

// Maps ConfigurationType ordinals to switch case labels.
public final class ConfigurationTypeSwitch {
    public static final int[] $SwitchMap$com$dalrovel$android$api$ConfigurationType = new int[ConfigurationType.values().length];

    static {
        // Label order is set here, not by the enum's declaration order: QIWI gets 6 whatever its
        // ordinal is.
        $SwitchMap$com$dalrovel$android$api$ConfigurationType[ConfigurationType.CRYPTO.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$api$ConfigurationType[ConfigurationType.SEPA.ordinal()] = 2;
        $SwitchMap$com$dalrovel$android$api$ConfigurationType[ConfigurationType.CARD.ordinal()] = 3;
        $SwitchMap$com$dalrovel$android$api$ConfigurationType[ConfigurationType.YANDEXMONEY.ordinal()] = 4;
        $SwitchMap$com$dalrovel$android$api$ConfigurationType[ConfigurationType.PAYEER.ordinal()] = 5;
        $SwitchMap$com$dalrovel$android$api$ConfigurationType[ConfigurationType.QIWI.ordinal()] = 6;
    }
}
