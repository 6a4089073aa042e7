/*
 * Pager adapter that serves a fixed list of fragments and their titles by position, through the
 * FragmentStatePagerAdapter lifecycle. getItem hands every BaseFragment the adapter's one
 * RecycledViewPool, so their RecyclerViews can share view holders. getCount comes from fragments
 * and getPageTitle indexes titles at the same position, so the two lists must line up.
 */
package cn.braretro.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings("deprecation")
public class FragmentAdapter extends FragmentStatePagerAdapter {
    public final List<String> titles;
    public final List<Fragment> fragments;

    /**
     * Created once per adapter and given to each BaseFragment page; assigning a new pool affects
     * only pages built by later getItem calls.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragments.get(position);
            baseFragment.setRecycledViewPool(recycledViewPool);
            return baseFragment;
        }
        // Entries that are not BaseFragment are returned unchanged and get no pool.
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Only fragments sets the count; if titles is shorter, getPageTitle throws
        // IndexOutOfBoundsException for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
