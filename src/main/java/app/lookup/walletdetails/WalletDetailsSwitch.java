/*
 * Builds four lookup tables when the class initializes: one keyed by ContentState ordinal and
 * three keyed by WalletDetailsViewController.State ordinal, each read by a different switch. The
 * three State tables share numbering, with HIDE_WALLET as 1 and AUTO_EXCHANGE_OFF as 2, but they
 * differ in coverage. The last one leaves WALLETS_LOADING at 0, so a switch using it treats that
 * state as its default. Every array is sized from its enum's values().length.
 */
package app.lookup.walletdetails;

import app.lookup.content.ContentState;

import com.dalrovel.android.ui.walletdetails.WalletDetailsViewController;

// Maps ContentState and WalletDetailsViewController.State ordinals to switch case labels.
public final class WalletDetailsSwitch {
    public static final int[] $SwitchMap$app$lookup$content$ContentState = new int[ContentState.values().length];
    /**
     * These three tables are blank finals, and each is assigned once inside the static block
     * below.
     */
    public static final int[] $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State;
    public static final int[] $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$;
    public static final int[] $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$$;

    static {
        // EMPTY, ERROR and SHOW_CONTENT get labels 1 to 3, and any other ContentState keeps 0.
        $SwitchMap$app$lookup$content$ContentState[ContentState.EMPTY.ordinal()] = 1;
        $SwitchMap$app$lookup$content$ContentState[ContentState.ERROR.ordinal()] = 2;
        $SwitchMap$app$lookup$content$ContentState[ContentState.SHOW_CONTENT.ordinal()] = 3;
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State = new int[WalletDetailsViewController.State.values().length];
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State[WalletDetailsViewController.State.HIDE_WALLET.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State[WalletDetailsViewController.State.AUTO_EXCHANGE_OFF.ordinal()] = 2;
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State[WalletDetailsViewController.State.WALLETS_LOADING.ordinal()] = 3;
        // Same labels as the previous table, kept in a separate array so each switch has its own.
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$ = new int[WalletDetailsViewController.State.values().length];
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$[WalletDetailsViewController.State.HIDE_WALLET.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$[WalletDetailsViewController.State.AUTO_EXCHANGE_OFF.ordinal()] = 2;
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$[WalletDetailsViewController.State.WALLETS_LOADING.ordinal()] = 3;
        // This table labels only two states, so the slot for WALLETS_LOADING stays 0.
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$$ = new int[WalletDetailsViewController.State.values().length];
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$$[WalletDetailsViewController.State.HIDE_WALLET.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$ui$walletdetails$WalletDetailsViewController$State$$[WalletDetailsViewController.State.AUTO_EXCHANGE_OFF.ordinal()] = 2;
    }
}
