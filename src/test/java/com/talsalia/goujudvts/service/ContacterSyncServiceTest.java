/*
 * Runs ContacterSyncService twice against a small SQLite contacts provider and checks that the
 * data table ends with one raw contact holding a name and two numbers. So a second sync replaces
 * the rows rather than adding more. The service's resolver calls reach Contacts because it is
 * registered under ContactsContract.AUTHORITY before syncing. The provider maps every URI to the
 * table named by its last path segment.
 */
package com.talsalia.goujudvts.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.talsalia.goujudvts.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContacterSyncServiceTest {
	@Rule
	public ServerRule rule = new ServerRule();

	/** Robolectric has no contacts provider: this one keeps raw_contacts and data rows in SQLite. */
	public static class Contacts extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// create(null) opens an in-memory database, so every registered provider starts empty;
			// SQLite accepts the untyped columns.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table raw_contacts (_id integer primary key, account_type, account_name)");
			db.execSQL("create table data (_id integer primary key, raw_contact_id integer, mimetype, data1)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The last path segment is the table name: Data.CONTENT_URI ends in data, and
			// RawContacts.CONTENT_URI ends in raw_contacts.
			return db.query(uri.getLastPathSegment(), columns, where, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Answers the URI with the new row id appended, as callers of insert expect.
			return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return db.delete(uri.getLastPathSegment(), where, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return db.update(uri.getLastPathSegment(), values, where, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	private void sync() {
		// Starts the service with flags 0 and start id 1, then waits until it calls stopSelf,
		// which marks the end of one sync.
		ContacterSyncService service = Robolectric.buildService(ContacterSyncService.class).create().startCommand(0, 1).get();
		assertTrue(ServerRule.waitFor(() -> shadowOf(service).isStoppedBySelf()));
	}

	@Test
	public void theCallBackNumbersAreWrittenIntoOneContactAndReplacedOnTheNextSync() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		sync();
		sync();
		List<String> rows = new ArrayList<>();
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
				new String[]{"raw_contact_id", "mimetype", "data1"}, null, null, null);
		while (cursor.moveToNext()) {
			// Only the mimetype's last part is kept, so vnd.android.cursor.item/phone_v2 becomes
			// phone_v2.
			rows.add(cursor.getLong(0) + " " + cursor.getString(1).replaceAll(".*/", "") + " " + cursor.getString(2));
		}
		assertEquals(Arrays.asList("1 name 回拨专线", "1 phone_v2 02160001234", "1 phone_v2 4008201234"), rows);
	}
}
