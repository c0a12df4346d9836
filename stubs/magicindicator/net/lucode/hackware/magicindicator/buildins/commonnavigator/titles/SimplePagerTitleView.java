// Stand-in for MagicIndicator: a text title that switches between normal and selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        float w = getPaint().measureText(getText().toString());
        return (int) (getLeft() + getWidth() / 2f - w / 2);
    }

    /**
     * The top and bottom here are the view's own edges; the library derives them from the font
     * metrics around the view's vertical centre, so indicators that use content bounds sit
     * differently.
     */
    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        float w = getPaint().measureText(getText().toString());
        return (int) (getLeft() + getWidth() / 2f + w / 2);
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    public int getSelectedColor() { return mSelectedColor; }
    public void setSelectedColor(int selectedColor) { mSelectedColor = selectedColor; }
    public int getNormalColor() { return mNormalColor; }
    public void setNormalColor(int normalColor) { mNormalColor = normalColor; }
}
