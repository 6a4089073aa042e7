/*
 * Holds an ordered set of keyed URL values with a page title, extra params and a selected position
 * in that order. Positional lookups walk the map's insertion order, so the selected key and value
 * are found by counting keys from the first.
 */
package app.navigation;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A multi url class
 */
@SuppressWarnings({"unused"})
public class MultiUrlHolder {
    public LinkedHashMap urls = new LinkedHashMap();         // urls by key
    public String title = "";                                 // page title
    public HashMap<String, String> params = new HashMap();   // extra parameters
    public boolean sticky = false;
    public int selectedIndex;

    public MultiUrlHolder(String url, String title) {
        // The single-URL form stores it under the fixed key URL_KEY_DEFAULT, at index 0.
        this.urls.put("URL_KEY_DEFAULT", url);
        this.title = title;
        selectedIndex = 0;
    }

    public MultiUrlHolder(LinkedHashMap urls, String title) {
        this.urls.clear();
        this.urls.putAll(urls);
        this.title = title;
        selectedIndex = 0;
    }

    /**
     * Url value at the selected index
     */
    public Object getSelectedValue() {
        return getValueAt(selectedIndex);
    }

    public Object getSelectedKey() {
        return getKeyAt(selectedIndex);
    }

    public String getKeyAt(int index) {
        int i = 0;

        for (Object key : urls.keySet()) {
            // With keys a, b, c, index 2 returns c; a negative or too large index falls through to
            // null.
            if (i++ == index) {
                return key.toString();
            }
        }

        return null;
    }

    public Object getValueAt(int index) {
        int i = 0;

        for (Object key : urls.keySet()) {
            if (i++ == index) {
                return urls.get(key);
            }
        }

        return null;
    }

    // The copy gets its own map with the same entries, plus the title; selectedIndex restarts at
    // 0, and params and sticky keep their defaults.
    public MultiUrlHolder copy() {
        LinkedHashMap maps = new LinkedHashMap();
        maps.putAll(urls);

        return new MultiUrlHolder(maps, title);
    }
}
