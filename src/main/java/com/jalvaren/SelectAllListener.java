/*
 * Toggles a whole group's checked flag on click, copies the new value to each child, writes the
 * group back into the adapter's list, then posts the selected size and refreshes the views.
 */
package com.jalvaren;

import android.view.View;

class SelectAllListener implements View.OnClickListener {
    
    final JunkExpandAdapter adapter;
    final AppGroup group;
    final int groupIndex;

    SelectAllListener(JunkExpandAdapter adapter, AppGroup group, int groupIndex){
        this.adapter = adapter;
        this.group = group;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v){
        group.setChecked(!group.isChecked());
        // A group with null children only has its own flag flipped.
        if (group.getChildren() != null) {
            if (group.isChecked()) {
                for (int j = 0; j < group.getChildren().size(); j++) {
                    group.getChild(j).setChecked(true);
                }
            } else {
                for (int j = 0; j < group.getChildren().size(); j++) {
                    group.getChild(j).setChecked(false);
                }
            }
        }
        // Written back at groupIndex, replacing whatever group sits at that index in the adapter
        // list.
        this.adapter.groups.set(groupIndex, group);
        this.adapter.postSelectedSize();
        this.adapter.notifyDataSetChanged();
    }
}
