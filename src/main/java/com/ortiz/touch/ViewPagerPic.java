/*
 * Shows a zoomable full-screen pager over one picture set, described by the Pic_Key extra and
 * opened at the "position" extra. For "gen" sets it first splits the joined alive extension list,
 * the alive number list and the basic name into arrays, which the inner adapter reads to build
 * each page's URL. Other sets build their URLs from the Cc and Sn codes. A counter shows the
 * 1-based page against pk.cnt and is refreshed on every page selection.
 */
package com.ortiz.touch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.androidhive.imageslider.Pic_Key;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.lazyimageload.ImageLoader;
import kr.co.dorranix.lib.main.MyAppLib;

public class ViewPagerPic extends Activity{
	public String[] fea = null;
	public Pic_Key pk;
	public String[] fea_alive_ext;
	public String[] fea_alive_num;
	public String[] fba;
	public TextView img_cnt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager_example);
        getActionBar().hide();
        
        final ExtendedViewPager mViewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
            
        Intent i = getIntent();
        int position = i.getIntExtra("position", 0);
        pk 			 = (Pic_Key) i.getSerializableExtra("pk");
        
    	// 각각의 생성 파일 정보 만들기
        if (pk.jc.equals("gen")){
            // Both alive lists arrive joined with "!_0_!" by GetGenPicString and line up by index,
            // so entry i of each describes page i.
            fea_alive_ext = pk.f_alive_ext.split("!_0_!");
            fea_alive_num = pk.f_alive_num.split("!_0_!");
            fba 		  = pk.f_basic.split("_"); // 0. {2013}_1233_1214_0002
        }
        
        img_cnt = (TextView) findViewById(R.id.img_cnt);
           
        // Pages are 0-based, so opening position 2 of 5 shows "3 / 5".
        img_cnt.setText(String.valueOf(position+1)+" / "+ String.valueOf(pk.cnt));
         
        mViewPager.setAdapter(new TouchImageAdapter(this,pk));
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            	img_cnt.setText(String.valueOf(position+1)+" / "+ String.valueOf(pk.cnt));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });
             
    }
    
    /**
     * The page count is pk.cnt, and each page is a new TouchImageView filled asynchronously by the
     * library ImageLoader, which is created once per adapter with set_size_img(500).
     */
    class TouchImageAdapter extends PagerAdapter {
    	
    	Pic_Key pk = new Pic_Key();
    	public ImageLoader imageLoader;
        public MyAppLib MyCtx;
		public TouchImageAdapter(Activity activity, Pic_Key pk_in) {
			pk = pk_in;
	           MyCtx = (MyAppLib)activity.getApplicationContext();
	           imageLoader = new ImageLoader(activity);
	           
	           imageLoader.set_size_img(500);
		}
 
        @Override
        public int getCount() {
            return pk.cnt;
        }
 
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            TouchImageView img = new TouchImageView(container.getContext());
            String fn;
            if (pk.jc.equals("gen")){
				// For a gen set with alive numbers 1,3 and extensions jpg,png, page 1 loads
				// pic_org/<fba[0]>/<f_basic>_3.png from the gen picture server.
				fn = "http://"+MyCtx.PIC_Gen_SERVER+":"+MyCtx.PIC_Gen_PORT+"/file_root/rlty_gen_lf/pic/pic_org/"+fba[0]+"/"+pk.f_basic+"_"+fea_alive_num[position]+"."+fea_alive_ext[position];
            }else{
	            // The folder under the court code is the first four characters of Sn, so Sn needs
	            // at least four characters. The file suffix is the 1-based page, so page 0 ends in
	            // -1.jpg.
	            fn = "http://"+MyCtx.PIC_BIG_SERVER+":"+MyCtx.PIC_BIG_PORT+"/file_root/court_pic/"+pk.Cc+"/"+pk.Sn.substring(0,4)+"/"+pk.Cc+"-"+pk.Sn+"-"+String.valueOf(position+1)+".jpg";
            }
            
			imageLoader.DisplayImage(fn, img);
            container.addView(img, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            return img;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is its own view, so removal takes that view out of the container
            // and isViewFromObject compares by identity.
            container.removeView((View) object);
        }
 
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
  
}
