/*
 * Table indexed by ConverterPresenter.ConverterState ordinal, giving LOADING, ERROR and READY
 * labels 1, 2 and 3; it is filled once when the class initializes, and any other state is left at
 * 0.
 */
package app.lookup.screen;

// Maps ConverterPresenter.ConverterState ordinals to switch case labels.
public final class ScreenStateSwitch {
    public static final int[] $SwitchMap$app$lookup$screen$ScreenController$State = new int[ConverterPresenter.ConverterState.values().length];

    static {
        $SwitchMap$app$lookup$screen$ScreenController$State[ConverterPresenter.ConverterState.LOADING.ordinal()] = 1;
        $SwitchMap$app$lookup$screen$ScreenController$State[ConverterPresenter.ConverterState.ERROR.ordinal()] = 2;
        $SwitchMap$app$lookup$screen$ScreenController$State[ConverterPresenter.ConverterState.READY.ordinal()] = 3;
    }
}
