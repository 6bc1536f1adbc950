/*
 * Shows a full-screen pager over a picture set passed as the Pic_Key extra, starting at the
 * "position" extra, with left and right arrow buttons. Arrow visibility is set once for the start
 * page and then updated on every page selection. Both buttons call onClick_goToPage, which reads
 * the button's tag to choose the direction.
 */
package info.androidhive.imageslider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import kr.co.dorranix.commonlibcjs02.R;

public class FullScreenViewActivity extends Activity {

	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	public Pic_Key pk;
    public Button btnArrowLeft;
    public Button btnArrowRight;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		viewPager   = (ViewPager) findViewById(R.id.pager); 
		btnArrowLeft  = (Button) findViewById(R.id.btnArrowLeft);
		btnArrowRight = (Button) findViewById(R.id.btnArrowRight);
		utils       = new Utils(getApplicationContext());

		Intent i = getIntent();
		int position = i.getIntExtra("position", 0);
		pk = (Pic_Key) i.getSerializableExtra("pk");

		adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,pk);

		viewPager.setAdapter(adapter);
		
		// Keeps up to three pages alive on each side of the current one, so nearby images are not
		// rebuilt when paging back and forth.
		viewPager.setOffscreenPageLimit(3);
		// displaying selected image first
		viewPager.setCurrentItem(position);
		if (position==0){
			btnArrowLeft.setVisibility(View.INVISIBLE);
		}
		// At the last picture there is nothing to the right, so the right arrow is hidden.
		if (pk.cnt==position+1){
			btnArrowRight.setVisibility(View.INVISIBLE);
		}
		   
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The last page hides only the right arrow and the first page hides only the left
                // one; the other arrow is shown again. Middle pages show both arrows.
                if (pk.cnt==position+1){
    				btnArrowRight.setVisibility(View.INVISIBLE);
    				// With a single picture, page 0 is both first and last, so this keeps the left
    				// arrow hidden as well.
    				btnArrowLeft.setVisibility(position==0 ? View.INVISIBLE : View.VISIBLE);
                }else if(position==0){
    				btnArrowLeft.setVisibility(View.INVISIBLE);  	
    				btnArrowRight.setVisibility(View.VISIBLE);
                }else{
                	
    				btnArrowRight.setVisibility(View.VISIBLE);
    				btnArrowLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}
            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
	}
	
	/**
	 * The button tag is expected to be "Left" or "Right". Any other tag leaves the page number as
	 * it is and simply re-selects the current page.
	 */
	public void onClick_goToPage(View view) {
		int page = viewPager.getCurrentItem();
		String jc = view.getTag().toString();
		if (jc.compareTo("Left")==0){
			page -=1; 	
		}else if(jc.compareTo("Right")==0){
			if (page>=pk.cnt) return;
			page +=1; 		
		}
       
		viewPager.setCurrentItem(page);
	}	
	
}
