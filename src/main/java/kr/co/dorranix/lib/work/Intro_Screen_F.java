/*
 * Runs the same brokerage fee calculator as an activity on the gate_intro layout, and adds a test
 * path that opens LibMainActivity_v02. onCreate sets the entry animation and the layout, binds the
 * views and then attaches the three seek bar listeners, in that order, since the listeners and
 * starting texts use the bound fields. Moving the sale bar recomputes the sale fee alone; moving
 * the deposit or rent bar recomputes one combined fee from both bars. A view click goes through
 * the onClick_goToPage overloads, and only the tag "onTest" leads on: a background thread posts to
 * the main-thread handler, which starts the next activity and finishes this one.
 */
package kr.co.dorranix.lib.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;

public class Intro_Screen_F extends Activity {

    /**
     * Created while the activity is constructed on the main thread, so it binds to that thread's
     * looper and runnables posted from on_create_thread run there.
     */
    private Handler handler = new Handler();
    private SeekBar seekBar01_Sale, seekBar02_Deposit, seekBar03_Rent; //매매가,전세가,월세가격
    private TextView thumbText_Sale, thumbText_Deposit, thumbText_Rent;
    private TextView tv_SaleGet, tv_SalePut, tv_DepositGet, tv_DepositPut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays translate_left for this entering activity and fade_out for the one it replaces,
        // and is called before setContentView.
        overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
        setContentView(R.layout.gate_intro);

        // initializing values
        initializeVariables();

        // SeekBar
        SeekBar_Sale();
        SeekBar_Deposit();
        SeekBar_Rent();


