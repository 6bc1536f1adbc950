/*
 * Builds pages on demand: instantiateItem makes a TouchImageView, hands it with its URL to the
 * lazy loader and adds it to the pager, and destroyItem removes it again. The view itself serves
 * as the page's key object, and pk.cnt sets the number of pages.
 */
package info.androidhive.imageslider;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ortiz.touch.TouchImageView;

import kr.co.dorranix.lib.lazyimageload.ImageLoader;
import kr.co.dorranix.lib.main.MyAppLib;

/**
 * One zoomable picture per page, from the same URLs as ViewPagerPic.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private Pic_Key pk;
	public MyAppLib MyCtx;
	public ImageLoader imageLoader;

	public FullScreenImageAdapter(Activity activity, Pic_Key pk) {
		this._activity = activity;
		this.pk = pk;
		MyCtx = (MyAppLib) activity.getApplicationContext();
		imageLoader = new ImageLoader(activity);
		imageLoader.set_size_img(500);
	}

	@Override
	public int getCount() {
		return pk.cnt;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView img = new TouchImageView(_activity);
		String fn;
		if (pk.jc.equals("gen")) {
			// The two alive lists are parallel and split on the same separator, so entry position
			// gives that page's slot number and extension; cnt must not exceed their length.
			String[] ext = pk.f_alive_ext.split("!_0_!");
			String[] num = pk.f_alive_num.split("!_0_!");
			fn = "http://" + MyCtx.PIC_Gen_SERVER + ":" + MyCtx.PIC_Gen_PORT + "/file_root/rlty_gen_lf/pic/pic_org/"
					+ pk.f_basic.split("_")[0] + "/" + pk.f_basic + "_" + num[position] + "." + ext[position];
		} else {
			// Court pictures are numbered from 1 and filed under the first four characters of Sn,
			// so Sn needs at least four.
			fn = "http://" + MyCtx.PIC_BIG_SERVER + ":" + MyCtx.PIC_BIG_PORT + "/file_root/court_pic/" + pk.Cc + "/"
					+ pk.Sn.substring(0, 4) + "/" + pk.Cc + "-" + pk.Sn + "-" + String.valueOf(position + 1) + ".jpg";
		}
		imageLoader.DisplayImage(fn, img);
		container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
