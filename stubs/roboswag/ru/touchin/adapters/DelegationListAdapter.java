// Stand-in for RoboSwag's DelegationListAdapter: a RecyclerView adapter whose rows are made by delegates.
package ru.touchin.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The first getHeaderCount() rows come before the items. A row's view type is the index of the first
 * delegate, in the order added, that takes it: item delegates are asked only for item rows. New items
 * are compared with the old ones by the item callback, and only the changed rows are updated.
 */
public class DelegationListAdapter<TItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final DiffUtil.ItemCallback<TItem> itemCallback;
    private final List<AdapterDelegate<?>> delegates = new ArrayList<>();
    private List<TItem> items = Collections.emptyList();
    @Nullable
    private Function2<? super TItem, ? super RecyclerView.ViewHolder, Unit> itemClickListener;

    public DelegationListAdapter(@NonNull DiffUtil.ItemCallback<TItem> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void addDelegate(@NonNull AdapterDelegate<?> delegate) {
        delegates.add(delegate);
    }

    public void addItemDelegate(@NonNull ItemAdapterDelegate<?, ?> delegate) {
        addDelegate(delegate);
    }

    public void addHeaderDelegate(@NonNull PositionAdapterDelegate<?> delegate) {
        addDelegate(delegate);
    }

    /** Called with the item and its holder when an item row is tapped; rows bound while it is null are not listened to. */
    @Nullable
    public Function2<? super TItem, ? super RecyclerView.ViewHolder, Unit> getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(@Nullable Function2<? super TItem, ? super RecyclerView.ViewHolder, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The same hook under the other name callers use. */
    @Nullable
    public Function2<? super TItem, ? super RecyclerView.ViewHolder, Unit> getOnItemClick() {
        return itemClickListener;
    }

    public void setOnItemClick(@Nullable Function2<? super TItem, ? super RecyclerView.ViewHolder, Unit> onItemClick) {
        this.itemClickListener = onItemClick;
    }

    public int getHeaderCount() {
        return 0;
    }

    @NonNull
    public List<TItem> getItems() {
        return items;
    }

    public void setItems(@NonNull List<TItem> newItems) {
        List<TItem> oldItems = items;
        items = new ArrayList<>(newItems);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return items.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return itemCallback.areItemsTheSame(oldItems.get(oldPosition), items.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return itemCallback.areContentsTheSame(oldItems.get(oldPosition), items.get(newPosition));
            }
        }).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(getHeaderCount() + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(getHeaderCount() + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyItemRangeChanged(getHeaderCount() + position, count, payload);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int positionInCollection = position - getHeaderCount();
        for (int index = 0; index < delegates.size(); index++) {
            AdapterDelegate<?> delegate = delegates.get(index);
            if (delegate instanceof PositionAdapterDelegate
                    ? ((PositionAdapterDelegate<?>) delegate).isForPosition(position)
                    : positionInCollection >= 0
                    && ((ItemAdapterDelegate<?, ?>) delegate).isForViewType(items.get(positionInCollection), position, positionInCollection)) {
                return index;
            }
        }
        throw new IllegalStateException("No delegate for position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        int positionInCollection = position - getHeaderCount();
        if (delegate instanceof PositionAdapterDelegate) {
            ((PositionAdapterDelegate) delegate).onBindViewHolder(holder, position, payloads);
        } else {
            TItem item = items.get(positionInCollection);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(view -> itemClickListener.invoke(item, holder));
            }
            ((ItemAdapterDelegate) delegate).onBindViewHolder(holder, item, position, positionInCollection, payloads);
        }
    }
}
