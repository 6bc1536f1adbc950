/*
 * Lets a pager report its page count and an icon resource id per index.
 */
package kr.co.dorranix.lib.common;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
