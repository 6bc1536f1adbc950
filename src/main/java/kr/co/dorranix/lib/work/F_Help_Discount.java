/*
 * Shows a real-estate brokerage fee calculator on the gate_intro layout as a fragment. Three seek
 * bars pick a sale price, a lease deposit and a monthly rent, and each move recomputes the fee
 * text. onCreateView inflates the layout, binds the views in initializeVariables, then attaches
 * the listeners; that order is required because the listeners and starting texts use the bound
 * fields. The sale bar feeds BrokerageFee_Sale alone. The deposit and rent bars both go through
 * BrokerageFee_DepositRent, which reads both bars, adds the deposit to 100 times the rent and
 * passes the sum to the tier table in BrokerageFee_Deposit_core.
 */
package kr.co.dorranix.lib.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

public final class F_Help_Discount extends Fragment
{
    /**
     * Set in onCreate by casting the application context, so the app's Application class must be
     * MyAppLib or the cast throws ClassCastException.
     */
    public MyAppLib MyCtx;
    public String targetCate;
    private SeekBar seekBar01_Sale, seekBar02_Deposit, seekBar03_Rent; //매매가,전세가,월세가격
    private TextView thumbText_Sale, thumbText_Deposit, thumbText_Rent;
    private TextView tv_SaleGet, tv_SalePut, tv_DepositGet, tv_DepositPut;
    public String JcToDo = "";
    /**
     * Root view from onCreateView; initializeVariables looks up every widget inside it, so it must
     * be set first.
     */
    public View view_f_main;
    /**
     * Sets targetCate directly on the new instance as a field, not through fragment arguments.
     */
    public static F_Help_Discount newInstance(String content) {
        F_Help_Discount mFragment = new F_Help_Discount();
        mFragment.targetCate= content;
        return mFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyCtx = (MyAppLib) getActivity().getApplicationContext();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception while inflating or wiring is only logged; the method still returns
        // view_f_main, which stays null if inflation itself failed.
        try {
            view_f_main = inflater.inflate(R.layout.gate_intro, container, false);
            // Must run before the SeekBar_ calls, which write to tv_SaleGet and tv_DepositGet and
            // attach listeners to the bars.
            initializeVariables();
            // SeekBar
            SeekBar_Sale();
            SeekBar_Deposit();
            // SeekBar_Rent sets no starting text, because the rent bar shares the deposit fee
            // views.
            SeekBar_Rent();
        } catch (Exception ee) {
            Log.e("log_tag", "--------- F_Help_Discount - onCreateView ----- " + ee.toString());
        }
        return view_f_main;
    }
    public String formatDecimal(float amt) {
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        return df.format(amt);
    }
    /**
     * Java picks this exact int overload for every int amount here; the pattern groups digits in
     * threes with the default locale's separator, e.g. 60,097,000.
     */
    private String formatDecimal(int amt) {
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        return df.format(amt);
    }
    // ---------------------------------------------------------------------------------------------
    public void BrokerageFee_Sale(int progress) {
        // 매매 금액
        int SaleAmt = (19999 * 1000 * progress) + (100 * 1000); // 10만원부터 1999만9천원 단위
        setThumbText(progress, seekBar01_Sale, thumbText_Sale);
        thumbText_Sale.setText(""  + formatDecimal(SaleAmt));

        // Each fee is (amount / 1000) × a per-mille rate, so the part below 1,000 won is dropped
        // first; 60,097,000 falls in the 50,000,000–200,000,000 tier and gives 60,097 × 5 =
        // 300,485, under the 800,000 cap.
        int SaveSaleAmt = 0;
        if (SaleAmt < (5000 * 10 * 1000)) {
//          매매  0.6%   5,000만원 미만, 상한 25만원
            SaveSaleAmt = (SaleAmt / 1000) * 6;
            // At 0.6% the 250,000 cap is reached only from about 41,667,000 won; p = 2 gives
            // 40,098,000 and a fee of 240,588, still below it.
            if (SaveSaleAmt > 250000) {
                SaveSaleAmt = 250000;
            }
        } else if (SaleAmt >= (5000 * 10 * 1000) && SaleAmt < (2 * 10000 * 10000)) {
//          매매  0.5%   5,000만원이상 ~ 20,000만원 미만, 상한 80만원
            SaveSaleAmt = (SaleAmt / 1000) * 5;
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
        // The second figure is half the fee, rounded down by integer division: 300,485 gives
        // 150,242.
        tv_SalePut.setText("" + formatDecimal(SaveSaleAmt / 2));
    }
    public int BrokerageFee_Deposit(int progress) {
        // 전세금 금액
        int DepositAmt = progress * 200000; // 0원부터 20만원 단위
        // Moves the deposit label over the thumb, then sets its text, e.g. progress 100 shows
        // 20,000,000.
        setThumbText(progress, seekBar02_Deposit, thumbText_Deposit);

        thumbText_Deposit.setText(""  + formatDecimal(DepositAmt));
        // Returns the raw deposit so BrokerageFee_DepositRent can add the converted rent to it.
        return DepositAmt;
    }
    /**
     * Applies the same tier table as the sale fee to whatever amount is passed in and returns the
     * full fee; the caller halves it. The tier bounds are 50,000,000, 200,000,000, 600,000,000 and
     * 900,000,000 won, and only the two lowest tiers are capped.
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
     * Recomputes from both bars' current progress, whichever one moved, so both the deposit and
     * the rent labels are repositioned. Example: deposit progress 100 (20,000,000) plus rent
     * progress 10 (500,000, converted to 50,000,000) gives 70,000,000, so the fee is 70,000 × 5 =
     * 350,000 and the half is 175,000.
     */
    public void BrokerageFee_DepositRent() {
        int DepositAmt = BrokerageFee_Deposit(seekBar02_Deposit.getProgress());
        int RentAmt = BrokerageFee_Rent(seekBar03_Rent.getProgress());

        int SaveRentAmt = BrokerageFee_Deposit_core(DepositAmt + RentAmt);

        tv_DepositGet.setText("" + formatDecimal(SaveRentAmt));
        tv_DepositPut.setText("" + formatDecimal(SaveRentAmt / 2));
    }

    /**
     * Rent is progress × 50,000 won. The label shows that monthly amount, but the method returns
     * it times 100, so callers get the converted value, not the rent.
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
        // Starting figures shown until the sale bar first moves; the second is half of the first.
        tv_SaleGet.setText("" + formatDecimal(9000450));
        tv_SalePut.setText("" + formatDecimal(4500225));
        // perform seek bar change listener event used for getting the progress value
        seekBar01_Sale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last reported value; the fee is computed from it at once, whether the
            // change came from the user or from code.
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                BrokerageFee_Sale(progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start and stop only show a short toast and take no part in the fee.
                Toast.makeText(getActivity(), "Started tracking seekbar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getActivity(), "Stopped tracking seekbar", Toast.LENGTH_SHORT).show();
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
                // Recomputes from both bars rather than from progresValue alone, so the rent bar's
                // current value is included.
                BrokerageFee_DepositRent();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getActivity(), "Started tracking seekbar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getActivity(), "Stopped tracking seekbar", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void SeekBar_Rent() {
        seekBar03_Rent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                BrokerageFee_DepositRent();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getActivity(), "Started tracking seekbar", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Toast.makeText(getActivity(), "Stopped tracking seekbar", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 위치 계산을 해서 textview를 thumb 위치로 옮긴다. textcolor 변경 사항은 layout.xml에서 수정하면 된다.
     */
    private void setThumbText(int progress, SeekBar sb, TextView tv) {
        // Positions tv so that its centre follows the thumb. percent is progress / max, the track
        // width excludes the thumb offset on each side, and a correction of (width / 3) × (percent
        // − 0.5) pulls the label inward at both ends. Example: with max 100, offset 20, bar width
        // 600 and label width 80, progress 50 gives x = 260 with no correction, and progress 100
        // gives 540 − 93 = 447.
        int max = sb.getMax();
        int offset = sb.getThumbOffset();

        // Calculate the thumb position
        float percent = (float) progress / max;
        // These are measured widths, so before layout they are 0 and the position is computed from
        // that.
        int width = sb.getWidth() - (2 * offset);
        int answer = (int) (percent * width + offset - (tv.getWidth() / 2));

        // Adjust to account for center of sb itself
        tv.setX(answer - (int) ((width / 3) * (percent - .5)));
    }
    /**
     * required to initialize the variables
     */
    private void initializeVariables() {
        // Every id must exist in gate_intro; a missing one leaves its field null, and the later
        // setText or listener call then throws.
        seekBar01_Sale = (SeekBar) view_f_main.findViewById(R.id.seekBar01_Sale);
        tv_SaleGet = (TextView) view_f_main.findViewById(R.id.TV_SaleGet);
        tv_SalePut = (TextView) view_f_main.findViewById(R.id.TV_SalePut);
        thumbText_Sale = (TextView) view_f_main.findViewById(R.id.ThumbText_Sale);

        seekBar02_Deposit = (SeekBar) view_f_main.findViewById(R.id.seekBar02_Deposit);
        tv_DepositGet = (TextView) view_f_main.findViewById(R.id.TV_DepositGet);
        tv_DepositPut = (TextView) view_f_main.findViewById(R.id.TV_DepositPut);
        thumbText_Deposit = (TextView) view_f_main.findViewById(R.id.ThumbText_Deposit);

        seekBar03_Rent = (SeekBar) view_f_main.findViewById(R.id.seekBar03_Rent);
        thumbText_Rent = (TextView) view_f_main.findViewById(R.id.ThumbText_Rent);
    }

}
