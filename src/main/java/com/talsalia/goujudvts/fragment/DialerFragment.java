/*
 * A phone dial pad. Digit buttons built in code append to the number field, a delete key trims the
 * last character, and the call key sends the number with the stored position, showing the server's
 * msg as a toast. A Handler lets other code hide the pad or flag no network, and its flags are
 * kept so they apply once the view exists.
 */
package com.talsalia.goujudvts.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.net.AppActionImpl;

import org.json.JSONObject;

/**
 * 拨号盘
 */
public class DialerFragment extends Fragment implements View.OnClickListener {
	public View dialer_num;
	private View dialer_nonet;
	private TextView dialer_number;
	private boolean padHidden, noNet;
	// MainActivity 在视图创建前就会发消息，先记下状态
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 998 hides the pad and 999 shows it; any other code sets the no-network flag, which
			// is true only for 901.
			if (msg.what == 998 || msg.what == 999) {
				padHidden = msg.what == 998;
			} else {
				noNet = msg.what == 901;
			}
			// showState does nothing until the views are found, and onCreateView calls it again at
			// that point.
			showState();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialer, container, false);
		dialer_num = view.findViewById(R.id.dialer_num);
		dialer_nonet = view.findViewById(R.id.dialer_nonet);
		dialer_number = (TextView) view.findViewById(R.id.dialer_number);
		// Four rows of three keys; row i is inserted at index i, ahead of any children dialer_num
		// already holds.
		String[] rows = {"123", "456", "789", "*0#"};
		for (int i = 0; i < rows.length; i++) {
			LinearLayout row = new LinearLayout(getActivity());
			for (char key : rows[i].toCharArray()) {
				Button button = new Button(getActivity());
				button.setText(String.valueOf(key));
				button.setOnClickListener(this);
				// A width of 0 with weight 1 splits each row into three equal keys, and -2 is
				// WRAP_CONTENT height.
				row.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
			}
			((ViewGroup) dialer_num).addView(row, i);
		}
		view.findViewById(R.id.dialer_del).setOnClickListener(this);
		view.findViewById(R.id.dialer_call).setOnClickListener(this);
		showState();
		return view;
	}

	private void showState() {
		if (dialer_num != null) {
			dialer_num.setVisibility(padHidden ? View.GONE : View.VISIBLE);
			dialer_nonet.setVisibility(noNet ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		String number = dialer_number.getText().toString();
		if (v.getId() == R.id.dialer_del) {
			// An empty number is left alone, which keeps substring from getting an end index of
			// -1.
			if (number.length() > 0) {
				dialer_number.setText(number.substring(0, number.length() - 1));
			}
		} else if (v.getId() == R.id.dialer_call) {
			call(number);
		} else {
			// Any other click comes from a key button, so its label ('0' to '9', '*' or '#') is
			// appended.
			dialer_number.append(((Button) v).getText());
		}
	}

	private void call(String number) {
		if (TextUtils.isEmpty(number)) {
			Toast.makeText(getActivity(), "请输入要拨打的号码", Toast.LENGTH_SHORT).show();
			return;
		}
		new AppActionImpl(getActivity()).OutGoingCall(number, UserConfig.instance().lat, UserConfig.instance().lnt,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Uses the text view's context rather than getActivity(), which can be
						// null if the answer comes after the fragment detaches.
						Toast.makeText(dialer_number.getContext(), response.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(dialer_number.getContext(), "网络异常，呼叫失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
