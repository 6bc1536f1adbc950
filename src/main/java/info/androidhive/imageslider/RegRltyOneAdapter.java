package info.androidhive.imageslider;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.dorranix.lib.lazyimageload.ImageLoader;
import kr.co.dorranix.lib.main.MyAppLib;

/**
 * Square thumbnails of the pictures of a listing being registered. Each entry is a local file path,
 * a saved picture "pic_fname!_!slot!_!ext" (shown from the picture server's thumbnail, as
 * GridViewImageAdapter builds it for gen pictures), or "" for the add-photo cell, which is last.
 */
public class RegRltyOneAdapter extends BaseAdapter {

	private Activity _activity;
	private ArrayList<String> _filePaths;
	private int imageWidth;
	public MyAppLib MyCtx;
	public ImageLoader imageLoader;

	public RegRltyOneAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
		this._activity = activity;
		this._filePaths = filePaths;
		this.imageWidth = imageWidth;
		MyCtx = (MyAppLib) activity.getApplicationContext();
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return _filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return _filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String path = _filePaths.get(position);
		if (path.equals("")) {
			TextView tv = new TextView(_activity);
			tv.setText("+");
			tv.setTextSize(40);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundColor(Color.LTGRAY);
			tv.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
			return tv;
		}
		// A new view each time (there are only a few pictures), so a late download cannot land on a
		// cell that now shows another entry.
		ImageView imageView = new ImageView(_activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
		if (path.contains("!_!")) {
			// "{f_basic}!_!{slot}!_!{ext}"; the folder is the first "_" part of f_basic.
			String[] p = path.split("!_!");
			String fn = "http://" + MyCtx.PIC_Gen_SERVER + ":" + MyCtx.PIC_Gen_PORT + "/file_root/rlty_gen_lf/pic/pic_thumbnail/"
					+ p[0].split("_")[0] + "/tn_" + p[0] + "_" + p[1] + "." + p[2];
			imageLoader.DisplayImage(fn, imageView);
		} else {
			imageView.setImageBitmap(GridViewImageAdapter.decodeFile(path, imageWidth, imageWidth));
		}
		return imageView;
	}
}
