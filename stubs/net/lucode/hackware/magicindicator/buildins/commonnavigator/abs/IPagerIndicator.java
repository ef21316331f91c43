// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator): the view drawn
// over the titles, fed the pager events and the titles' positions.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);

    /** Width in pixels the navigator gives the indicator view; 0 or less fills the navigator. */
    default float getLineWidth() {
        return 0;
    }

    /** Height in pixels of the indicator view, kept at the navigator's bottom; 0 or less fills it. */
    default float getLineHeight() {
        return 0;
    }
}
