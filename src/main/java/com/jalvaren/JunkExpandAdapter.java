/*
 * Backs an expandable list of junk groups and their entries. Every group is cast to AppGroup, and
 * its children are AppChild items with an optional AppDetail. Group rows show a title, icon and
 * size text, plus either a checkbox or a loading spinner; child rows show a checked state and a
 * name and icon chosen by item type. Click listeners are rebuilt on every bind and receive this
 * adapter. applyScanResult appends children per group index, postSelectedSize sends the checked
 * children's total size to the host, and each mutator ends with notifyDataSetChanged.
 */
package com.jalvaren;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvaren.booster.cleaner.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkExpandAdapter extends BaseExpandableListAdapter {
    HostActivity host;
    /**
     * Only getGroupCount accepts a null list; every other method uses it directly. Each element
     * must be an AppGroup, because every read casts to it.
     */
    List<AppGroupBase> groups;
    /**
     * Set only by applyScanResult from the scan's total; checking or unchecking rows does not
     * change it.
     */
    private long selectedSize;
    /**
     * Fetched once in the constructor and used for type-0 children.
     */
    private PackageManager packageManager;

    public JunkExpandAdapter(HostActivity host, List<AppGroupBase> groups) {
        this.host = host;
        this.groups = groups;
        packageManager = this.host.getPackageManager();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 获取某个parent当中含有的孩子的个数
        if(((AppGroup) groups.get(groupPosition)).getChildren() == null){
            return 0;
        }
        return ((AppGroup) groups.get(groupPosition)).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // 获取某个父项
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 获取某个父项中的某个子项
        return ((AppGroup) groups.get(groupPosition)).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so a group's id changes if the group order changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取group view
     * @param groupPosition  Position
     * @param isExpanded  是否展开
     * @param contentView VIEW
     * @param parent  PARENT
     * @return 返回VIEW
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View contentView, ViewGroup parent) {
        GroupViewHolder holder;

        // A new row is inflated and its views are looked up once into a holder kept in the tag; a
        // recycled row reuses that holder.
        if (contentView == null) {
            contentView = LayoutInflater.from(host).inflate(
                    R.layout.bx, parent, false);

            holder = new GroupViewHolder();
            // The spinner is built in code rather than taken from the layout: 15 dp square and
            // centred vertically in the lo container.
            holder.badge = new LoadingSpinner(host);
            final int badgeSize = DensityUtil.dpToPx(host, 15);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(badgeSize, badgeSize);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            ViewGroup badgeContainer = contentView.findViewById(R.id.lo);
            badgeContainer.addView(holder.badge, rlp);
            holder.headerArea = contentView.findViewById(R.id.lm);
            holder.selectArea = contentView.findViewById(R.id.lq);
            holder.arrowView = contentView.findViewById(R.id.f5);
            holder.checkBox = contentView.findViewById(R.id.ew);
            holder.titleText = contentView.findViewById(R.id.pj);
            holder.iconView = contentView.findViewById(R.id.f9);
            holder.sizeText = contentView.findViewById(R.id.p9);
            holder.clickArea = contentView.findViewById(R.id.g_);
            contentView.setTag(holder);
        } else {
            holder = (GroupViewHolder) contentView.getTag();
        }
        // 判断isExpanded就可以控制是按下还是关闭，同时更换图片
        if (holder.arrowView != null) {
            holder.arrowView.setImageDrawable(host.getResources()
                    .getDrawable(isExpanded ? R.drawable.fs : R.drawable.fv));

        }

        AppGroup group = (AppGroup) this.groups.get(groupPosition);
        holder.titleText.setText(group.getTitle());
        holder.iconView.setImageResource(group.getIconRes());
        holder.sizeText.setText(group.getSizeText());
        // The checkbox and spinner are exclusive: while a group is loading, the checkbox is gone
        // and the spinner shows.
        holder.checkBox.setVisibility(group.isLoading() ? View.GONE : View.VISIBLE);
        // Exact string match: a group whose size text is "0B" always shows unselected, whatever
        // its checked flag; any other text shows the flag.
        if (group.getSizeText().equals("0B")) {
            holder.checkBox.setSelected(false);
        } else {
            holder.checkBox.setSelected(group.isChecked());
        }
        holder.badge.setVisibility(group.isLoading() ? View.VISIBLE : View.GONE);
        // Fresh listeners on each bind carry the current position, expansion state and group, so a
        // recycled row never acts on the group it showed before.
        holder.clickArea.setOnClickListener(new ItemActionListener(this, isExpanded,
                groupPosition));
        holder.selectArea.setOnClickListener(new SelectAllListener(this, group, groupPosition));
        return contentView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View contentView, ViewGroup parent) {
        ChildViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(host).inflate(
                    R.layout.bw, parent, false);
            holder = new ChildViewHolder();
            holder.expandArea = contentView.findViewById(R.id.g4);
            holder.iconContainer = contentView.findViewById(R.id.lk);
            holder.selectArea = contentView.findViewById(R.id.lp);
            holder.checkBox = contentView.findViewById(R.id.fb);
            holder.iconView = contentView.findViewById(R.id.f_);
            holder.nameText = contentView.findViewById(R.id.p8);
            holder.sizeText = contentView.findViewById(R.id.pb);
            contentView.setTag(holder);
        } else {
            holder = (ChildViewHolder) contentView.getTag();
        }
        // Reads through AppGroup.getChild, whereas getChild above indexes the children list.
        final AppChild item = ((AppGroup) groups.get(groupPosition)).getChild(childPosition);
        final AppDetail detail = item.getDetail();
        // The checkbox follows the item on every row, whether or not it has a detail.
        holder.checkBox.setSelected(item.isChecked());
        holder.selectArea.setOnClickListener(new CheckToggleListener(this, item, holder));
        holder.expandArea.setOnClickListener(new NoOpClickListener(this));
        // A child with no detail shows a blank row rather than the recycled row's text and icon.
        if (detail != null) {
            // Each branch below sets both name and icon, so a recycled row never keeps the
            // previous row's values.
            holder.sizeText.setText(FileSizeFormatter.format(detail.getSize()).toString());

            /** 类型为1或2时从文件加载图标 */
            if (item.getType() == 1 || item.getType() == 2) {
                // Types 1 and 2 take their icon from the file at the detail's path.
                IconLoader.load(new File(detail.getPath()), holder.iconView);
                holder.nameText.setText(detail.getName());
            } else if(item.getType() == 0){
                try {
                    // Type 0 is an app package, so its label and icon come from the package
                    // manager. If the package is no longer installed, the row falls back to the
                    // detail name and mipmap b.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(detail.getPackageName(), 0);
                    Drawable icon = applicationInfo.loadIcon(packageManager);
                    String label = applicationInfo.loadLabel(packageManager).toString() ;
                    holder.iconView.setImageDrawable(icon);
                    holder.nameText.setText(label);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    holder.nameText.setText(detail.getName());
                    holder.iconView.setImageResource(R.mipmap.b);
                }
            }else {
                //其他图标
                holder.nameText.setText(detail.getName());
                holder.iconView.setImageResource(R.drawable.gn);
            }
        } else {
            holder.sizeText.setText("");
            holder.nameText.setText("");
            holder.iconView.setImageDrawable(null);
        }

        return contentView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;

    }

    /**
     * Adds up the sizes of checked children that have a detail; group flags are not read. For
     * example, two checked children of 1,048,576 and 524,288 bytes give a total of 1,572,864,
     * which is sent both as formatted text and as the raw number.
     */
    final void postSelectedSize() {
        long total = 0;
        for (int groupIndex = 0; groupIndex < this.groups.size(); groupIndex++) {
            AppGroup group = (AppGroup) this.groups.get(groupIndex);
            if (group.getChildren() != null) {
                for (AppChild child : group.getChildren()) {
                    if (child.isChecked() && child.getDetail() != null) {
                        total += child.getDetail().getSize();
                    }
                }
            }
        }
        // Message.obtain takes a message from the shared pool, and the host receives it with what
        // set to R.id.i3.
        Message msg = Message.obtain();
        msg.what = R.id.i3;
        msg.obj = new TotalSizeMessage(FileSizeFormatter.format(total).toString(), total);
        this.host.sendMessage(msg);
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (int i = 0; i < groups.size(); i++) {
            AppGroup item = (AppGroup) groups.get(i);
            // Only each group's own flag is set here, and no selected total is sent.
            item.setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Ends one group's loading; the checked flags stay as they were.
     */
    public void finishGroupLoading(int groupPosition) {
        AppGroup item = (AppGroup) groups.get(groupPosition);
        // On the next redraw, the group's spinner hides and its checkbox shows.
        item.setLoading(false);
        notifyDataSetChanged();
    }

    /**
     * 设置组内容文本
     *
     * @param groupPosition
     * @param newText
     */
    public void setGroupSizeText(int groupPosition, String newText) {
        AppGroup item = getGroupItem(groupPosition);
        // Setting the text to "0B" also makes the row show unselected.
        item.setSizeText(newText);
        notifyDataSetChanged();
    }

    /**
     * 根据位置获取内容项
     *
     * @param groupPosition
     * @return
     */
    public AppGroup getGroupItem(int groupPosition) {
        return (AppGroup) groups.get(groupPosition);
    }

    public void applyScanResult(JunkScanResult result) {
        // The stored total is the scan's whole size, independent of which rows are checked.
        selectedSize = result.getTotalSize();
        for (int i = 0; i < groups.size(); i++) {
            AppGroup group = (AppGroup) groups.get(i);
            // Children are fetched by group index, so the result must be ordered like groups. They
            // are appended rather than replaced, so applying the same result twice duplicates
            // every child.
            ArrayList children = result.getChildren(i);
            if (children != null) {
                for (int j = 0; j < children.size(); j++) {
                    group.addChild(children.get(j));
                }
            }

            groups.set(i, group);
        }

        notifyDataSetChanged();
    }

    /**
     * 组布局缓存类
     */
    static class GroupViewHolder {
        RelativeLayout headerArea;
        RelativeLayout selectArea;
        ImageView checkBox;
        TextView titleText;
        TextView sizeText;
        ImageView arrowView;
        /**
         * Created in getGroupView rather than found in the layout.
         */
        LoadingSpinner badge;
        ImageView iconView;
        LinearLayout clickArea;
    }

    /**
     * 子布局缓存类
     */
    static class ChildViewHolder {
        LinearLayout expandArea;
        RelativeLayout selectArea;
        ImageView checkBox;
        TextView nameText;
        TextView sizeText;
        ImageView iconView;
        RelativeLayout iconContainer;
    }

    public List<AppGroupBase> getGroups() {
        // Returns the live list; changes made through it appear only after something calls
        // notifyDataSetChanged.
        return this.groups;
    }

    public long getSelectedSize() {
        return selectedSize;
    }
}
