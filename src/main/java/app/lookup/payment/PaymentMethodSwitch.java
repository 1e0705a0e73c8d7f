/*
 * Two tables indexed by PaymentMethod ordinal are built once at class initialization and feed two
 * different switches. The first labels all six listed methods 1 to 6. The second labels only
 * YANDEX_MONEY, PAYEER, CARD and QIWI, in a different order, and leaves SEPA and CRYPTO at 0.
 */
package app.lookup.payment;

import app.data.model.PaymentMethod;

// Maps PaymentMethod ordinals to switch case labels; two tables for two separate switches.
public final class PaymentMethodSwitch {
    public static final int[] $SwitchMap$app$data$model$PaymentMethod = new int[PaymentMethod.values().length];
    public static final int[] $SwitchMap$app$data$model$PaymentMethod$;

    static {
        $SwitchMap$app$data$model$PaymentMethod[PaymentMethod.YANDEX_MONEY.ordinal()] = 1;
        $SwitchMap$app$data$model$PaymentMethod[PaymentMethod.CARD.ordinal()] = 2;
        $SwitchMap$app$data$model$PaymentMethod[PaymentMethod.QIWI.ordinal()] = 3;
        $SwitchMap$app$data$model$PaymentMethod[PaymentMethod.PAYEER.ordinal()] = 4;
        $SwitchMap$app$data$model$PaymentMethod[PaymentMethod.SEPA.ordinal()] = 5;
        $SwitchMap$app$data$model$PaymentMethod[PaymentMethod.CRYPTO.ordinal()] = 6;
        // In this table PAYEER is 2 and CARD is 3, unlike the first table, so a switch reading it
        // must use these numbers, and SEPA or CRYPTO land in its default.
        $SwitchMap$app$data$model$PaymentMethod$ = new int[PaymentMethod.values().length];
        $SwitchMap$app$data$model$PaymentMethod$[PaymentMethod.YANDEX_MONEY.ordinal()] = 1;
        $SwitchMap$app$data$model$PaymentMethod$[PaymentMethod.PAYEER.ordinal()] = 2;
        $SwitchMap$app$data$model$PaymentMethod$[PaymentMethod.CARD.ordinal()] = 3;
        $SwitchMap$app$data$model$PaymentMethod$[PaymentMethod.QIWI.ordinal()] = 4;
    }
}
