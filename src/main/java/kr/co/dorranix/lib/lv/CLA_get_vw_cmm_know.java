/*
 * Binds one post or reply row of a community board. It takes the server base URL from the
 * application context for member pictures and uses CHILD_DEPTH to tell top-level posts from
 * replies. Optional views (picture, title, content, lock, reply count, done label) are shown or
 * set GONE for each record. Binding stops at the first missing key, because getString throws
 * JSONException.
 */
package kr.co.dorranix.lib.lv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_cmm_know extends CLA_get_vw_parent{
	/**
	 * Reassigned on every getView from the activity's application context. Its ServerName is the
	 * prefix for picture URLs.
	 */
	public MyAppLib MyCtx;
	
	/**
	 * Only imageLoader and activity are passed up. The activity used in getView is the inherited
	 * field set here.
	 */
	public CLA_get_vw_cmm_know(ImageLoader imageLoader,Activity activity, LayoutInflater inflater) {
		super(imageLoader, activity);
	}
	
	@Override
	public View getView(JSONObject m, View v) {
		// The cast needs the application class to be MyAppLib. This line and the lookups below sit
		// outside the try, so a failure here propagates to the caller.
		MyCtx   = (MyAppLib)activity.getApplicationContext();
		NetworkImageView thumbNail       	= (NetworkImageView) v.findViewById(R.id.thumbnail_mem);
		TextView tv_time					= (TextView) v.findViewById(R.id.tv_time);
		TextView tv_title  					= (TextView) v.findViewById(R.id.tv_title);
		TextView tv_content  				= (TextView) v.findViewById(R.id.tv_content);
		TextView tv_evaluation  			= (TextView) v.findViewById(R.id.tv_evaluation);

		try {
			// A missing key throws JSONException and ends binding. The views after that point keep
			// whatever state they had before this call.
			if(!m.getString("MEM_PIC").equals("")){
				v.findViewById(R.id.thumbnail_mem).setVisibility(View.VISIBLE);
				// The image URL is ServerName joined with the relative MEM_PIC path.
				thumbNail.setImageUrl(MyCtx.ServerName + m.getString("MEM_PIC"), imageLoader);
			}else{
				v.findViewById(R.id.thumbnail_mem).setVisibility(View.GONE);
			}
			
			
			// CHILD_DEPTH "0" marks a top-level post, which shows the separator line. Any other
			// depth shows the indent space instead.
			if(m.getString("CHILD_DEPTH").equals("0")){
				v.findViewById(R.id.v_space).setVisibility(View.GONE);
				v.findViewById(R.id.v_line).setVisibility(View.VISIBLE);	
			}else{
				v.findViewById(R.id.v_space).setVisibility(View.VISIBLE);
				v.findViewById(R.id.v_line).setVisibility(View.GONE);
			}
			tv_time.setText( m.getString("UPDATE_DATE"));
			
			if(m.getString("BRD_TITLE").equals("")){
				tv_title.setVisibility(View.GONE);
			}else{
				tv_title.setVisibility(View.VISIBLE);
				tv_title.setText( m.getString("BRD_TITLE"));
			}
			
			if(m.getString("BRD_CONTENT").equals("")){
				tv_content.setVisibility(View.GONE);
			}else{
				tv_content.setVisibility(View.VISIBLE);
				tv_content.setText( m.getString("BRD_CONTENT"));
			}
			
			tv_evaluation.setText( m.getString("RECOMM_CNT"));
			
			/* 비밀글 여부(Y 또는 N) 에 따라서 비밀글 자물쇠 이미지 보였다 않보였다 */
			if ( m.getString("PUB_OR_NOT").equals("N")) {
				v.findViewById(R.id.iv_secret).setVisibility(View.VISIBLE);
			}else{
				v.findViewById(R.id.iv_secret).setVisibility(View.GONE);
			}
			
			// Reply count and done label apply only to top-level posts. A REPLY_CNT of "3" shows
			// "[ 3 ]", while "0" hides the count.
			if (m.getString("CHILD_DEPTH").equals("0")) {
			/*  [ 답변갯수 ] 트레드별 답변 갯수 */
			if (!m.getString("REPLY_CNT").equals("0")) {
					v.findViewById(R.id.tv_reply_cnt).setVisibility(View.VISIBLE);
					((TextView)v.findViewById(R.id.tv_reply_cnt)).setText("[ " + m.getString("REPLY_CNT") + " ]");
				}else{
					v.findViewById(R.id.tv_reply_cnt).setVisibility(View.GONE);
				}
				/* 답변완료 : YES_OR_NO 가 완료됨 이면 보인다 */
				
				if ( m.getString("YES_OR_NO").equals("완료됨")) {
					// Shown only when YES_OR_NO equals "완료됨" exactly.
					v.findViewById(R.id.tv_reply_done).setVisibility(View.VISIBLE);
					((TextView)v.findViewById(R.id.tv_reply_done)).setText("답변완료 : ");
			 	}else {
			 		v.findViewById(R.id.tv_reply_done).setVisibility(View.GONE);
			 	}
			} else {
				// Reply rows always hide both labels.
				v.findViewById(R.id.tv_reply_cnt).setVisibility(View.GONE);
				v.findViewById(R.id.tv_reply_done).setVisibility(View.GONE);
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
    	return v;
    }

}
