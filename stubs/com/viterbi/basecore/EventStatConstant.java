// A plain stand-in for the maker's ad and statistics SDK (com.viterbi.basecore): no ads.
package com.viterbi.basecore;

public class EventStatConstant {
    public static final String PAGE_TAB1 = "page_tab1";
    public static final String PAGE_TAB2 = "page_tab2";
    public static final String PAGE_TAB3 = "page_tab3";
    public static final String PAGE_TAB4 = "page_tab4";
}
