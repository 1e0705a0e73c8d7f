package app.lookup;

import app.payment.Currency2;

// Maps Currency ordinals to switch case labels; two tables for two separate switches.
public final class CoinSwitch {
    /**
     * Indexed by Currency ordinal, so reordering the enum keeps the mapping right. Labels run 1 to
     * 20, and any constant not listed keeps 0, which matches no case and falls to the default
     * branch.
     */
    public static final int[] $SwitchMap$app$data$model$Currency = new int[Currency2.values().length];
    /**
     * Assigned in the static block rather than inline, so it is filled only after the first table
     * is complete.
     */
    public static final int[] $SwitchMap$app$data$model$Currency$;

    static {
        // Each value is the case number a switch tests. Changing one here means changing the
        // matching case as well.
        $SwitchMap$app$data$model$Currency[Currency2.BTC.ordinal()] = 1;
        $SwitchMap$app$data$model$Currency[Currency2.BCH.ordinal()] = 2;
        $SwitchMap$app$data$model$Currency[Currency2.BLK.ordinal()] = 3;
        $SwitchMap$app$data$model$Currency[Currency2.BCN.ordinal()] = 4;
        $SwitchMap$app$data$model$Currency[Currency2.DASH.ordinal()] = 5;
        $SwitchMap$app$data$model$Currency[Currency2.DOGE.ordinal()] = 6;
        $SwitchMap$app$data$model$Currency[Currency2.EMC.ordinal()] = 7;
        $SwitchMap$app$data$model$Currency[Currency2.ETH.ordinal()] = 8;
        $SwitchMap$app$data$model$Currency[Currency2.ETC.ordinal()] = 9;
        $SwitchMap$app$data$model$Currency[Currency2.LTC.ordinal()] = 10;
        $SwitchMap$app$data$model$Currency[Currency2.XMR.ordinal()] = 11;
        $SwitchMap$app$data$model$Currency[Currency2.PPC.ordinal()] = 12;
        $SwitchMap$app$data$model$Currency[Currency2.XPM.ordinal()] = 13;
        $SwitchMap$app$data$model$Currency[Currency2.RDD.ordinal()] = 14;
        $SwitchMap$app$data$model$Currency[Currency2.XRP.ordinal()] = 15;
        $SwitchMap$app$data$model$Currency[Currency2.ZEC.ordinal()] = 16;
        $SwitchMap$app$data$model$Currency[Currency2.EUR.ordinal()] = 17;
        $SwitchMap$app$data$model$Currency[Currency2.USD.ordinal()] = 18;
        $SwitchMap$app$data$model$Currency[Currency2.RUR.ordinal()] = 19;
        $SwitchMap$app$data$model$Currency[Currency2.UAH.ordinal()] = 20;
        // Same labels as the first table, but this array serves a different switch. Either one can
        // change without touching the other.
        $SwitchMap$app$data$model$Currency$ = new int[Currency2.values().length];
        $SwitchMap$app$data$model$Currency$[Currency2.BTC.ordinal()] = 1;
        $SwitchMap$app$data$model$Currency$[Currency2.BCH.ordinal()] = 2;
        $SwitchMap$app$data$model$Currency$[Currency2.BLK.ordinal()] = 3;
        $SwitchMap$app$data$model$Currency$[Currency2.BCN.ordinal()] = 4;
        $SwitchMap$app$data$model$Currency$[Currency2.DASH.ordinal()] = 5;
        $SwitchMap$app$data$model$Currency$[Currency2.DOGE.ordinal()] = 6;
        $SwitchMap$app$data$model$Currency$[Currency2.EMC.ordinal()] = 7;
        $SwitchMap$app$data$model$Currency$[Currency2.ETH.ordinal()] = 8;
        $SwitchMap$app$data$model$Currency$[Currency2.ETC.ordinal()] = 9;
        $SwitchMap$app$data$model$Currency$[Currency2.LTC.ordinal()] = 10;
        $SwitchMap$app$data$model$Currency$[Currency2.XMR.ordinal()] = 11;
        $SwitchMap$app$data$model$Currency$[Currency2.PPC.ordinal()] = 12;
        $SwitchMap$app$data$model$Currency$[Currency2.XPM.ordinal()] = 13;
        $SwitchMap$app$data$model$Currency$[Currency2.RDD.ordinal()] = 14;
        $SwitchMap$app$data$model$Currency$[Currency2.XRP.ordinal()] = 15;
        $SwitchMap$app$data$model$Currency$[Currency2.ZEC.ordinal()] = 16;
        $SwitchMap$app$data$model$Currency$[Currency2.EUR.ordinal()] = 17;
        $SwitchMap$app$data$model$Currency$[Currency2.USD.ordinal()] = 18;
        $SwitchMap$app$data$model$Currency$[Currency2.RUR.ordinal()] = 19;
        $SwitchMap$app$data$model$Currency$[Currency2.UAH.ordinal()] = 20;
    }
}
