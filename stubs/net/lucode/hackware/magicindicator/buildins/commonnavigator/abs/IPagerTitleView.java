// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator): one title in
// a CommonNavigator, told when it is selected, deselected, left or entered while the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** Whether the navigator scrolls to this title smoothly when its page is selected. */
    default boolean needPagerSelectedAnimator() {
        return true;
    }

    /** Called once the navigator has added this title to its row. */
    default void notifyAttach() {
    }
}
