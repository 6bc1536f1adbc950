package kr.co.dorranix.lib.iss;

import android.app.ActionBar;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;

public class TabUtils {
    /**
     * Text-only form: the empty jc always selects the title branch.
     */
    public static View renderTabView(Context context, int num_of_tab, String titleResource,
                                     int backgroundResource, int badgeNumber) {
        return renderTabView(context, num_of_tab, titleResource, backgroundResource, badgeNumber, "", 0);
    }

    /**
     * @param context
     * @param num_of_tab: number of tabs, picks the text size
     * @param titleResource: tab title
     * @param backgroundResource
     * @param badgeNumber
     * @param jc: "AppMainPage" or "a_More" show an image instead of the title
     * @param tab_position: picks the image
     * @return
     */
    public static View renderTabView(Context context, int num_of_tab, String titleResource,
                                     int backgroundResource, int badgeNumber, String jc, int tab_position) {

        FrameLayout mTabView =
                (FrameLayout) LayoutInflater.from(context).inflate(R.layout.tab_badge, null);
        mTabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tab_tt = (TextView) mTabView.findViewById(R.id.tab_text);

        // jc must not be null. The background set after this branch is applied to image tabs as
        // well.
        if (jc.equals("AppMainPage") || jc.equals("a_More")) {
            ImageView tab_img = (ImageView) mTabView.findViewById(R.id.tab_img);

            // Each test compares before incrementing, so positions 0 to 4 pick the images in
            // order; any other position, negative included, gets tab_1.
            int order_f = 0;
            if (tab_position == order_f++) {
                tab_img.setImageResource(R.drawable.tab_5_on);
            } else if (tab_position == order_f++) {
                tab_img.setImageResource(R.drawable.tab_2);
            } else if (tab_position == order_f++) {
                tab_img.setImageResource(R.drawable.tab_3);
            } else if (tab_position == order_f++) {
                tab_img.setImageResource(R.drawable.gear_off);
            } else if (tab_position == order_f++) {
                tab_img.setImageResource(R.drawable.tab_5);
            } else {
                tab_img.setImageResource(R.drawable.tab_1);
            }
        } else {
            // change only text..
            tab_tt.setText(titleResource);
            // Six or more tabs use 14 sp, four or five use 16 sp, and fewer keep the layout's
            // size.
            if (num_of_tab >= 6) {
                tab_tt.setTextSize(14);
            } else if (num_of_tab >= 4) {
                tab_tt.setTextSize(16);
            }
        }
        // apply background resource
        tab_tt.setBackgroundResource(backgroundResource);

        TextView mBadgeView = (TextView) mTabView.findViewById(R.id.tab_badge);
        updateTabBadge(mBadgeView, badgeNumber);
        return mTabView;
    }

    /**
     * Update badge on tab. the @tab should have been rendered by
     * {@link #renderTabView(Context, int, String, int, int)}
     */
    public static void updateTabBadge(ActionBar.Tab tab, int badgeNumber) {
        // A tab with no custom view throws here, outside the logging try; a custom view without
        // tab_badge is only logged.
        TextView badgetv = (TextView) tab.getCustomView().findViewById(R.id.tab_badge);
        updateTabBadge(badgetv, badgeNumber);
    }

    /** toggle visibility of the badge, hidden when there is nothing to show */
    private static void updateTabBadge(TextView txt, int badgeNumber) {
        try {
            if (badgeNumber > 0) {
                String n_tv = Integer.toString(badgeNumber);
                int MAX_NUM_BADGE_SHOW = 30;
                // The number is not capped: 30 shows "30+", 45 shows "45+".
                if (badgeNumber >= MAX_NUM_BADGE_SHOW) {
                    n_tv = n_tv + "+";
                }
                txt.setVisibility(View.VISIBLE);
                txt.setText(n_tv);
            } else {
                // GONE rather than INVISIBLE, so a zero or negative count leaves no space for the
                // badge.
                txt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("updateTabBadge()--", "--", e);
        }
    }

}
