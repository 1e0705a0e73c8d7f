// Stand-in for RoboSwag's AdapterDelegate: the common part of the delegates of DelegationListAdapter.
package ru.touchin.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDelegate<VH extends RecyclerView.ViewHolder> {

    @NonNull
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent);
}
