/*
 * Shows orders that can be taken, one per list row. Each row is inflated from a single layout, or
 * reused when a recycled view is given. It is filled from the matching entry of the list, which
 * the adapter holds by reference. A row shows a category label and a time chosen by order type,
 * the user name, a processed phone number, the description and the avatar.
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
import com.fentano.lawyer.bean.GrabSingleBean;
import com.fentano.lawyer.utils.CommonUtils;
import com.fentano.lawyer.utils.DateUtil;
import com.fentano.library.adapter.ViewHolder;

import java.util.List;

public class GrabSingleAdapter extends BaseAdapter {

    private List<GrabSingleBean.RowsBean> grabList;

    private Context context;
    private LayoutInflater inflater;

    public GrabSingleAdapter(Context context, List<GrabSingleBean.RowsBean> grabList) {
        this.grabList = grabList;
        this.context = context;
    }

    public List<GrabSingleBean.RowsBean> getOrders() {
        return grabList;
    }

    @Override
    public int getCount() {
        return grabList.size();
    }

    @Override
    public Object getItem(int position) {
        return grabList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only one row layout is used, so any recycled view can be refilled without checking its
        // type.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grab_single_item, parent, false);
        }

        GrabSingleBean.RowsBean rowsBean = grabList.get(position);
        TextView orderType = ViewHolder.get(convertView, R.id.order_item_category);
        TextView userName = ViewHolder.get(convertView, R.id.order_item_name);
        TextView serviceTime = ViewHolder.get(convertView, R.id.order_item_service_time);
        TextView orderContent = ViewHolder.get(convertView, R.id.order_item_content);
        TextView orderPhone = ViewHolder.get(convertView, R.id.order_item_phone);
        ImageView photo = ViewHolder.get(convertView, R.id.order_item_photo);

        // Order types 1 and 4 show the same label, while 2 and 3 each have their own. For every
        // handled type, the time line is the create time turned from the yyyy-MM-dd HH:mm:ss form
        // into yyyy-MM-dd HH:mm, which drops the seconds. Any other type leaves the label and time
        // views untouched, so a recycled row keeps what an earlier row put there.
        switch (Integer.valueOf(rowsBean.getOrder_type())) {
            case 1:
                orderType.setText("约见咨询");
                serviceTime.setText("时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", rowsBean.getCreate_time()));
                break;
            case 2:
                orderType.setText("在线咨询");
                serviceTime.setText("时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", rowsBean.getCreate_time()));
                break;
            case 3:
                orderType.setText("电话咨询");
                serviceTime.setText("时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", rowsBean.getCreate_time()));
                break;
            case 4:
                orderType.setText("约见咨询");
                serviceTime.setText("时间：" + DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", rowsBean.getCreate_time()));
                break;
            default:
                break;
        }

        userName.setText(rowsBean.getUser_name());
        // The phone number goes through CommonUtils.replaceMobile before it is shown, rather than
        // being set exactly as received.
        orderPhone.setText(CommonUtils.replaceMobile(rowsBean.getMobile()));
        orderContent.setText(rowsBean.getDesc());
        GlideUtil.getInstance().loadCircleImage(context, photo, rowsBean.getAvatar());
        // The background is set on every bind, so new rows and reused rows look the same.
        convertView.setBackgroundResource(R.drawable.white_rectangle_box_shape3);

        return convertView;
    }
}
