/*
 * Filled once when the class initializes and sized from values().length, so every Position ordinal
 * is a valid index; FIRST to FOURTH get labels 1 to 4, and any slot not assigned stays 0.
 */
package app.history.holder;

// Maps StepsView.Step.Position ordinals to switch case labels.
public final class StepSwitch {
    public static final int[] $SwitchMap$app$lookup$steps$StepsView$Step$Position = new int[StepsView.Step.Position.values().length];

    static {
        $SwitchMap$app$lookup$steps$StepsView$Step$Position[StepsView.Step.Position.FIRST.ordinal()] = 1;
        $SwitchMap$app$lookup$steps$StepsView$Step$Position[StepsView.Step.Position.SECOND.ordinal()] = 2;
        $SwitchMap$app$lookup$steps$StepsView$Step$Position[StepsView.Step.Position.THIRD.ordinal()] = 3;
        $SwitchMap$app$lookup$steps$StepsView$Step$Position[StepsView.Step.Position.FOURTH.ordinal()] = 4;
    }
}
