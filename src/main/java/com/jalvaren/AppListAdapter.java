/*
 * Recycler adapter that binds each AppInfo to its icon, label, formatted size and install date,
 * plus a detail button that opens the system page for that app.
 */
package com.jalvaren;

import android.content.Context;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.List;

public class AppListAdapter extends BaseRecyclerAdapter<AppInfo> {
    public AppListAdapter(Context context, int layoutId, List<AppInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void bindItem(RecyclerViewHolder vh, AppInfo item, int position) {
        vh.set(R.id.ex, item.getIcon())
                .set(R.id.ok, item.getLabel())
                .set(R.id.ol, FileSizeFormatter.format(item.getSize()).toString())
                .set(R.id.oj, DateFormatter.format(item.getInstallTime()));

        vh.set(R.id.pk, ResourceUtils.getString(context, R.string.hb));
        vh.getView(R.id.pk).setOnClickListener(new AppDetailClickListener(this, item));
    }

    public void removePackage(String packageName) {
        for (int i = 0; i < items.size(); i++) {
            // The argument is compared with "package:" plus the package name, so callers must pass
            // the "package:<name>" form, not a bare name.
            if (("package:" + items.get(i).getPackageName()).equals(packageName)) {
                items.remove(i);
                // Telling the adapter the exact position lets only that row animate out instead of
                // rebinding the whole list.
                notifyItemRemoved(i);
            }
        }
    }
}
