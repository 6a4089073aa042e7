// Stand-in for the BGABaseAdapter library (cn.bingoogolapple:bga-baseadapter, not served by Maven Central):
// only the members this app calls.
package cn.bingoogolapple.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {
    protected int mDefaultItemLayoutId;
    protected List<M> mData = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public BGARecyclerViewAdapter(RecyclerView recyclerView, @LayoutRes int defaultItemLayoutId) {
        this(recyclerView);
        mDefaultItemLayoutId = defaultItemLayoutId;
    }

    /** Binds model to the row at position. */
    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    /** The view type is the layout resource id of the row. */
    @Override
    public int getItemViewType(int position) {
        if (mDefaultItemLayoutId == 0) {
            throw new RuntimeException("Override getItemViewType in " + getClass().getSimpleName()
                    + " to return a layout id, or use the constructor BGARecyclerViewAdapter(RecyclerView, int)");
        }
        return mDefaultItemLayoutId;
    }

    @NonNull
    @Override
    public BGARecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null && parent instanceof RecyclerView) {
            recyclerView = (RecyclerView) parent;
        }
        return new BGARecyclerViewHolder(recyclerView, itemView, (p, childView, position) -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(p, childView, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BGARecyclerViewHolder viewHolder, int position) {
        fillData(viewHolder.getViewHolderHelper(), position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    /** Replaces the rows with a copy of data (null clears them) and refreshes the list. */
    public void setData(List<M> data) {
        // Copies data, so later changes to the caller's list do not reach the rows; the library
        // keeps the given list itself and clears its own on null or empty.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChangedWrapper();
    }

    public void notifyDataSetChangedWrapper() {
        // Always notifies this adapter; the library notifies its header-and-footer wrapper instead
        // when one is set.
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }
}
