/*
 * Shows system messages in a RecyclerView, one row per SystemMessageBean, and turns taps into
 * position-based callbacks. onCreateViewHolder registers the adapter itself as click listener on
 * each row and on its details view. onBindViewHolder stores the bound position as a tag on both,
 * and onClick reads that tag back and hands it to whichever listener was set. Views are found
 * through ButterKnife in the ViewHolder.
 */
package com.fentano.lawyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.bean.SystemMessageBean;

import java.util.List;

public class SystemMessageListAdapter extends RecyclerView.Adapter<SystemMessageListAdapter.ViewHolder> implements
        View.OnClickListener {
    Context mContext;
    List<SystemMessageBean> dataList;
    private OnItemClickListener mOnItemClickListener = null;
    private OnClickListener mOnClickListener = null;

    public List<SystemMessageBean> getDataList () {
        return dataList;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must call a notify method
     * afterwards.
     */
    public void setDataList (final List<SystemMessageBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_system_message_list_item, parent,
                                                                  false);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(this);
        v.findViewById(R.id.adapter_system_message_details).setOnClickListener(this);
        return viewHolder;
    }

    public SystemMessageListAdapter (final List<SystemMessageBean> dataList, final Context context) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder (final ViewHolder holder, final int position) {
        SystemMessageBean systemMessageBean = dataList.get(position);
        // TextUtils.isEmpty treats null and empty alike. The image is set VISIBLE again in the
        // other branch because a recycled holder may have been hidden for an earlier item.
        if (TextUtils.isEmpty(systemMessageBean.getPic())) {
            holder.mImage.setVisibility(View.GONE);
        } else {
            holder.mImage.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(mContext, holder.mImage, systemMessageBean.getPic(), true);
        }
        holder.textContent.setText(systemMessageBean.getContent());
        holder.textTitle.setText(systemMessageBean.getTitle());
        holder.textDate.setText(systemMessageBean.getCreate_time());
        // The tag holds the position at bind time, and onClick relies on it, so it stays correct
        // only while rows are rebound after list changes.
        holder.itemView.setTag(position);
        holder.textDetail.setTag(position);
    }

    @Override
    public int getItemCount () {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public void onClick (final View view) {
        int id = view.getId();
        switch (id) {
            // Item clicks reach mOnItemClickListener only when the clicked view carries this id;
            // the row root is the view registered for them.
            case R.id.adapter_system_message_list_linear:
                if (mOnItemClickListener != null) {
                    Integer position = (Integer) view.getTag();
                    mOnItemClickListener.onItemClick(view, position);
                }
                break;
            case R.id.adapter_system_message_details:
                // If either listener is left null, taps of that kind are dropped.
                if (mOnClickListener != null) {
                    Integer position = (Integer) view.getTag();
                    mOnClickListener.onClick(view, position);
                }
                break;
        }
    }

    /**
     * 设置item点击监听
     */
    public void setOnItemClickListener (OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setClickListener (final OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * The fields stay package-visible because the binding class assigns and clears them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_system_message_image)      ImageView  mImage;
        @BindView(R.id.adapter_system_message_content)     TextView   textContent;
        @BindView(R.id.adapter_system_message_title)      TextView   textTitle;
        @BindView(R.id.adapter_system_message_details)    TextView   textDetail;
        @BindView(R.id.adapter_system_message_date)       TextView   textDate;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick (final View item, final int position);
    }

    public interface OnClickListener {
        void onClick (final View item, final int position);
    }

}
