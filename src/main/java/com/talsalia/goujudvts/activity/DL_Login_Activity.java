/*
 * Agent sign-in screen. The button checks that both fields are non-empty and sends AgentLogin. On
 * a code-1 reply it marks the shared UserConfig as an agent with the entered name, hides the login
 * form, retitles the bar and puts DL_UserList_Frag into dl_content. Failures show the server's
 * message or a network toast.
 */
package com.talsalia.goujudvts.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.goujudvts.R;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.fragment.DL_UserList_Frag;
import com.talsalia.goujudvts.net.AppActionImpl;

import org.json.JSONObject;

/**
 * 代理用户: signs the agent in, then lists the agent's users.
 */
public class DL_Login_Activity extends BaseActivity implements View.OnClickListener {
	private TextView main_title;
	private EditText edit_name, edit_pwd;
	private View lin_login;

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.dl_login);
		initTitle("代理商登录");
		main_title = (TextView) findViewById(R.id.main_title);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		lin_login = findViewById(R.id.lin_login);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	/**
	 * There is nothing to fetch until the user signs in.
	 */
	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {
		// This is final so the response listener can store it in UserConfig.
		final String name = edit_name.getText().toString().trim();
		// Both inputs are trimmed, so a field holding only spaces counts as empty.
		String pwd = edit_pwd.getText().toString().trim();
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		new AppActionImpl(this).AgentLogin(name, pwd, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// optInt gives 0 for a missing code, so a malformed reply falls through to the
				// message toast instead of throwing.
				if (response.optInt("code") == 1) {
					UserConfig config = UserConfig.instance();
					config.SJlogin_name = name;
					config.IsDL = true;
					lin_login.setVisibility(View.GONE);
					main_title.setText("代理用户");
					// commit() schedules the fragment swap instead of running it at once.
					getSupportFragmentManager().beginTransaction().replace(R.id.dl_content, new DL_UserList_Frag()).commit();
				} else {
					Toast.makeText(DL_Login_Activity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(DL_Login_Activity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
