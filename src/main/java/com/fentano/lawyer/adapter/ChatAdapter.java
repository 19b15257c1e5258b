/*
 * Feeds chat messages to a list view and draws each one as either a received or a sent bubble. The
 * adapter keeps the list passed to the constructor by reference, and getCount, getItem and getView
 * all read from it. getView picks the layout from the message type, reuses a recycled row when one
 * is given, and fills in the avatar and the text.
 */
package com.fentano.lawyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.bean.MessageBean;
import com.fentano.library.adapter.ViewHolder;

import java.util.List;

/**
 * Function：在线咨询 - 消息发送/接受适配器
 */

public class ChatAdapter extends BaseAdapter {

    private List<MessageBean> chats;

    private Context context;
    private LayoutInflater inflater;

    public ChatAdapter(Context context, List<MessageBean> chats) {
        this.chats = chats;
        this.context = context;
    }

    public List<MessageBean> getChats() {
        return chats;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two row layouts exist, so the list keeps a separate recycle pool for each one. It only hands
     * getView a convertView that was inflated for the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The message type doubles as the view type, so it must be 0 or 1 to stay inside the range set
     * by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return chats.get(position).getMsgType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBean chatListBean = chats.get(position);
        ImageView imageView;
        TextView textView;
        int type = getItemViewType(position);
        // Type 0 uses the received layout, and every other value uses the sent layout.
        if (type == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_response, parent, false);
            }
            imageView = ViewHolder.get(convertView, R.id.item_response_photo);
            textView =  ViewHolder.get(convertView, R.id.item_response_content);
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_send, parent, false);
            }
            imageView = ViewHolder.get(convertView, R.id.item_send_photo);
            textView = ViewHolder.get(convertView, R.id.item_send_content);
        }
        GlideUtil.getInstance().loadCircleImage(context, imageView, chatListBean.getUserAvatar());
        textView.setText(chatListBean.getContent());
        return convertView;
    }
}
