/*
 * Caches child views per list-item view in a SparseArray stored as that view's tag, so repeated
 * lookups by id skip findViewById.
 */
package com.fentano.library.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存，存放在convertView的tag中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // Any other object already set as the tag makes this cast throw ClassCastException, so the
        // item view's tag must be left to this helper.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
