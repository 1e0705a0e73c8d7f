// Stand-in for RoboSwag's ItemAdapterDelegate: shows items of the list of a DelegationListAdapter.
package ru.touchin.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Positions are given twice: in the adapter (headers counted) and in the item list. */
public abstract class ItemAdapterDelegate<TItem, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<VH> {

    public boolean isForViewType(@NonNull Object item, int positionInAdapter, int positionInCollection) {
        return true;
    }

    public abstract void onBindViewHolder(@NonNull VH holder, @NonNull TItem item, int positionInAdapter, int positionInCollection,
                                          @NonNull List<Object> payloads);
}
