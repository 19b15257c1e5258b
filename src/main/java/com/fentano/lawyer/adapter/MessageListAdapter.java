/*
 * Shows system messages in a RecyclerView and reports row clicks to an optional listener.
 * onCreateViewHolder inflates each row and sets this adapter as its click listener.
 * onBindViewHolder fills the row and tags it with its position, and onClick reads that tag back
 * and passes it to the listener set through setOnItemClickListener. The first row is laid out
 * differently from the rest.
 */
package com.fentano.lawyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.bean.SystemMessageBean;

import java.util.ArrayList;

/**
 * Function：消息列表适配器
 */

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> implements View.OnClickListener {

    Context mContext;

    ArrayList<SystemMessageBean> dataList;

    public MessageListAdapter(ArrayList<SystemMessageBean> dataList, Context context) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_message_list_linear)
        LinearLayout linearLayout;
        @BindView(R.id.adapter_message_list_icon)
        ImageView imageIcon;
        @BindView(R.id.adapter_message_list_name)
        TextView textName;
        @BindView(R.id.adapter_message_list_content)
        TextView textContent;
        @BindView(R.id.adapter_message_list_date)
        TextView textDate;
        @BindView(R.id.adapter_message_list_type)
        TextView textType;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so those fields can only be
         * used after this constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The click listener goes on the row root, and onClick only reacts when that view's id is
        // adapter_message_list_linear. The item layout's root must carry that id for clicks to
        // reach the listener.
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageListAdapter.ViewHolder holder, int position) {
        SystemMessageBean messageListBean = dataList.get(position);
        // Row 0 hides the type label and shows the title, while every other row shows the type and
        // the content instead. Both branches set the label's visibility, so a holder recycled from
        // row 0 shows the label again.
        if (position == 0) {
            holder.textName.setText(messageListBean.getSubject());
            holder.textType.setVisibility(View.GONE);
            holder.textDate.setText(messageListBean.getCreate_time());
            holder.textContent.setText(messageListBean.getTitle());
            GlideUtil.getInstance().loadCircleImage(mContext, holder.imageIcon, messageListBean.getPic());
        } else {
            holder.textType.setVisibility(View.VISIBLE);
            holder.textName.setText(messageListBean.getSubject());
            holder.textType.setText(messageListBean.getType());
            holder.textDate.setText(messageListBean.getCreate_time());
            holder.textContent.setText(messageListBean.getContent());
            GlideUtil.getInstance().loadCircleImage(mContext, holder.imageIcon, messageListBean.getPic());
        }
        // The position stored here is the one onClick passes to the listener.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adapter_message_list_linear:
                // With no listener set, clicks are ignored.
                if (mOnItemClickListener != null) {
                    Integer position = (Integer) v.getTag();
                    mOnItemClickListener.onItemClick(v, position);
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
