/*
 * Shows a pushed message as a dialog-style screen with the background blurred. The "msg_cjs" extra
 * is split into a category and a text, the category picks an optional prefix, and the result fills
 * the notify_content view. Its buttons either open the main library activity or just close this
 * screen.
 */
package com.example.gcm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.MyAppLib;

// make notify display 

public class NotificationDisplay extends Activity implements OnClickListener{
	public MyAppLib MyCtx;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// blur whatever is shown behind this window
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
						WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.notify);
		
		Intent extras = getIntent();
		extras.getIntExtra("moodimg", 0);
		String msg_cjs_org  = extras.getStringExtra("msg_cjs");
		String before_cjs   = "";
		
		// The text is expected as category, "/_/", text. Without a separator the text part is
		// padded to empty, so "notice" alone still shows the notice prefix with nothing after it.
		String[] a_cjs = msg_cjs_org.split("/_/");
		if (a_cjs.length < 2) a_cjs = new String[]{a_cjs[0], ""};
		// A category other than the four checked here leaves the shown text empty, while
		// "br_news/_/Sale" shows the bracketed prefix before "Sale".
		if (a_cjs[0].compareTo("br_news")==0){
			before_cjs = "[경매속보] "+a_cjs[1];   
		}else if (a_cjs[0].compareTo("interest")==0){
			before_cjs = a_cjs[1];
		}else if (a_cjs[0].compareTo("tag")==0){
			before_cjs = a_cjs[1];
		}else if (a_cjs[0].compareTo("notice")==0){
			before_cjs = "[공지사항] "+a_cjs[1];
		}

		TextView notify_content = (TextView)findViewById(R.id.notify_content);
		notify_content.setText(before_cjs);
	
	}

	public void onClick_see(View view) {
		
	}
	
	/**
	 * Finishing right after the start removes this screen from the back stack, so pressing Back in
	 * the main activity does not return here.
	 */
	public void onClick_go_app(View view) {
		Intent intent = new Intent(this, LibMainActivity_v02.class);
		startActivity(intent);
		finish();
	}	
	
	public void onClick_close(View view) {
		finish();
	}	

	@Override
	public void onClick(View v) {
		finish();
	}
}
