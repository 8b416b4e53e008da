/*
 * Feeds an ExpandableListView with category groups and, when isShowChild is true, their
 * sub-categories, tracking one selected group and one selected child. Callers hand over the list
 * and the view through init, which must run before any group expands because onGroupExpanded
 * collapses the previous group through that view. Expanding a group marks it selected, then
 * collapses and deselects the one chosen before. Collapsing a group clears the select flag of the
 * child whose index was recorded with setLastSelectChild. getGroupView and getChildView turn those
 * select flags into selected, bold and icon states.
 */
package com.oblania.ordergoods.szx.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.vo.ClassLevelVo;
import com.oblania.ordergoods.szx.module.main.vo.ClassTreeVo;
import com.jalrovex.common.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassTreeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ClassLevelVo> data;
    private int layoutId;

    /**
     * Index of the group last marked selected, or -1 for none. onGroupExpanded uses it to keep
     * only one group open.
     */
    private int lastSelectGroup = -1;
    /**
     * Index within the selected group's child list, set by callers. -1 means no child is selected,
     * so a collapse has nothing to clear.
     */
    private int lastSelectChild = -1;

    private ExpandableListView expandableListView;
    /**
     * When false, every group reports zero children, so the list never shows child rows and the
     * expand icon is hidden.
     */
    private boolean isShowChild;

    public List<ClassLevelVo> getData() {
        return data;
    }

    public ClassTreeAdapter(Context mContext, boolean isShowChild) {

        this.mContext = mContext;
        this.isShowChild = isShowChild;
        layoutId = R.layout.item_goods_class_group;
        // Starts empty so the counts report zero before init supplies real data.
        this.data = new ArrayList<>();
    }
    public ClassTreeAdapter(Context mContext, boolean isShowChild,int layoutId) {

        this.mContext = mContext;
        this.isShowChild = isShowChild;
        this.layoutId = layoutId;
        this.data = new ArrayList<>();
    }

    public void init(List<ClassLevelVo> data, ExpandableListView expandableListView, int position) {
        this.expandableListView = expandableListView;
        this.data = data;
        notifyDataSetChanged();

        // The previous selection is set to this same index before the simulated tap. If the tap
        // expands that group, onGroupExpanded finds lastSelectGroup equal to it and collapses
        // nothing.
        lastSelectGroup = position;
        // The tap goes through the list's own click handling, so any group-click listener on the
        // view runs as it would for a user tap.
        expandableListView.performItemClick(null, position, 0);
    }

    @Override
    public ClassTreeVo getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getFChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list also counts as zero, which keeps getChildView from being asked about
        // groups without children.
        if (isShowChild && data.get(groupPosition).getFChild() != null) {
            return data.get(groupPosition).getFChild().size();
        }
        return 0;
    }

    @Override
    public ClassLevelVo getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // The stored child index is applied to whichever group is collapsing, so it must point
        // into that group's list. Resetting it to -1 stops a second collapse from clearing again.
        if (lastSelectChild != -1) {
            data.get(groupPosition).getFChild().get(lastSelectChild).setSelect(false);
            lastSelectChild = -1;
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // The new group is marked before the old one is collapsed. Collapsing the old group also
        // fires onGroupCollapsed for it, which clears its recorded child.
        data.get(groupPosition).setSelect(true);
        if (lastSelectGroup != -1 && lastSelectGroup != groupPosition) {
            expandableListView.collapseGroup(lastSelectGroup);
            data.get(lastSelectGroup).setSelect(false);
        }
        lastSelectGroup = groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating without a parent means the layout params on the XML root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
            holder.tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
            holder.ivLine = (ImageView) convertView.findViewById(R.id.iv_line);
            holder.ivSymbol = (ImageView) convertView.findViewById(R.id.iv_symbol);
            holder.llparent = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //是否显示 展开的 icon
        if (isShowChild) {
            holder.ivSymbol.setVisibility(View.VISIBLE);
        } else {
            holder.ivSymbol.setVisibility(View.GONE);
        }

        //根据选中状态展示不同的效果
        if (data.get(groupPosition).isSelect()) {
            holder.llparent.setSelected(true);
            holder.ivLine.setSelected(true);
            holder.tvGroup.setSelected(true);

            TextViewUtils.setTextViewBold(holder.tvGroup);

            // Groups without children get no symbol. For a selected group with children the icon
            // follows whether it is expanded, while unselected groups with children always show
            // the light closed icon.
            if (data.get(groupPosition).getFChild() == null|| data.get(groupPosition).getFChild().size() == 0) {
                holder.ivSymbol.setImageBitmap(null);
            }else{
                if (isExpanded) {
                    holder.ivSymbol.setImageResource(R.mipmap.ic_symbol_open);
                } else {
                    holder.ivSymbol.setImageResource(R.mipmap.ic_symbol_close);
                }
            }

        } else {
            holder.llparent.setSelected(false);
            holder.ivLine.setSelected(false);
            holder.tvGroup.setSelected(false);

            TextViewUtils.setTextViewNormal(holder.tvGroup);

            if (data.get(groupPosition).getFChild() ==null|| data.get(groupPosition).getFChild().size() == 0) {
                holder.ivSymbol.setImageBitmap(null);
            }else{
                holder.ivSymbol.setImageResource(R.mipmap.ic_symbol_close_light);
            }
        }

        //展示 name
        holder.tvGroup.setText(data.get(groupPosition).getTreeName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_class_child, null);
            holder.tvChild = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        //根据选中状态展示不同效果
        if (data.get(groupPosition).getFChild().get(childPosition).isSelect()) {
            holder.tvChild.setSelected(true);
        } else {
            holder.tvChild.setSelected(false);
        }
        holder.tvChild.setText(data.get(groupPosition).getFChild().get(childPosition).getTreeName());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public int getLastSelectChild() {
        return lastSelectChild;
    }

    public void setLastSelectChild(int lastSelectChild) {
        this.lastSelectChild = lastSelectChild;
    }


    public class ViewHolder {
        public TextView tvGroup;
        public ImageView ivSymbol;
        public ImageView ivLine;
        public LinearLayout llparent;
    }

    public class ChildViewHolder {
        public TextView tvChild;
    }
}
