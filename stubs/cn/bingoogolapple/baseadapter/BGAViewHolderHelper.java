// Stand-in for the BGABaseAdapter library (cn.bingoogolapple:bga-baseadapter, not served by Maven Central):
// only the members this app calls.
package cn.bingoogolapple.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BGAViewHolderHelper {
    protected final SparseArray<View> mViews = new SparseArray<>();
    protected final ViewGroup mAdapterView;
    protected final View mConvertView;
    protected BGARecyclerViewHolder mRecyclerViewHolder;
    protected BGAOnItemChildClickListener mOnItemChildClickListener;

    public BGAViewHolderHelper(ViewGroup adapterView, BGARecyclerViewHolder recyclerViewHolder) {
        mAdapterView = adapterView;
        mRecyclerViewHolder = recyclerViewHolder;
        mConvertView = recyclerViewHolder.itemView;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    /** Clicks on the child view viewId are reported to the adapter's BGAOnItemChildClickListener. */
    public void setItemChildClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick(mAdapterView, v, getPosition());
                }
            });
        }
    }

    public int getPosition() {
        // Plain adapter position; the library subtracts the header count of its header-and-footer
        // wrapper, which does not exist here.
        return mRecyclerViewHolder != null ? mRecyclerViewHolder.getAdapterPosition() : RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BGAViewHolderHelper setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text == null ? "" : text);
        return this;
    }

    public BGAViewHolderHelper setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BGAViewHolderHelper setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }
}
