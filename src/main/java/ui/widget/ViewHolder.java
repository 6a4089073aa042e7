/*
 * View recycling for adapter-style lists. The first time, it inflates the item layout, tags the
 * view with its holder, and wraps it in a ViewHelper. Later, obtain returns the holder stored in a
 * recycled view's tag, so the layout is inflated only once per view.
 */
package ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ViewHolder {

    public View itemView;

    public ViewHelper presenter;

    public ViewHolder(ViewGroup parent, @LayoutRes int layoutResId){
        // Inflating against parent with attachToRoot false applies the parent's layout params
        // without adding the view; the adapter attaches it.
        itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        itemView.setTag(this);

        presenter = new ViewHelper(parent, itemView);
    }


    public static ViewHolder obtain(View convertView, ViewGroup parent, @LayoutRes int layoutResId) {
        if (convertView == null) {
            return new ViewHolder(parent, layoutResId);
        }

        // convertView must have been created by this class. Any other view makes the cast fail or
        // returns the wrong tag.
        return (ViewHolder) convertView.getTag();
    }

    public ViewHelper getPresenter() {
        return presenter;
    }

    public View getItemView() {
        return itemView;
    }
}
