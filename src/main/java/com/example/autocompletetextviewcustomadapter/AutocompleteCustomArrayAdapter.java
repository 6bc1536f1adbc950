/*
 * Builds each row of an autocomplete dropdown from a MyObject array. It picks a LayoutInflater
 * according to stored preferences, copies every raw field into a same-named view, and formats a
 * title line and an optional detail line according to the category code in d_cate.
 */
package com.example.autocompletetextviewcustomadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.etc.Auto_Completion_Only;
import kr.co.dorranix.lib.main.Comm_Address_Condition;
import kr.co.dorranix.lib.main.MyAppLib;

public class AutocompleteCustomArrayAdapter extends ArrayAdapter<MyObject> {
	
	final	String			TAG = "AutocompleteCustomArrayAdapter.java";
    public	MyAppLib		MyCtx;
	Context mContext;
    int layoutResourceId;    
    MyObject data[] = null;
    
    public AutocompleteCustomArrayAdapter(Context mContext, int layoutResourceId, MyObject[] data) {

        super(mContext, layoutResourceId, data);
        
        // The application object must be a MyAppLib, because its utils supply the preference
        // values read in getView.
        this.MyCtx = (MyAppLib) mContext.getApplicationContext();
        
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
    	View row = convertView;

        // A new view is inflated only when no recycled row is handed in, so a reused row still
        // holds whatever the previous item left in it.
        if(row == null)
        {
        	try {
        		LayoutInflater inflater = null;

                // 자동완성창을 호출하는 위치에 따라 분류
        		if( this.MyCtx.utils.Get_Pref("fc_name").equals("\uc790\ub3d9\ucc28") ){
            		inflater = ((Activity) mContext).getLayoutInflater();
        		}else if( this.MyCtx.utils.Get_Pref("AC_From_Class").equals("Auto_Completion_Only") ){
            		inflater = ((Auto_Completion_Only) mContext).getLayoutInflater();
            	}else if( this.MyCtx.utils.Get_Pref("AC_From_Class").equals("Comm_Address_Condition") ){
	            	inflater = ((Comm_Address_Condition) mContext).getLayoutInflater();
        		}else if( this.MyCtx.utils.Get_Pref("AC_From_Class").equals("Srch_Condition_F") ){
            		inflater = ((Activity) mContext).getLayoutInflater();
		        }else{
		            inflater = ((Comm_Address_Condition) mContext).getLayoutInflater();
		        }

                // attachToRoot is false because the dropdown list adds the returned row itself.
                row = inflater.inflate(layoutResourceId, parent, false);

            }catch(NullPointerException e){
           		e.printStackTrace();
           		return row;
        	}catch(Exception e){
        		e.printStackTrace();
        		return row;
        	}
        }
        
        try {
	        MyObject objectItem = data[position];
	        
	        ImageView 	img_cate	= (ImageView)row.findViewById(R.id.img_cate);
			TextView 	tv_01		= (TextView)row.findViewById(R.id.tv_01);
			TextView 	tv_02		= (TextView)row.findViewById(R.id.tv_02);

			TextView d_cate = (TextView)row.findViewById(R.id.d_cate);
			d_cate.setText(objectItem.d_cate);
			
			TextView	p01 		= (TextView)row.findViewById(R.id.p01);
			p01.setText(objectItem.p01);
			TextView	p02 		= (TextView)row.findViewById(R.id.p02);
			p02.setText(objectItem.p02);
			TextView	p03 		= (TextView)row.findViewById(R.id.p03);
			p03.setText(objectItem.p03);
			TextView	latitude 	= (TextView)row.findViewById(R.id.latitude);
			latitude.setText(objectItem.latitude);
			TextView	longitude 	= (TextView)row.findViewById(R.id.longitude);
			longitude.setText(objectItem.longitude);
			TextView	idx01 		= (TextView)row.findViewById(R.id.idx01);
			idx01.setText(objectItem.idx01);
			TextView	idx02 		= (TextView)row.findViewById(R.id.idx02);
			idx02.setText(objectItem.idx02);

			// The detail line is cleared first because it is written only when its suffix is
			// non-empty, so a recycled row would otherwise keep stale text.
			tv_02.setText("");

			String tv_01_name 	= "";
			String tv_02_name	= "";

			// Only the codes sw, sc, s2 and ca are formatted. With any other code, the title,
			// detail and icon keep their previous state.
			if( objectItem.d_cate.compareTo("sw") == 0 ){
				// The subway title is p01 plus a fixed suffix. p02 and idx01 join the detail line
				// only when they are non-empty and differ from the fixed strings tested here.
				tv_01_name = objectItem.p01 + "\uc5ed";
				tv_01.setText(tv_01_name);
				if( objectItem.p02.compareTo("") != 0 && objectItem.p02.compareTo("\uc11c\uc6b8") != 0 ){
					tv_02_name = tv_02_name + " - "+ objectItem.p02;
				}

				if( objectItem.idx01.compareTo("")!= 0 && objectItem.idx01.compareTo("\uc9c0\ud558\ucca0") != 0 && objectItem.idx01.compareTo("\ub3c4\uc2dc\ucca0\ub3c4") != 0 ){
					tv_02_name = tv_02_name + " - "+ objectItem.idx01;
				}

				if( objectItem.idx02.compareTo("") != 0 ){
					tv_02_name = tv_02_name + " - "+ objectItem.idx02;
				}

				if(tv_02_name.compareTo("") != 0){
					tv_02.setText(tv_02_name);
				}

				img_cate.setImageResource(R.drawable.m_ic_srch_subway_etc);
				img_cate.setVisibility(ImageView.VISIBLE);

			}else if( objectItem.d_cate.compareTo("sc") == 0 ){
				// 학교
				tv_01_name = objectItem.p01;
				tv_01.setText(tv_01_name);

				// For example, p02 "A" and p03 "B" give the detail line " - A - B", while two
				// empty values leave it blank.
				if( objectItem.p02.compareTo("") != 0 ) tv_02_name = tv_02_name + " - "+ objectItem.p02;
				if( objectItem.p03.compareTo("") != 0 ) tv_02_name = tv_02_name + " - "+ objectItem.p03;

				if( tv_02_name.compareTo("") != 0 ){
					tv_02.setText(tv_02_name);
				}

				img_cate.setImageResource(R.drawable.school_icon);
				img_cate.setVisibility(ImageView.VISIBLE);
			}else if( objectItem.d_cate.compareTo("s2") == 0 ){
				tv_01_name = objectItem.p01;
				tv_01.setText(tv_01_name);

				if( objectItem.p03.compareTo("") != 0 ) tv_02_name = tv_02_name + " - "+ objectItem.p03;

				if( tv_02_name.compareTo("") != 0 ){
					tv_02.setText(tv_02_name);
				}

				img_cate.setImageResource(R.drawable.school_icon_2);
				img_cate.setVisibility(ImageView.VISIBLE);
			} else if(objectItem.d_cate.equals("ca")){
				// For example, p03 "X", p01 "Y" and p02 "Z" give "X - Y - Z". The icon is hidden
				// here, which is why the other branches set it VISIBLE again on recycled rows.
				tv_01_name = objectItem.p03 + " - " +objectItem.p01 + " - "+objectItem.p02;
				tv_01.setText(tv_01_name);
				img_cate.setVisibility(ImageView.GONE);
			}
			
        }catch(NullPointerException e){
       		e.printStackTrace();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
        
        return row;
        
    }

}
