package app.lookup.screen;

// Maps ScreenController.State ordinals to switch case labels.
public final class ScreenStateSwitch {
    /**
     * LOADING, ERROR and READY map to labels 1 to 3. A State added later keeps 0 and reaches the
     * default branch.
     */
    public static final int[] $SwitchMap$app$lookup$screen$ScreenController$State = new int[ScreenController.State.values().length];

    static {
        $SwitchMap$app$lookup$screen$ScreenController$State[ScreenController.State.LOADING.ordinal()] = 1;
        $SwitchMap$app$lookup$screen$ScreenController$State[ScreenController.State.ERROR.ordinal()] = 2;
        $SwitchMap$app$lookup$screen$ScreenController$State[ScreenController.State.READY.ordinal()] = 3;
    }
}
