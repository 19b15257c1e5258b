package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for android.support.v7.widget.Toolbar (appcompat-v7 25.x): the framework Toolbar. Its
 * OnMenuItemClickListener extends the framework one, so the inherited setOnMenuItemClickListener takes it;
 * setNavigationIcon and setNavigationOnClickListener are the framework's.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnMenuItemClickListener extends android.widget.Toolbar.OnMenuItemClickListener {
    }
}
