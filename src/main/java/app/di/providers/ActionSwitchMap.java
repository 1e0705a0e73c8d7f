package app.di.providers;

import app.wallet.finish.ActionType;

/**
 * Maps each {@link ActionType} constant to its switch case number.
 */
public final class ActionSwitchMap {
    /**
     * Sized to cover every constant; unmapped constants keep Java's default 0, meaning no case.
     */
    public static final int[] ACTION_TYPE_CASES = new int[ActionType.values().length];

    static {
        ACTION_TYPE_CASES[ActionType.SEND.ordinal()] = 1;
        ACTION_TYPE_CASES[ActionType.EXCHANGE.ordinal()] = 2;
    }
}
