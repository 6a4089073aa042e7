/*
 * Builds one child per adapter item and keeps the selection in an insertion-ordered set shared by
 * the click handler and the rebuild. Setting an adapter registers this layout as its change
 * listener, and every data change removes all tags, re-seeds the selection from the adapter's
 * preselected positions and re-creates the views. After any selection change, refreshTagStates
 * pushes the checked state, selected state and text colour onto each child by its index, so child
 * index and adapter position must stay equal.
 */
package cn.braretro.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * FlowLayout whose tags come from a TagAdapter. A click on a tag goes to the OnTagClickListener
 * and, with the auto select effect on, toggles the tag's selection:
 * <ul>
 * <li>maxSelectCount 1 is single select: the selected tag stays selected when clicked again;</li>
 * <li>when the max is reached, selectFirst makes the new tag replace the earliest selected one;
 * otherwise the click selects nothing;</li>
 * <li>a max of 0 or below (default -1) means no limit.</li>
 * </ul>
 * Selected tags are checked (when Checkable) and selected, and take the selected text colour when
 * one was set.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        /** Returning true consumes the click: the selection does not change. */
        boolean onTagClick(View view, int position, FlowLayout parent);

        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagAdapter<?> tagAdapter;
    public boolean autoSelectEffect = true;
    public int maxSelectCount = -1;
    public boolean selectFirst;
    public Integer selectedTextColor;
    public Integer defTextColor;
    // Margin around every tag, in pixels
    public int defMargin;
    public OnTagClickListener onTagClickListener;
    public OnSelectListener onSelectListener;
    // Selected positions in the order they were selected
    private final LinkedHashSet<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSelectEffect(boolean autoSelectEffect) {
        this.autoSelectEffect = autoSelectEffect;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setSelectFirst(boolean selectFirst) {
        this.selectFirst = selectFirst;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        refreshTagStates();
    }

    public void setDefTextColor(int color) {
        defTextColor = color;
        refreshTagStates();
    }

    /** Margin on each side of every tag, in dp. */
    public void setDefMargin(float dp) {
        // Converts dp to pixels with the display density (4 dp at density 2.5 gives 10 px) and
        // reapplies the margin to existing tags; tags built later get it in rebuildTags.
        defMargin = Math.round(dp * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            applyMargin(getChildAt(i));
        }
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // The old adapter is detached first, so its later changes no longer rebuild this layout.
        if (tagAdapter != null) {
            tagAdapter.onDataChangedListener = null;
        }
        tagAdapter = adapter;
        if (adapter != null) {
            adapter.onDataChangedListener = this;
        }
        rebuildTags();
    }

    public TagAdapter<?> getAdapter() {
        return tagAdapter;
    }

    /** Selected positions, in ascending order. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    @Override
    public void onChanged() {
        rebuildTags();
    }

    @SuppressWarnings("unchecked")
    private void rebuildTags() {
        removeAllViews();
        // Clicked selections do not survive a rebuild; only the adapter's preselected positions
        // come back.
        selected.clear();
        TagAdapter<Object> adapter = (TagAdapter<Object>) tagAdapter;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int position : adapter.selectedPositions) {
            // Positions outside the new item range are skipped, and once the max select count is
            // reached the rest are dropped, so with a max of 2 and preselected 1, 4, 7 only 1 and
            // 4 are kept.
            if (position >= 0 && position < count && !isFull()) {
                selected.add(position);
            }
        }
        for (int i = 0; i < count; i++) {
            View tag = adapter.createTagView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagClicked(v, position));
            // The click listener is read at the moment of the long click; with none set, the long
            // click is not consumed.
            tag.setOnLongClickListener(v -> onTagClickListener != null
                    && onTagClickListener.onTagLongClick(v, position, this));
            // The margin is applied after addView because only then are the tag's params sure to
            // be MarginLayoutParams.
            addView(tag);
            applyMargin(tag);
        }
        refreshTagStates();
    }

    private void applyMargin(View tag) {
        MarginLayoutParams lp = (MarginLayoutParams) tag.getLayoutParams();
        lp.setMargins(defMargin, defMargin, defMargin, defMargin);
        tag.setLayoutParams(lp);
    }

    private boolean isFull() {
        return maxSelectCount > 0 && selected.size() >= maxSelectCount;
    }

    private void onTagClicked(View view, int position) {
        if (onTagClickListener != null && onTagClickListener.onTagClick(view, position, this)) {
            return;
        }
        if (!autoSelectEffect) {
            return;
        }
        if (selected.contains(position)) {
            if (maxSelectCount == 1) {
                return;
            }
            selected.remove(position);
        } else {
            if (isFull()) {
                if (!selectFirst) {
                    return;
                }
                // The first element of the insertion-ordered set is the earliest selected
                // position, and removing it makes room for the new one.
                selected.remove(selected.iterator().next());
            }
            selected.add(position);
        }
        refreshTagStates();
        if (onSelectListener != null) {
            // The listener gets a new ascending copy, so changing it does not touch the selection.
            onSelectListener.onSelected(getSelectedList());
        }
    }

    private void refreshTagStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            // Child index i is taken as the adapter position, matching the order in which
            // rebuildTags added the tags.
            boolean isSelected = selected.contains(i);
            if (tag instanceof Checkable) {
                ((Checkable) tag).setChecked(isSelected);
            }
            tag.setSelected(isSelected);
            if (tag instanceof TextView) {
                Integer color = isSelected ? selectedTextColor : defTextColor;
                // With no colour set for this state, the text colour is left as it is.
                if (color != null) {
                    ((TextView) tag).setTextColor(color);
                }
            }
        }
    }
}
