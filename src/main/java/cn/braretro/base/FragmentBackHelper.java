package cn.braretro.base;

/**
 * A fragment that may consume the back press of its host activity.
 */
public interface FragmentBackHelper {
    /**
     * @return true when the back press was handled here
     */
    boolean onBackPressed();
}
