/*
 * Shows the main screen with two buttons that open the library game activity, and also schedules
 * that same launch automatically before closing itself.
 */
package kr.co.dorranix.proj01.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import kr.co.dorranix.commonproj_01_Car.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;

public class MainActivity01 extends Activity
{
	/**
	 * Zero delay: the task still waits until onCreate returns and the main thread's message loop
	 * reaches it.
	 */
	private static final int DELAY_TIME = 0000;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.start_player).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startGame(true);
			}
		});

		findViewById(R.id.start_comp).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startGame(false);
			}
		});
		
		// Runs on the main thread; finish() removes this screen so Back does not return to it.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				startGame(false);
				finish();
			}
		}, DELAY_TIME);
	}

	private void startGame(boolean startWithHuman)
	{
		Intent i = new Intent(MainActivity01.this, LibMainActivity_v02.class);
		i.putExtra("from_which_app", "kr.co.dorranix.commonproj_01_Car");
		startActivity(i);
	}
}
