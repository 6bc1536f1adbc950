/*
 * Builds a titleless dialog from a custom layout with an icon, a message and four buttons. Callers
 * create it with getInstance, call the setters, then show it. onCreateDialog reads the stored
 * values only at that point, so setters called afterwards do not change the visible dialog. Each
 * button click is passed to one DialogInterface.OnClickListener along with a code that identifies
 * the button.
 */
package kr.co.dorranix.lib.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;

public class CustomDialogFragment extends DialogFragment {
	private Context context;

	/**
	 * Zero means no icon was set, and the layout's own image is left in place.
	 */
	private int iconRes;
	private String msgRes;
	private String btnRes;
	private String btnRes2;
	private String btnRes3;
	private String btnResnormal;

	private DialogInterface.OnClickListener onItemClickListener;

	public static CustomDialogFragment getInstance() {
		CustomDialogFragment f = new CustomDialogFragment();
		return f;
	}

	private ImageView icon;
	private TextView msg;
	private Button btn;
	private Button btndown;
	private Button btnup;
	private Button btnnormal;

	public static final String TAG = CustomDialogFragment.class.getSimpleName();

	public void setOnClickListener(final DialogInterface.OnClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.custom_dialog_fragment, null);

		icon = (ImageView) view.findViewById(R.id.image1);
		msg = (TextView) view.findViewById(R.id.text1);
		btn = (Button) view.findViewById(R.id.button1);
		btndown = (Button) view.findViewById(R.id.buttondown);
		btnup = (Button) view.findViewById(R.id.buttonup);
		btnnormal = (Button) view.findViewById(R.id.buttonnormal);

		if (iconRes != 0) {
			icon.setImageResource(iconRes);
		}
		if (msgRes != null) {
			msg.setText(msgRes);
		}
		if (btnRes != null) {
			btn.setText(btnRes);
		}
		if (btnRes2 != null) {
			btndown.setText(btnRes2);
		}
		if (btnRes3 != null) {
			btnup.setText(btnRes3);
		}
		if (btnResnormal != null) {
			btnup.setText(btnResnormal);
		}
		// If no listener is set before the dialog is created, no button gets a click handler.
		// Codes: button1 sends 0, buttonnormal 1, buttondown 2, buttonup 3. The dialog is passed
		// along and is not dismissed here.
		if (onItemClickListener != null) {
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onItemClickListener.onClick(dialog, 0);
				}
			});

			btndown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onClick(dialog, 2);
				}
			});

			btnnormal.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onItemClickListener.onClick(dialog, 1);
				}
			});

			btnup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onClick(dialog, 3);
				}

			});

		}
		dialog.setContentView(view);
		return dialog;
	}

	public void setIconImageResource(int res) {
		this.iconRes = res;
	}

	/**
	 * Requires setContext to have been called first, since the string is resolved at once through
	 * context.
	 */
	public void setMessageTextResource(int res) {
		this.msgRes = context.getString(res);
	}

	public void setMessageText(String res) {
		this.msgRes = res;
	}

	/**
	 * Has the same setContext precondition as setMessageTextResource.
	 */
	public void setButtonTextResource(int res) {
		this.btnRes = context.getString(res);
	}

	public void setButtonTextResource(String res) {
		this.btnRes = res;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