        // Schedules a single task 2000 ms after onCreate; the task cancels its own timer, which
        // ends the timer's thread.
        final Timer t = new Timer();
        // 2초 후 한 번 실행
        t.schedule(new TimerTask() {
                       @Override
                       public void run() {
                           t.cancel();
                       }
                   },
        /*초 설정(1000이 1초)*/
                2000);
    }

    public void on_create_thread() {
        // The new thread only posts a runnable to handler, so the intent and finish run on the
        // main thread; the catch only logs a failure of the post itself.
        Thread it = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent SettingActivity = new Intent(Intro_Screen_F.this, LibMainActivity_v02.class);
                            startActivity(SettingActivity);
                            // finish takes this screen off the back stack, so going back from
                            // LibMainActivity_v02 does not return here.
                            finish();
                        }
                    });
                } catch (Exception ee) {
                    Log.e("With_Position", "------ handler.post ------ " + ee.toString());
                }
            }
        });
        it.start();
    }
    public String formatDecimal(float amt) {
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        return df.format(amt);
    }
    /**
     * For an int argument Java picks this long overload, since int widens to both long and float
     * and long is the more specific of the two.
     */
    private String formatDecimal(long amt) {
        // Same grouping as the float form, without float rounding of large amounts.
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        return df.format(amt);
    }
    /**
     * Sale price is 19,999,000 × progress + 100,000 won. For example, progress 1 gives 20,099,000,
     * which falls in the first tier: 20,099 × 6 = 120,594 is shown, and 60,297 as the half.
     */
    public void BrokerageFee_Sale(int progress) {
        // 매매 금액
        int SaleAmt = (19999 * 1000 * progress) + (100 * 1000); // 10만원부터 1999만9천원 단위
        setThumbText(progress, seekBar01_Sale, thumbText_Sale);
        thumbText_Sale.setText(""  + formatDecimal(SaleAmt));

        int SaveSaleAmt = 0;
        // Tier bounds work out to 50,000,000, 200,000,000, 600,000,000 and 900,000,000 won; each
        // fee is (amount / 1000) × a per-mille rate, so the remainder below 1,000 won is dropped
        // first.
        if (SaleAmt < (5000 * 10 * 1000)) {
//          매매  0.6%   5,000만원 미만, 상한 25만원
            SaveSaleAmt = (SaleAmt / 1000) * 6;
            if (SaveSaleAmt > 250000) {
                SaveSaleAmt = 250000;
            }
        } else if (SaleAmt >= (5000 * 10 * 1000) && SaleAmt < (2 * 10000 * 10000)) {
//          매매  0.5%   5,000만원이상 ~ 20,000만원 미만, 상한 80만원
            SaveSaleAmt = (SaleAmt / 1000) * 5;
            // At 0.5% the 800,000 cap applies from 160,000,000 won; progress 9 gives 180,091,000
            // and 900,455 before capping, shown as 800,000.
            if (SaveSaleAmt > 800000) {
                SaveSaleAmt = 800000;
            }
        } else if (SaleAmt >= (2 * 10000 * 10000) && SaleAmt < (6 * 10000 * 10000)) {
//          매매  0.4%   20,000만원이상 ~ 60,000만원 미만
            SaveSaleAmt = (SaleAmt / 1000) * 4;
        } else if (SaleAmt >= (6 * 10000 * 10000) && SaleAmt < (9 * 10000 * 10000)) {
//          매매  0.5%   60,000만원이상 ~ 90,000만원 미만
            SaveSaleAmt = (SaleAmt / 1000) * 5;
        } else {
            //       매매  0.9%   90,000만원이상
            SaveSaleAmt = (SaleAmt / 1000) * 9;
        }

        tv_SaleGet.setText("" + formatDecimal(SaveSaleAmt));
        // The half uses integer division, so an odd fee loses half a won.
        tv_SalePut.setText("" + formatDecimal(SaveSaleAmt / 2));
    }
    public int BrokerageFee_Deposit(int progress) {
        // 전세금 금액
        int DepositAmt = progress * 200000; // 0원부터 20만원 단위
        setThumbText(progress, seekBar02_Deposit, thumbText_Deposit);

        thumbText_Deposit.setText(""  + formatDecimal(DepositAmt));
        // Deposit is progress × 200,000 won, returned unchanged so it can be summed with the
        // converted rent.
        return DepositAmt;
    }
    /**
     * Tier table for the lease side: it takes the combined amount and returns the full fee, which
     * the caller halves.
     */
    public int BrokerageFee_Deposit_core(int DepositAmt) {
        // 전세금과 월세 환산액을 합친 금액으로 중개보수를 계산한다.
        int SaveRentAmt = 0;
        if (DepositAmt < (5000 * 10 * 1000)) {
//          0.6%   5,000만원 미만, 상한 25만원
            SaveRentAmt = (DepositAmt / 1000) * 6;
            if (SaveRentAmt > 250000) {
                SaveRentAmt = 250000;
            }
        } else if (DepositAmt >= (5000 * 10 * 1000) && DepositAmt < (2 * 10000 * 10000)) {
//          0.5%   5,000만원이상 ~ 20,000만원 미만, 상한 80만원
            SaveRentAmt = (DepositAmt / 1000) * 5;
            if (SaveRentAmt > 800000) {
                SaveRentAmt = 800000;
            }
        } else if (DepositAmt >= (2 * 10000 * 10000) && DepositAmt < (6 * 10000 * 10000)) {
//          0.4%   20,000만원이상 ~ 60,000만원 미만
            SaveRentAmt = (DepositAmt / 1000) * 4;
        } else if (DepositAmt >= (6 * 10000 * 10000) && DepositAmt < (9 * 10000 * 10000)) {
//          0.5%   60,000만원이상 ~ 90,000만원 미만
            SaveRentAmt = (DepositAmt / 1000) * 5;
        } else {
//          0.9%   90,000만원이상
            SaveRentAmt = (DepositAmt / 1000) * 9;
        }
        return SaveRentAmt;
    }

    /**
     * Reads both bars' progress, so either listener gives the same result, and both labels are
     * redrawn. Example: deposit progress 0 and rent progress 20 give 1,000,000 × 100 =
     * 100,000,000, so the fee is 100,000 × 5 = 500,000 and the half is 250,000.
     */
    public void BrokerageFee_DepositRent() {
        int DepositAmt = BrokerageFee_Deposit(seekBar02_Deposit.getProgress());
        int RentAmt = BrokerageFee_Rent(seekBar03_Rent.getProgress());

        int SaveRentAmt = BrokerageFee_Deposit_core(DepositAmt + RentAmt);

        tv_DepositGet.setText("" + formatDecimal(SaveRentAmt));
        tv_DepositPut.setText("" + formatDecimal(SaveRentAmt / 2));
    }

    /**
     * Shows the monthly rent at its thumb but returns 100 times it as the converted amount.
     */
    public int BrokerageFee_Rent(int progress) {
        // 월세금 금액
        int RentAmt = progress * 50000; // 0원부터 5만원 단위
        setThumbText(progress, seekBar03_Rent, thumbText_Rent);

        thumbText_Rent.setText("" + formatDecimal(RentAmt));
        // 월세에 100을 곱한 환산액을 돌려준다
        return RentAmt * 100;
    }

    public void SeekBar_Sale() {
        // Starting figures shown before the sale bar is first moved; the deposit fee shows the
        // same pair.
        tv_SaleGet.setText("" + formatDecimal(9000450));
        tv_SalePut.setText("" + formatDecimal(4500225));
        // perform seek bar change listener event used for getting the progress value
        seekBar01_Sale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // fromUser is ignored, so a progress change set from code also recomputes the fee.
                progress = progresValue;
                BrokerageFee_Sale(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The toasts on touch start and end are only notices; the fee updates come from
                // onProgressChanged.
                Toast.makeText(getApplicationContext(), "Started tracking seekbar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getApplicationContext(), "Stopped tracking seekbar", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void SeekBar_Deposit() {
        tv_DepositGet.setText("" + formatDecimal(9000450));
        tv_DepositPut.setText("" + formatDecimal(4500225));
        seekBar02_Deposit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                BrokerageFee_DepositRent();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getApplicationContext(), "Started tracking seekbar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getApplicationContext(), "Stopped tracking seekbar", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void SeekBar_Rent() {
        // The rent bar sets no starting text of its own and uses the same combined recomputation
        // as the deposit bar.
        seekBar03_Rent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                BrokerageFee_DepositRent();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getApplicationContext(), "Started tracking seekbar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getApplicationContext(), "Stopped tracking seekbar", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 위치 계산을 해서 textview를 thumb 위치로 옮긴다. textcolor 변경 사항은 layout.xml에서 수정하면 된다.
     */
    private void setThumbText(int progress, SeekBar sb, TextView tv) {
        // Places the label's centre over the thumb, then shifts it by (width / 3) × (percent −
        // 0.5), where width / 3 is integer division, pulling it inward near both ends. Example:
        // with max 100, offset 20, a bar 600 wide and a label 80 wide, progress 0 gives 20 − 40 =
        // −20, then adds 93 for x = 73.
        int max = sb.getMax();
        int offset = sb.getThumbOffset();

        // Calculate the thumb position
        float percent = (float) progress / max;
        int width = sb.getWidth() - (2 * offset);
        int answer = (int) (percent * width + offset - (tv.getWidth() / 2));

        // Adjust to account for center of sb itself
        tv.setX(answer - (int) ((width / 3) * (percent - .5)));
    }
    /**
     * required to initialize the variables
     */
    private void initializeVariables() {
        // Runs after setContentView; before that, findViewById finds nothing and every field would
        // be null.
        seekBar01_Sale = (SeekBar) findViewById(R.id.seekBar01_Sale);
        tv_SaleGet = (TextView) findViewById(R.id.TV_SaleGet);
        tv_SalePut = (TextView) findViewById(R.id.TV_SalePut);
        thumbText_Sale = (TextView) findViewById(R.id.ThumbText_Sale);

        seekBar02_Deposit = (SeekBar) findViewById(R.id.seekBar02_Deposit);
        tv_DepositGet = (TextView) findViewById(R.id.TV_DepositGet);
        tv_DepositPut = (TextView) findViewById(R.id.TV_DepositPut);
        thumbText_Deposit = (TextView) findViewById(R.id.ThumbText_Deposit);

        seekBar03_Rent = (SeekBar) findViewById(R.id.seekBar03_Rent);
        thumbText_Rent = (TextView) findViewById(R.id.ThumbText_Rent);
    }

    public void onClick_goToPage(View v) {
        try {
            // A view with no tag makes getTag() return null, so toString throws; the catch logs it
            // and shows a toast.
            String jc = v.getTag().toString();
            String title = "";
            // The close tag and any tag containing go_fc_ are ignored; every other tag is passed
            // on, with a title only for m_w_srch_opt_list.
            if (jc.equals("btn_close_wv_mother") || jc.contains("go_fc_")) {
                // 여기에 포함된것들은 처리하지 않는다.
            } else {
                if (jc.equals("m_w_srch_opt_list")) {
                    title = "즐겨찾기";
                }
                //외 나머지는 title 빈값으로 진행
                onClick_goToPage(jc, title);
            }
        } catch (Exception e) {
            Log.e("onClick_goToPage(View v)--", "something wrong", e);
            Toast.makeText(this, "onClick_goToPage(View v) is something wrong.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Passes an empty title.
     */
    public void onClick_goToPage(String jc) {
        onClick_goToPage(jc, "");
    }
    /**
     * Only the tag onTest acts, and it starts on_create_thread.
     */
    public void onClick_goToPage(String jc, String title) {
        if (jc.equals("onTest")) {
            on_create_thread();
        }
    }

}
