/*
 * Registers one generated LoganSquare type converter for each of sixteen API enums, so that
 * parsing and serializing models with those enum fields can find a converter. register has to run
 * before the first LoganSquare call that meets one of these enums. Each call of register builds
 * new converter instances.
 */
package com.dalrovel.android.api;

import com.bluelinelabs.logansquare.LoganSquare;

/**
 * The published LoganSquare finds no enum's $$JsonTypeConverter by itself: the app registers them here.
 */
public final class EnumTypeConverters {

    /**
     * The private constructor leaves the static register method as the class's only use.
     */
    private EnumTypeConverters() {
    }

    /**
     * An enum that is not listed here gets no converter from this method, so a new API enum needs
     * a line of its own.
     */
    public static void register() {
        LoganSquare.registerTypeConverter(APIError.class, new APIError$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(ConfigurationType.class, new ConfigurationType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(DateRange.class, new DateRange$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(DirectionType.class, new DirectionType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(ExchangeAction.class, new ExchangeAction$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(Language.class, new Language$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(NotificationType.class, new NotificationType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(OSType.class, new OSType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(OperationType.class, new OperationType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(PaymentLogicCurrency.class, new PaymentLogicCurrency$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(TransactionStatus.class, new TransactionStatus$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(TwoFactorType.class, new TwoFactorType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(WalletAction.class, new WalletAction$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(WalletType.class, new WalletType$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(WidgetInfo.class, new WidgetInfo$$JsonTypeConverter());
        LoganSquare.registerTypeConverter(WidgetTheme.class, new WidgetTheme$$JsonTypeConverter());
    }
}
