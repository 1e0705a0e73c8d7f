/*
 * Builds two lookup tables keyed by Currency ordinal when the class initializes, and each gives
 * the twenty listed currencies labels 1 through 20 in the same order. Each of two switches reads
 * its own table, so each keeps its own label numbering even though the assignments here are
 * identical. Both arrays are sized from Currency.values().length, so indexing by any constant's
 * ordinal stays in bounds, and a constant that is not assigned keeps 0, which matches no label.
 */
package app.lookup;

import app.data.model.Currency;

// Maps Currency ordinals to switch case labels; two tables for two separate switches.
public final class CoinSwitch {
    /**
     * The first table is created with its declaration, so it exists before the static block writes
     * into it.
     */
    public static final int[] $SwitchMap$app$data$model$Currency = new int[Currency.values().length];
    /**
     * The second table is declared without a value, so as a final field it is assigned exactly
     * once, at the allocation inside the static block.
     */
    public static final int[] $SwitchMap$app$data$model$Currency$;

    static {
        // Labels run in the order listed: for example BTC's slot holds 1, ETH's 8 and UAH's 20.
        $SwitchMap$app$data$model$Currency[Currency.BTC.ordinal()] = 1;
        $SwitchMap$app$data$model$Currency[Currency.BCH.ordinal()] = 2;
        $SwitchMap$app$data$model$Currency[Currency.BLK.ordinal()] = 3;
        $SwitchMap$app$data$model$Currency[Currency.BCN.ordinal()] = 4;
        $SwitchMap$app$data$model$Currency[Currency.DASH.ordinal()] = 5;
        $SwitchMap$app$data$model$Currency[Currency.DOGE.ordinal()] = 6;
        $SwitchMap$app$data$model$Currency[Currency.EMC.ordinal()] = 7;
        $SwitchMap$app$data$model$Currency[Currency.ETH.ordinal()] = 8;
        $SwitchMap$app$data$model$Currency[Currency.ETC.ordinal()] = 9;
        $SwitchMap$app$data$model$Currency[Currency.LTC.ordinal()] = 10;
        $SwitchMap$app$data$model$Currency[Currency.XMR.ordinal()] = 11;
        $SwitchMap$app$data$model$Currency[Currency.PPC.ordinal()] = 12;
        $SwitchMap$app$data$model$Currency[Currency.XPM.ordinal()] = 13;
        $SwitchMap$app$data$model$Currency[Currency.RDD.ordinal()] = 14;
        $SwitchMap$app$data$model$Currency[Currency.XRP.ordinal()] = 15;
        $SwitchMap$app$data$model$Currency[Currency.ZEC.ordinal()] = 16;
        $SwitchMap$app$data$model$Currency[Currency.EUR.ordinal()] = 17;
        $SwitchMap$app$data$model$Currency[Currency.USD.ordinal()] = 18;
        $SwitchMap$app$data$model$Currency[Currency.RUR.ordinal()] = 19;
        $SwitchMap$app$data$model$Currency[Currency.UAH.ordinal()] = 20;
        // The second table is allocated here rather than at its declaration, and any read of it
        // first runs this block, so a switch never sees it null.
        $SwitchMap$app$data$model$Currency$ = new int[Currency.values().length];
        // Same 1 to 20 labels as the first table; editing one table does not change what switches
        // reading the other one see.
        $SwitchMap$app$data$model$Currency$[Currency.BTC.ordinal()] = 1;
        $SwitchMap$app$data$model$Currency$[Currency.BCH.ordinal()] = 2;
        $SwitchMap$app$data$model$Currency$[Currency.BLK.ordinal()] = 3;
        $SwitchMap$app$data$model$Currency$[Currency.BCN.ordinal()] = 4;
        $SwitchMap$app$data$model$Currency$[Currency.DASH.ordinal()] = 5;
        $SwitchMap$app$data$model$Currency$[Currency.DOGE.ordinal()] = 6;
        $SwitchMap$app$data$model$Currency$[Currency.EMC.ordinal()] = 7;
        $SwitchMap$app$data$model$Currency$[Currency.ETH.ordinal()] = 8;
        $SwitchMap$app$data$model$Currency$[Currency.ETC.ordinal()] = 9;
        $SwitchMap$app$data$model$Currency$[Currency.LTC.ordinal()] = 10;
        $SwitchMap$app$data$model$Currency$[Currency.XMR.ordinal()] = 11;
        $SwitchMap$app$data$model$Currency$[Currency.PPC.ordinal()] = 12;
        $SwitchMap$app$data$model$Currency$[Currency.XPM.ordinal()] = 13;
        $SwitchMap$app$data$model$Currency$[Currency.RDD.ordinal()] = 14;
        $SwitchMap$app$data$model$Currency$[Currency.XRP.ordinal()] = 15;
        $SwitchMap$app$data$model$Currency$[Currency.ZEC.ordinal()] = 16;
        $SwitchMap$app$data$model$Currency$[Currency.EUR.ordinal()] = 17;
        $SwitchMap$app$data$model$Currency$[Currency.USD.ordinal()] = 18;
        $SwitchMap$app$data$model$Currency$[Currency.RUR.ordinal()] = 19;
        $SwitchMap$app$data$model$Currency$[Currency.UAH.ordinal()] = 20;
    }
}
