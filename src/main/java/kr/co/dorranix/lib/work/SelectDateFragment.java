package kr.co.dorranix.lib.work;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

/**
 * Date picker dialog opened on the given date (month 1-12). The picked date goes back to the
 * target fragment's onActivityResult as String extras "year", "month" (1-12) and "day".
 */
public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	public SelectDateFragment() {
	}

	public SelectDateFragment(String y, String m, String d, int req) {
		// Kept in the arguments so a re-created dialog still has them.
		Bundle b = new Bundle();
		b.putString("y", y);
		b.putString("m", m);
		b.putString("d", d);
		b.putInt("req", req);
		setArguments(b);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle b = getArguments();
		return new DatePickerDialog(getActivity(), this, Integer.parseInt(b.getString("y")),
				Integer.parseInt(b.getString("m")) - 1, Integer.parseInt(b.getString("d")));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Intent i = new Intent();
		i.putExtra("year", String.valueOf(year));
		i.putExtra("month", String.valueOf(month + 1));
		i.putExtra("day", String.valueOf(day));
		getTargetFragment().onActivityResult(getArguments().getInt("req"), Activity.RESULT_OK, i);
	}
}
