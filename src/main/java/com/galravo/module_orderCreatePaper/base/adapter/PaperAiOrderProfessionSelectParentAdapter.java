package com.galravo.module_orderCreatePaper.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.entity.ProfessionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业选择列表适配器：一级职业为分组，分组下列出其各级下属职业中可选的末级职业。
 */
public class PaperAiOrderProfessionSelectParentAdapter extends BaseExpandableListAdapter {

    public interface OnProfessionSelectListener {
        void onProfessionSelected(String profession);
    }

    private final LayoutInflater mInflater;
    private final List<ProfessionInfo> groupList;
    /** 每个分组下的末级职业，及其从二级起的完整路径 */
    private final List<List<ProfessionInfo>> childLists = new ArrayList<>();
    private final List<List<String>> childPaths = new ArrayList<>();
    private OnProfessionSelectListener mListener;

    public PaperAiOrderProfessionSelectParentAdapter(Context context, List<ProfessionInfo> professionInfoList) {
        this.mInflater = LayoutInflater.from(context);
        this.groupList = professionInfoList == null ? new ArrayList<>() : professionInfoList;
        for (ProfessionInfo group : groupList) {
            List<ProfessionInfo> leaves = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            collectLeaves(group.getChildArray(), "", leaves, paths);
            childLists.add(leaves);
            childPaths.add(paths);
        }
    }

    private void collectLeaves(List<ProfessionInfo> list, String prefix, List<ProfessionInfo> leaves, List<String> paths) {
        if (list == null) {
            return;
        }
        for (ProfessionInfo info : list) {
            String path = prefix.isEmpty() ? info.getProfessionDesc() : prefix + " / " + info.getProfessionDesc();
            if (info.getChildArray() == null || info.getChildArray().isEmpty()) {
                leaves.add(info);
                paths.add(path);
            } else {
                collectLeaves(info.getChildArray(), path, leaves, paths);
            }
        }
    }

    public void addListener(OnProfessionSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childLists.get(groupPosition).size();
    }

    @Override
    public ProfessionInfo getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public ProfessionInfo getChild(int groupPosition, int childPosition) {
        return childLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_paper_ai_order_profession_parent, parent, false);
        }
        ProfessionInfo group = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_profession_name)).setText(group.getProfessionDesc());
        ((TextView) convertView.findViewById(R.id.tv_profession_arrow)).setText(isExpanded ? "▲" : "▼");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_paper_ai_order_profession_child, parent, false);
        }
        ProfessionInfo child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_profession_name)).setText(childPaths.get(groupPosition).get(childPosition));
        ((TextView) convertView.findViewById(R.id.tv_profession_code)).setText(child.getProfessionCode());
        convertView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onProfessionSelected(child.getProfessionDesc());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
