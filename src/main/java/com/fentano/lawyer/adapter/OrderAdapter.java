/*
 * Backs a list view of orders: each row is inflated from order_item when no recycled view is
 * given, then filled from the Order at that position. getView runs two independent switches, one
 * on order_type choosing the category label, icon and service-time line, and one on state choosing
 * the status text and whether the rating bar shows. It then sets the user name, order number,
 * creation time and avatar. The adapter holds the caller's list directly, so getCount, getItem and
 * getView read its current contents.
 */
package com.fentano.lawyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.bean.Order;
import com.fentano.lawyer.utils.DateUtil;
import com.fentano.library.adapter.ViewHolder;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    /**
     * The caller's list, kept by reference; a null list makes getCount throw a
     * NullPointerException.
     */
    private List<Order> orders;
    private Context context;
    private LayoutInflater inflater;

    public OrderAdapter(Context context, List<Order> orders) {
        this.orders = orders;
        this.context = context;
    }

    /**
     * Returns the same list the adapter reads, so a caller that changes it should then call
     * notifyDataSetChanged for the rows to refresh.
     */
    public List<Order> getOrders () {
        return orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    /**
     * The id is just the position, so ids do not stay with an order when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row keeps the views and values of the order it last showed. Only a null
        // convertView triggers inflation, with attachToRoot false so the list attaches the row
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, viewGroup, false);
        }
        Order order = orders.get(i);
        TextView category = ViewHolder.get(convertView, R.id.order_item_category);
        ImageView category_icon = ViewHolder.get(convertView, R.id.order_item_category_icon);
        TextView action = ViewHolder.get(convertView, R.id.order_item_action);
        TextView name = ViewHolder.get(convertView, R.id.order_item_name);
        TextView number = ViewHolder.get(convertView, R.id.order_item_number);
        TextView serviceTime = ViewHolder.get(convertView, R.id.order_item_service_time);
        TextView state = ViewHolder.get(convertView, R.id.order_item_state);
        TextView time = ViewHolder.get(convertView, R.id.order_item_time);
        ImageView photo = ViewHolder.get(convertView, R.id.order_item_photo);
        RatingBar ratingbar = ViewHolder.get(convertView, R.id.order_item_ratingbar);

        // Types 1 and 4 render identically as an in-person consultation. Type 2 hides the
        // service-time line but still fills its text. A type outside 1 to 4 matches no case, so a
        // recycled row keeps the category, icon and service-time line of its previous order.
        switch (order.getOrder_type()) {
            //1.约见咨询
            case 1:
                category.setText("约见咨询");
                category_icon.setImageResource(R.mipmap.ic_order_meet);
                serviceTime.setVisibility(View.VISIBLE);
                serviceTime.setText("约见时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "y年M月dd日 HH:mm", order.getMeet_time()));
                break;
            //2.在线咨询
            case 2:
                category.setText("在线咨询");
                category_icon.setImageResource(R.mipmap.ic_order_online);
                serviceTime.setVisibility(View.GONE);
                serviceTime.setText("咨询时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "y年M月dd日 HH:mm", order.getMeet_time()));
                break;
            //3.电话咨询
            case 3:
                serviceTime.setVisibility(View.VISIBLE);
                category.setText("电话咨询");
                category_icon.setImageResource(R.mipmap.ic_order_phone);
                serviceTime.setText("通话时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "y年M月dd日 HH:mm", order.getMeet_time()));
                break;
            //4.显示为约见咨询
            case 4:
                serviceTime.setVisibility(View.VISIBLE);
                category.setText("约见咨询");
                category_icon.setImageResource(R.mipmap.ic_order_meet);
                serviceTime.setText("约见时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "y年M月dd日 HH:mm", order.getMeet_time()));
                break;
        }

        // In every listed state the action view is hidden, and the rating bar shows only in state
        // 5. Several codes share a label: 3 and 6, 4 and 10, 7 and 8. As with order_type, an
        // unlisted state leaves the recycled row's earlier status text and visibilities.
        switch (order.getState()) {
            //1.待付款
            case 1:
                state.setText("待付款");
                action.setText("立即付款");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //2.等待律师抢单
            case 2:
                state.setText("等待律师抢单");
                action.setText("取消订单");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //3.进行中
            case 3:
                state.setText("进行中");
                action.setText("结束服务");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //4.待评价
            case 4:
                state.setText("待评价");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //5.已完成
            case 5:
                state.setText("已完成");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.VISIBLE);
                // With no score, the rating bar keeps whatever rating it held from an earlier
                // bind, because the rating is only set here.
                if (order.getScore() != null) {
                    ratingbar.setRating(Float.valueOf(order.getScore()));
                }
                break;
            //6.进行中
            case 6:
                state.setText("进行中");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //7.服务结束
            case 7:
                state.setText("已结束");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //8.服务结束
            case 8:
                state.setText("已结束");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //9.已取消
            case 9:
                state.setText("已取消");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                break;
            //10.待评价
            case 10:
                state.setText("待评价");
                action.setVisibility(View.GONE);
                ratingbar.setVisibility(View.GONE);
                action.setText("去评价");
                break;
        }

        name.setText(order.getUser_name());
        number.setText(order.getOrder_no());
        time.setText("时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm", order.getCreate_time()));
        // The avatar is loaded last, after all text, into the row's photo view through GlideUtil's
        // circle-image loader.
        GlideUtil.getInstance().loadCircleImage(context, photo, order.getAvatar());

        return convertView;
    }
}
