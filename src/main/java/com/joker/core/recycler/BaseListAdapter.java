/*
 * Generic RecyclerView adapter that keeps the data list, asks the subclass for view types and
 * binds items through bindItem, while making the holders itself. onCreateViewHolder picks a real
 * item view or a Space placeholder by isSupportedViewType. createHolder then builds the holder by
 * reflection from the class findHolderClass reads off the subclass's generic superclass
 * declaration. Both getItemViewType and onBindViewHolder map positions through getRealPosition, so
 * overriding that one method changes both.
 */
package com.joker.core.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cn.braretro.widget.recycler.BaseViewHolder;

/**
 * RecyclerView adapter over a data list. Item views are inflated from layoutResId unless a
 * subclass overrides createItemView; subclasses fill each holder in bindItem.
 * <p>
 * View types come from getDefItemViewType (0 by default). Types isSupportedViewType rejects
 * (negative ones, by default) get an empty placeholder view and are not bound.
 * <p>
 * The holder class is the VH type argument a subclass declares, built through its (View)
 * constructor; when it cannot be found, a BaseViewHolder is created.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final int layoutResId;
    private final List<T> data;

    public BaseListAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A given list is kept as is, not copied, so changes made to it show once the adapter is
        // notified; null becomes a new empty list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Item at position, or null when position is outside the data. */
    public T getItem(int position) {
        // Guards both ends, so a stale or negative position yields null instead of an
        // IndexOutOfBoundsException.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Adapter position to data position; the same here, as this adapter adds no extra rows. */
    public int getRealPosition(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(getRealPosition(position));
    }

    /** View type of the item at the data position. */
    public int getDefItemViewType(int position) {
        return 0;
    }

    public boolean isSupportedViewType(int type) {
        return type >= 0;
    }

    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unsupported type still gets a holder, wrapped around an empty Space, so RecyclerView
        // always receives a non-null view.
        View itemView = isSupportedViewType(viewType)
                ? createItemView(parent, viewType) : new Space(parent.getContext());
        return createHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Placeholder rows are skipped here, so bindItem only sees supported view types.
        if (!isSupportedViewType(holder.getItemViewType())) {
            return;
        }
        int realPosition = getRealPosition(position);
        bindItem(holder, getItem(realPosition), realPosition);
    }

    public abstract void bindItem(VH holder, T item, int position);

    /** Makes the holder span the full width in a StaggeredGridLayoutManager. */
    public void setFullSpan(@NonNull RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Layout params of other layout managers, and null params, fail the instanceof test, and
        // nothing changes.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @SuppressWarnings("unchecked")
    protected VH createHolder(View itemView) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null) {
            try {
                // The constructor must take exactly one View, and setAccessible lets a private one
                // be used. A non-static inner holder class has the outer instance as an extra
                // first parameter, so its lookup throws and the fallback below is used.
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (VH) constructor.newInstance(itemView);
            } catch (ReflectiveOperationException ignored) {
                // Falls back to BaseViewHolder below
            }
        }
        // Unchecked cast: BaseViewHolder stands in for VH when no holder class is found or its
        // construction fails.
        return (VH) new BaseViewHolder(itemView);
    }

    // The VH argument of the nearest generic superclass that names a concrete holder class
    private Class<?> findHolderClass() {
        // Walks from the runtime class up to, but not including, BaseListAdapter, reading each
        // class's declared generic superclass. For MyAdapter extends BaseListAdapter<String,
        // MyHolder>, String fails the ViewHolder test and MyHolder is returned. If VH is still a
        // type variable at that level, it is not a Class, and the walk moves one class up.
        for (Class<?> c = getClass(); c != null && c != BaseListAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // A parameterized holder such as Holder<X> is judged by its raw class.
                    Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                    if (raw instanceof Class && RecyclerView.ViewHolder.class.isAssignableFrom((Class<?>) raw)
                            && !Modifier.isAbstract(((Class<?>) raw).getModifiers())) {
                        return (Class<?>) raw;
                    }
                }
            }
        }
        return null;
    }
}
