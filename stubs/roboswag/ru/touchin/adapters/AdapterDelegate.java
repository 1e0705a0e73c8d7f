// Part of the stand-in for RoboSwag's delegation adapters: the common base of ItemAdapterDelegate and PositionAdapterDelegate.
package ru.touchin.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDelegate<VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent);
}
