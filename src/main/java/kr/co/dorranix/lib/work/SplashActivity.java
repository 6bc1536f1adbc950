package kr.co.dorranix.lib.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;

/**
 * 스플래쉬 화면을 4초 보여준 뒤 이미지를 페이드 아웃하고,
 * 다시 4초 뒤 메인 화면으로 이동한다.
 */
public class SplashActivity extends Activity {
	
	// 딜레이 타임을 정수로 선언합니다.
	private static final int DELAY_TIME = 4000;
	private ImageView ivKakao;
	/**
	 * 0 before the first run and 1 after the fade. The same Runnable reposts itself once, so the
	 * main screen opens about 8000 ms after onCreate.
	 */
	private int splashCount;
	private final Handler splashHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_activity);
		
		/* 스플래쉬 액티비티가 들어오면
		 * 뷰를 배정하고
		 * 카운터는 0로 만든다.
		 * 
		 * 타이머를 주고 카운터 완성후에 메인으로 이동한다.
		 */
		ivKakao = (ImageView) findViewById(R.id.splash_activity_iv_kakao);
		splashCount = 0;
		
		/*
		 * 새로운 핸들러를 만든다.
		 * 
		 */
		splashHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// 0 일때
				if(splashCount == 0) {
					// 스플래쉬 카운트에 1을 추가 한다.
					splashCount ++;
					// 애니메이션을 재생한다.
					ivKakao.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
					// 뷰를 숨긴다.
					ivKakao.setVisibility(View.INVISIBLE);
					// 다시 지연 실행한다.
					splashHandler.postDelayed(this, DELAY_TIME);
				}else {
				// 그렇지 않다면
				// 메인 화면으로 이동한다.
					startActivity(new Intent(SplashActivity.this, LibMainActivity_v02.class));
					// Must follow startActivity to apply to that transition.
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					// Removes the splash from the back stack so Back does not return to it.
					finish();
				} // if else end
			}// run end
		}, DELAY_TIME); // handler end
	} // end of onCreate
	
	@Override
	protected void onDestroy() {
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

} // end of class
