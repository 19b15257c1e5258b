/*
 * Shows a list of SkillBean entries with checkboxes and keeps a separate selection of at most
 * three. A tap on any row reaches the adapter's own onClick, which reads the row's position from
 * the tag set during binding, toggles that bean in the selection, redraws all rows and then tells
 * the optional listener. Membership is decided by comparing getValue, not object identity, so
 * beans passed in through setSelectItem match list rows that are different objects with the same
 * value.
 */
package com.fentano.lawyer.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.bean.SkillBean;

import java.util.ArrayList;

/**
 * @description 擅长领域选择列表，点击切换选中，最多选 3 个
 */
public class SkillRecycleViewAdapter extends RecyclerView.Adapter<SkillRecycleViewAdapter.ViewHolder> implements
        View.OnClickListener {
    /**
     * Cap on selection size; taps on unselected rows are ignored once it is reached, and
     * setSelectItem keeps only the first three distinct values.
     */
    private static final int MAX_SELECT = 3;

    private ArrayList<SkillBean> list;
    /**
     * Selected beans in tap order; they match entries of list by value, not by reference.
     */
    private ArrayList<SkillBean> selected = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public SkillRecycleViewAdapter(ArrayList<SkillBean> list) {
        this.list = list;   // 调用方之后才填数据，保留引用
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_skill_item, parent, false);
        // Every created row gets the adapter itself as listener; the row is identified later
        // through its tag.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SkillBean bean = list.get(position);
        holder.name.setText(bean.getName());
        // Check state comes from the selection, not from the bean.
        holder.check.setChecked(indexOfSelected(bean) >= 0);
        // The tag is refreshed on each bind because recycled row views move between positions.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while list is null.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View view) {
        // Relies on the Integer tag put there by onBindViewHolder.
        int position = (Integer) view.getTag();
        SkillBean bean = list.get(position);
        int index = indexOfSelected(bean);
        // Example: with three values selected, tapping a fourth row changes nothing, while tapping
        // a selected row removes it and frees a slot.
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() < MAX_SELECT) {
            selected.add(bean);
        }
        // Redraws every row, since each row's check state is read from the selection during bind.
        notifyDataSetChanged();
        // The listener hears every tap, including one that hit the cap and changed nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, position);
        }
    }

    /** 预选（来自 intent 的反序列化副本，按 value 匹配） */
    public void setSelectItem(ArrayList<SkillBean> items) {
        selected.clear();
        if (items != null) {
            for (SkillBean bean : items) {
                // Skips nulls and values already present, so duplicate input counts once toward
                // the cap of three.
                if (bean != null && indexOfSelected(bean) < 0 && selected.size() < MAX_SELECT) {
                    selected.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<SkillBean> getSelectedItem() {
        // Returns a copy, so callers can change it without touching the adapter's selection.
        return new ArrayList<>(selected);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Linear search by value using TextUtils.equals, which treats two null values as equal;
     * returns -1 when absent.
     */
    private int indexOfSelected(SkillBean bean) {
        for (int i = 0; i < selected.size(); i++) {
            if (TextUtils.equals(selected.get(i).getValue(), bean.getValue())) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox check;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.adapter_skill_name);
            check = (CheckBox) itemView.findViewById(R.id.adapter_skill_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
