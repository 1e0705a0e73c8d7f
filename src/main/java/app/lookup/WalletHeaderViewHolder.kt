/*
 * Header holder type used by the wallet list's sticky header decoration.
 */
package app.lookup

import android.view.View
import app.input.StickyHeaderDecoration

class WalletHeaderViewHolder(itemView: View) : StickyHeaderDecoration.HeaderViewHolder(itemView)
