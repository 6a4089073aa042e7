// Stand-in for the BGABaseAdapter library (cn.bingoogolapple:bga-baseadapter, not served by Maven Central):
// only the members this app calls.
package cn.bingoogolapple.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    protected BGAViewHolderHelper mViewHolderHelper;

    public BGARecyclerViewHolder(RecyclerView recyclerView, View itemView, BGAOnItemChildClickListener onItemChildClickListener) {
        super(itemView);
        mViewHolderHelper = new BGAViewHolderHelper(recyclerView, this);
        mViewHolderHelper.setOnItemChildClickListener(onItemChildClickListener);
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return mViewHolderHelper;
    }
}
