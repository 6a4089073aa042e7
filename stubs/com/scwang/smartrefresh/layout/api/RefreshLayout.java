// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the header/footer creators and the listeners see it. */
public interface RefreshLayout {
    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setEnableFooterTranslationContent(boolean enabled);
}
