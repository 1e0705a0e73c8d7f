/*
 * Table indexed by WalletType ordinal: CRYPTO's slot holds 1 and FIAT's holds 2, and any other
 * constant stays 0, so a switch over it falls to its default.
 */
package app.lookup;

import com.dalrovel.android.api.WalletType;

// Maps WalletType ordinals to switch case labels.
public final class WalletTypeSwitch {
    public static final int[] $SwitchMap$com$dalrovel$android$api$WalletType = new int[WalletType.values().length];

    static {
        $SwitchMap$com$dalrovel$android$api$WalletType[WalletType.CRYPTO.ordinal()] = 1;
        $SwitchMap$com$dalrovel$android$api$WalletType[WalletType.FIAT.ordinal()] = 2;
    }
}
