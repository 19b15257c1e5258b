package cn.addapp.pickers.listeners;

/**
 * Stand-in for cn.addapp.pickers.listeners.OnItemPickListener (AndroidPicker, cn.addapp.pickers).
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
