/*
 * Builds a vertical column of buttons from two parallel arrays, one button per index, with the
 * label from LABELS and the from_wh value from FROM_WH. A click starts Mother_SubMenu with a
 * VOComm holding only that from_wh as the "myobj" extra.
 */
package kr.co.dorranix.lib.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import kr.co.dorranix.lib.common.VOComm;

/**
 * A pager page listing the sub-menus; each button opens Mother_SubMenu with its from_wh.
 */
public class Mother_SubMenu_F extends Fragment {

	private static final String[] LABELS = { "커뮤니티", "지식", "마이존", "More", "경매 기타" };
	/**
	 * Must match LABELS in length and order: the loop runs to LABELS.length, so a shorter array
	 * here throws when the view is built.
	 */
	private static final String[] FROM_WH = { "community", "kldge", "myzone", "more", "kyg_etc" };

	public static Mother_SubMenu_F newInstance(String content) {
		return new Mother_SubMenu_F();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < LABELS.length; i++) {
			// Copied into a final local so each button's listener keeps its own index's value.
			final String from_wh = FROM_WH[i];
			Button b = new Button(getActivity());
			b.setText(LABELS[i]);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), Mother_SubMenu.class);
					VOComm voRow = new VOComm();
					voRow.voHM.put("from_wh", from_wh);
					intent.putExtra("myobj", voRow);
					startActivity(intent);
				}
			});
			ll.addView(b);
		}
		return ll;
	}
}
