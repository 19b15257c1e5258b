package cn.addapp.pickers.common;

/**
 * Stand-in for cn.addapp.pickers.common.LineConfig (AndroidPicker, cn.addapp.pickers): the wheel's divider
 * line style. The SinglePicker stand-in shows a plain dialog list, so these values are only kept.
 */
public class LineConfig {

    private int color;
    private int alpha;
    private float ratio;

    public LineConfig() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
