// Stand-in for MagicIndicator: where a title sits, for indicators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;

    public int width() { return mRight - mLeft; }
    public int height() { return mBottom - mTop; }
    public int horizontalCenter() { return mLeft + width() / 2; }
}
