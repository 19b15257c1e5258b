/*
 * Opens the app's local SQLite database and creates its schema on first use. The schema has one
 * table for a logged-in law-firm user, one for a logged-in lawyer, one for chat messages and one
 * for the chat contact list. SQLiteOpenHelper calls onCreate only when the database file does not
 * yet exist, so tables added here reach existing installs only through onUpgrade.
 */
package com.fentano.lawyer.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDB extends SQLiteOpenHelper{

	public BaseDB(Context context) {
		// Sets the database file name and schema version 1; raising the version makes
		// SQLiteOpenHelper call onUpgrade on databases already created.
		super(context, "fentano_user.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			Log.i("basedb", "onCreate(SQLiteDatabase db");
			// All four tables are created in one transaction. If any statement throws, the
			// exception is only printed, setTransactionSuccessful is skipped and endTransaction
			// rolls back, so none of the tables is kept.
			db.beginTransaction();
			// Law-firm user row: organisation data, the session token, and three numbered slots
			// each holding a card number with front and back images, all stored as text.
			db.execSQL("create table find_lawyer_lawfirm_login (office_id text," +
															   "user_id text," +
															   "email text," +
															   "user_type text," +
															   "avatar text, " +
															   "status text," +
															   "mobile text," +
															   "province text, " +
															   "city text, " +
															   "address text," +
															   "organiz_name text," +
															   "certify_num text," +
															   "token text," +
															   "skill text," +
															   "score text," +
															   "scale text," +
															   "introduce text," +
															   "certify_front text," +
															   "certify_back text," +
															   "certify_check text," +
															   "card_num_1 text," +
															   "card_num_2 text," +
															   "card_num_3 text," +
															   "card_front_1 text," +
															   "card_front_2 text," +
															   "card_front_3 text," +
															   "card_back_1 text," +
															   "card_back_2 text," +
															   "card_back_3 text) ");

			// Lawyer user row, holding personal profile data, the session token and one card
			// number with its front and back images.
			db.execSQL("create table find_lawyer_lawyer_login (user_id text," +
															"true_name text," +
															"email text," +
															"avatar text," +
															"sex text, " +
															"status text," +
															"user_type text," +
															"mobile text," +
															"province text, " +
															"city text," +
															"skill text," +
															"certify_num text," +
															"introduce text," +
															"company text," +
															"edu text," +
															"token text," +
															"card_num text," +
															"certify_front text," +
															"certify_back text," +
															"certify_check," +
															"card_front text," +
															"card_back text) ");

			// Each chat message stores both user ids of the conversation (myuid, otheruid), its
			// id, timestamp, sender and receiver, content and any file details.
			db.execSQL("create table find_lawyer_lawyer_chat (otheruid text," +
															"myuid text," +
															"msgid text, " +
															"timestamp text, " +
															"touid text, " +
															"fromuid text, " +
															"mtype text, " +
															"content text, " +
															"filesize text, " +
															"filename text, " +
															"url text, " +
															"msgType text, " +
															"userAvatar text, " +
															"token text) ");

			// Contact list rows for myuid: the partner's id, name and avatar, plus the last
			// message and its timestamp.
			db.execSQL("create table find_lawyer_lawyer_chat_member (myuid text," +
					"otherid text," +
					"othername text," +
					"userAvatar text," +
					"lastmsg text," +
					"timestamp text)");
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
