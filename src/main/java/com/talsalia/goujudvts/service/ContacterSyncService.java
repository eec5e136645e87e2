/*
 * A started service that asks the server, through AppActionImpl.GetBackNum, for a name and a list
 * of numbers, then writes them into the device contacts as one raw contact. onStartCommand sends
 * the request. The success listener takes data.name and data.nums and hands them to saveContact,
 * which finds or creates the contact and replaces its phone rows through addData. Both listeners
 * stop the service, whether or not the contact was written. START_NOT_STICKY keeps the system from
 * restarting the service after it is killed.
 */
package com.talsalia.goujudvts.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talsalia.goujudvts.net.AppActionImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把回拨号码写进一个联系人，来电时能认出回拨
 */
public class ContacterSyncService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// The service can only be started, not bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new AppActionImpl(this).GetBackNum(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					JSONObject data = response.getJSONObject("data");
					// A missing key, or a failure in the contacts writes, is swallowed here, so
					// the service still reaches stopSelf below.
					saveContact(data.getString("name"), data.getJSONArray("nums"));
				} catch (Exception e) {
				}
				stopSelf();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopSelf();
			}
		});
		return START_NOT_STICKY;
	}

	private void saveContact(String name, JSONArray nums) throws Exception {
		ContentResolver resolver = getContentResolver();
		// Looks for a raw contact whose structured-name row has exactly this display name; if
		// several match, the first one is used.
		Cursor cursor = resolver.query(Data.CONTENT_URI, new String[]{Data.RAW_CONTACT_ID},
				Data.MIMETYPE + "=? and " + StructuredName.DISPLAY_NAME + "=?",
				new String[]{StructuredName.CONTENT_ITEM_TYPE, name}, null);
		long id;
		// For an existing contact, its old phone rows are deleted first, so the new list replaces
		// them instead of adding to them; the name row is kept.
		if (cursor.moveToFirst()) {
			id = cursor.getLong(0);
			resolver.delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=? and " + Data.MIMETYPE + "=?",
					new String[]{String.valueOf(id), Phone.CONTENT_ITEM_TYPE});
		} else {
			// With no match, a raw contact with no account type or account name is inserted, and
			// its name row is added.
			ContentValues values = new ContentValues();
			values.putNull(RawContacts.ACCOUNT_TYPE);
			values.putNull(RawContacts.ACCOUNT_NAME);
			id = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, values));
			addData(resolver, id, StructuredName.CONTENT_ITEM_TYPE, name);
		}
		cursor.close();
		// Each entry of nums becomes one phone row; an empty array leaves the contact with a name
		// and no numbers.
		for (int i = 0; i < nums.length(); i++) {
			addData(resolver, id, Phone.CONTENT_ITEM_TYPE, nums.getString(i));
		}
	}

	/**
	 * Inserts one data row of the given MIME type on the raw contact. The value goes in DATA1, the
	 * column that holds the number for phone rows and the display name for name rows.
	 */
	private void addData(ContentResolver resolver, long id, String mimetype, String value) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, id);
		values.put(Data.MIMETYPE, mimetype);
		values.put(Data.DATA1, value);
		resolver.insert(Data.CONTENT_URI, values);
	}
}
