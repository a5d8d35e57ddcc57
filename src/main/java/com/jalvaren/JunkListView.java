package com.jalvaren;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * The junk page's expandable list, built in code.
 */
public class JunkListView extends ExpandableListView {

    /**
     * There is only the code constructor, so this view cannot be inflated from XML.
     */
    public JunkListView(Context context) {
        super(context);
    }
}
