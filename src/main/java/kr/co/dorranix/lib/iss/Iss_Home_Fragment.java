/*
 * Builds the top of a listing detail: a swipeable pager of network pictures 240dp high, or a text
 * line when there are none. The two-argument constructor keeps the record in fields and in the
 * arguments. onCreateView rebuilds the fields from the arguments when the system has recreated the
 * fragment through the empty constructor. GetGenPicString fills a Pic_Key with the count and the
 * parallel number and extension lists of the remaining pictures, and the adapter builds each
 * page's URL from them.
 */
package kr.co.dorranix.lib.iss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import info.androidhive.imageslider.GetGenPicString;
import info.androidhive.imageslider.Pic_Key;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slide show of a registered listing's pictures at the top of its detail. The record's pic_fname
 * and pic_ext ("|"-separated, slot 0 unused, "del" for removed slots) name the files, as in
 * ViewPagerPic.
 */
public class Iss_Home_Fragment extends Fragment {

	public String job_cate;
	public JSONObject jo;

	/** For the system, which recreates the fragment with it; onCreateView reads the arguments back. */
	public Iss_Home_Fragment() {
	}

	public Iss_Home_Fragment(String job_cate_in, JSONObject jo_in) {
		job_cate = job_cate_in;
		jo = jo_in;
		Bundle args = new Bundle();
		args.putString("job_cate", job_cate_in);
		// A Bundle cannot hold a JSONObject, so the record is stored as its JSON text and parsed
		// again in onCreateView.
		args.putString("jo", jo_in.toString());
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (jo == null) {
			job_cate = getArguments().getString("job_cate");
			try {
				jo = new JSONObject(getArguments().getString("jo"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		final MyAppLib MyCtx = (MyAppLib) getActivity().getApplicationContext();
		Pic_Key pk = new Pic_Key();
		pk.jc = "gen";
		pk.f_basic = jo.optString("pic_fname");
		pk.f_ext = jo.optString("pic_ext");
		// Fills pk.cnt, pk.f_alive_num and pk.f_alive_ext, which are read below.
		GetGenPicString.getGenPicName(pk);

		if (pk.cnt == 0 || pk.f_basic.equals("")) {
			TextView tv = new TextView(getActivity());
			tv.setText("등록된 사진이 없습니다.");
			return tv;
		}

		// Parallel lists: page i uses number [i] with extension [i]. getCount returns pk.cnt, so
		// both arrays need at least cnt entries.
		final String[] fea_alive_ext = pk.f_alive_ext.split("!_0_!");
		final String[] fea_alive_num = pk.f_alive_num.split("!_0_!");
		// For example f_basic "123_ab", number "1" and ext "jpg" give …/pic_org/123/123_ab_1.jpg,
		// with the folder taken from the part before the first "_".
		final String dir = "http://" + MyCtx.PIC_Gen_SERVER + ":" + MyCtx.PIC_Gen_PORT + "/file_root/rlty_gen_lf/pic/pic_org/"
				+ pk.f_basic.split("_")[0] + "/" + pk.f_basic + "_";
		final int cnt = pk.cnt;

		ViewPager pager = new ViewPager(getActivity());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return cnt;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page object returned by instantiateItem is the view itself, so identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup pager_in, int position) {
				// Pages are created on demand and removed in destroyItem; images load and cache
				// through the application's Volley ImageLoader.
				NetworkImageView img = new NetworkImageView(pager_in.getContext());
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setImageUrl(dir + fea_alive_num[position] + "." + fea_alive_ext[position], MyCtx.getImageLoader());
				pager_in.addView(img);
				return img;
			}

			@Override
			public void destroyItem(ViewGroup pager_in, int position, Object object) {
				pager_in.removeView((View) object);
			}
		});

		FrameLayout fl = new FrameLayout(getActivity());
		// 240dp converted to pixels; at density 2.0 the pager is 480 px high.
		int height = (int) (240 * getResources().getDisplayMetrics().density);
		fl.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		return fl;
	}
}
