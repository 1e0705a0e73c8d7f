// Stand-in for RoboSwag's PositionAdapterDelegate: shows rows picked by adapter position, such as headers.
package ru.touchin.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class PositionAdapterDelegate<VH extends RecyclerView.ViewHolder> extends AdapterDelegate<VH> {

    public abstract boolean isForPosition(int positionInAdapter);

    public void onBindViewHolder(@NonNull VH holder, int positionInAdapter, @NonNull List<Object> payloads) {
    }
}
