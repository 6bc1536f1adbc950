/*
 * Shows one string centred in a plain TextView. newInstance puts the string in the arguments
 * Bundle as well as the field, so a page the system re-creates from its arguments still shows the
 * same text.
 */
package kr.co.dorranix.lib.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The pagers' placeholder page: shows only the text it was made with.
 */
public class F02 extends Fragment {

	private String mContent = "";

	public static F02 newInstance(String content) {
		F02 fragment = new F02();
		fragment.mContent = content;
		Bundle args = new Bundle();
		args.putString("content", content);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		// With no arguments, as after the bare constructor, the text stays "".
		if (args != null && args.containsKey("content")) {
			mContent = args.getString("content");
		}
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setText(mContent);
		return text;
	}
}
