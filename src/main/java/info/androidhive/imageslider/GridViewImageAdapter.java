/*
 * Grid adapter that shows square thumbnails of one picture set, one cell for each of pk.cnt. The
 * constructor splits a gen set's alive lists the same way the pager does. getView builds a
 * thumbnail URL for each position and hands it to the library ImageLoader. decodeFile is a
 * separate static helper that decodes a local image file, downscaled by a power of two.
 */
package info.androidhive.imageslider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import kr.co.dorranix.lib.lazyimageload.ImageLoader;
import kr.co.dorranix.lib.main.MyAppLib;

public class GridViewImageAdapter extends BaseAdapter {
	
    Pic_Key pk = new Pic_Key();
	public MyAppLib MyCtx;
	public String[] fea_alive_ext;
	public String[] fea_alive_num;
	public String[] fba;
    public ImageLoader imageLoader;


	private Activity _activity;
	private int imageWidth;

	/**
	 * imageWidth is the column width chosen by the grid screen, and it becomes both sides of every
	 * cell.
	 */
	public GridViewImageAdapter(Activity activity, Pic_Key pk_in,
			int imageWidth) {
		this._activity = activity;
		this.pk = pk_in;
		this.imageWidth = imageWidth;
		
		MyCtx = (MyAppLib)_activity.getApplicationContext();
		// 각각의 생성 파일 정보 만들기
        if (pk.jc.equals("gen")){
            fea_alive_ext = pk.f_alive_ext.split("!_0_!");
            fea_alive_num = pk.f_alive_num.split("!_0_!");
            fba = pk.f_basic.split("_"); // 0. {2013}_1233_1214_0002
       }
		
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		return this.pk.cnt;
	}

	@Override
	public Object getItem(int position) {
		// Every position returns the same whole Pic_Key, not a per-image item.
		return this.pk;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ImageView imageView;
		// The ViewHolder tag is set only when a new cell is made. A recycled convertView is
		// expected to be one of these ImageViews still carrying its tag, which holder reads back
		// below.
		if (convertView == null){
			imageView = new ImageView(_activity);
            final ViewHolder viewHolder = new ViewHolder();
			viewHolder.image = imageView;
			imageView.setTag(viewHolder);
		}else{
			imageView = (ImageView)convertView;
		}
		
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth,	imageWidth));
	
		
        final ViewHolder holder    = (ViewHolder)imageView.getTag();
        // Then later, when you want to display image
        String  fn 				= null;

        if (pk.jc.equals("gen")){
			// Thumbnail names add a tn_ prefix, so alive number 3 with extension png under basic
			// name B gives pic_thumbnail/<fba[0]>/tn_B_3.png.
			fn = "http://"+MyCtx.PIC_Gen_SERVER+":"+MyCtx.PIC_Gen_PORT+"/file_root/rlty_gen_lf/pic/pic_thumbnail/"+fba[0]+"/tn_"+pk.f_basic+"_"+fea_alive_num[position]+"."+fea_alive_ext[position];
        }else{
			// Court thumbnails come from the thumbnail server rather than the big-picture one.
			// They use 1-based suffixes and the first four characters of Sn as the folder.
			fn = "http://"+MyCtx.PIC_SERVER+":"+MyCtx.PIC_PORT+"/thumbnail/"+pk.Cc +"/"+pk.Sn.substring(0,4)+"/tn_"+pk.Cc+"-"+pk.Sn+"-"+String.valueOf(position+1)+".jpg";
        }

		imageLoader.DisplayImage(fn, holder.image);
		
		return imageView;
	}
	
	/* for resize the photo  thumbnail-ImageLoader*/
	public static Bitmap decodeFile(String filePath, int WIDTH,int HIGHT) {
		Bitmap bitmap = null;
		try {
			File f = new File(filePath);

			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass reads only the image dimensions, so a second stream is opened later
			// to decode the pixels.
			o.inJustDecodeBounds = true;
			FileInputStream boundsIn = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(boundsIn, null, o);
			} finally {
				boundsIn.close();
			}

			final int REQUIRED_WIDTH = WIDTH;
			final int REQUIRED_HIGHT = HIGHT;
			int scale = 1;
			// The sample size doubles while halving again still meets both minimums. For example,
			// a 2000x1500 file with 400x300 required gives scale 4 and decodes at about 500x375.
			while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HIGHT)
			    scale *= 2;

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream pixelsIn = new FileInputStream(f);
			try {
				bitmap = BitmapFactory.decodeStream(pixelsIn, null, o2);
			} finally {
				pixelsIn.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null when the file is missing or cannot be read, after printing the stack trace.
		return bitmap;
	}  
	   static class ViewHolder {
	        public ImageView image;
	    }
}
