/*
 * Reads the path of every external MediaStore image into imageUrls, newest _ID first, and
 * ImageAdapter shows that list in the grid. A tap adds the path to selected or takes it out and
 * redraws the grid, so each cell's check box follows that list. The button sends selected back to
 * the caller. imageLoader belongs to BaseActivity and is initialised here only if no earlier
 * screen did so.
 */
package com.melbelia.multiphotoselect;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import kr.co.dorranix.commonlibcjs02.R;

/**
 * Picks several of the device's pictures: a grid of the MediaStore images with check marks; the
 * done button returns RESULT_OK with "f_url", the chosen local file paths.
 */
public class MultiPhotoSelectActivity extends BaseActivity {

	private ArrayList<String> imageUrls = new ArrayList<String>();
	private ArrayList<String> selected = new ArrayList<String>();
	private ImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiphotoselectactivity);
		if (!imageLoader.isInited()) imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// Only the DATA column, the file path, is read; a null cursor leaves the grid empty.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media._ID + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) imageUrls.add(cursor.getString(0));
			cursor.close();
		}

		GridView gridView = (GridView) findViewById(R.id.multiphotoselectactivity_grid);
		imageAdapter = new ImageAdapter();
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String path = imageUrls.get(position);
				// remove returns false when the path was not chosen, so one call both unselects
				// and decides whether to add; tapping B, A, B leaves [A], kept in tap order.
				if (!selected.remove(path)) selected.add(path);
				imageAdapter.notifyDataSetChanged();
			}
		});

		findViewById(R.id.multiphotoselectactivity_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent data = new Intent();
				// ArrayList is Serializable, so the paths travel as one serializable extra.
				data.putExtra("f_url", selected);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	public class ImageAdapter extends BaseAdapter {
		public int getCount() {
			return imageUrls.size();
		}

		public Object getItem(int position) {
			return imageUrls.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled cell keeps its old picture and check, and both are set again below.
			if (view == null) view = getLayoutInflater().inflate(R.layout.multiphotoselectactivity_item, parent, false);
			String path = imageUrls.get(position);
			// The loader takes a URI, so the plain path gets the file scheme.
			imageLoader.displayImage("file://" + path, (ImageView) view.findViewById(R.id.multiphotoselectactivity_iv));
			((CheckBox) view.findViewById(R.id.multiphotoselectactivity_chk)).setChecked(selected.contains(path));
			return view;
		}
	}
}
