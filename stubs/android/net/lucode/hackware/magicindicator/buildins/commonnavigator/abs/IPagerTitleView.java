// Stand-in for MagicIndicator: only the members this app calls, written from its calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title, told by CommonNavigator how its page stands. onSelected/onDeselected come when the
 * pager selects a page. onLeave/onEnter come on every scroll step: the title of the page being
 * left gets onLeave with the fraction already scrolled away (0..1), the title of the next page
 * gets onEnter with the same fraction, and when the pager rests the current title gets
 * onEnter(.., 1) and every other title onLeave(.., 1). leftToRight is true while moving towards
 * higher indexes.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
