// Stand-in for the BGABaseAdapter library (cn.bingoogolapple:bga-baseadapter, not served by Maven Central):
// only the members this app calls.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
