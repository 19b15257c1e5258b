/*
 * Stores and reads the app's local SQLite data through the BaseDB helper: the signed-in law-firm
 * or lawyer profile, the chat messages between two users, and the list of chat partners. Each
 * method opens its own readable or writable database from baseDB and closes it before returning,
 * so no connection is kept between calls. Writes bind the bean getters into a parameterised
 * statement inside a transaction and return true only when the statement ran without throwing.
 * Reads walk a cursor and copy each named column into a new bean through its setter.
 */
package com.fentano.lawyer.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentano.lawyer.bean.MessageBean;
import com.fentano.lawyer.bean.SystemMessageBean;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装所有数据库返回与user相关操作
 */
public class UserDB {
	/**
	 * Every method below takes a fresh database from this helper and closes it before returning.
	 */
	public BaseDB baseDB;

	/**
	 * Only builds the helper from the given context; no database is opened until a method asks for
	 * one.
	 */
	public UserDB(Context context) {
		baseDB = new BaseDB(context);
	}

	/**
	 * 获得律所本地用户
	 *
	 * @return null 或 table数据对象
	 */
	public UserLawFirmBean getLawFirmUser() {

		// Stays null when find_lawyer_lawfirm_login has no rows, so callers must check for null.
		UserLawFirmBean user = null;
		SQLiteDatabase db = baseDB.getReadableDatabase();
		// Each column named here must also be looked up by getColumnIndex below. A column missing
		// from this list makes getColumnIndex return -1, and getString(-1) then throws.
		Cursor cursor = db.rawQuery("select" +
				" office_id," +//律所编号
				"user_id," +//用户编号
				"email," +//邮箱
				"user_type,"+//用户类型
				"avatar,"+//头像
				"status," +//状态
				"mobile," +//手机号
				"province,"+//省
				"city,"+//市
				"address,"+//地址
				"organiz_name,"+//机构名称
				"certify_num,"+//执照编号
				"token ," +//访问数据口令
				"skill,"+//擅长
				"score,"+//得分
				"scale,"+//规模
				"introduce ," +//简介
				"certify_front ,"+//执照正面照片
				"certify_back ,"+//执照背面照片
				"certify_check ,"+//执照审核
				"card_num_1 ,"+//法人身份证号
				"card_num_2 ,"+//运营合伙人身份证号
				"card_num_3 ,"+//技术合伙人身份证号
				"card_front_1 ,"+//法人身份证正面
				"card_front_2 ,"+//运营合伙人身份证正面
				"card_front_3,"+//技术合伙人身份证正面
				"card_back_1,"+//法人身份证背面
				"card_back_2,"+//运营合伙人身份证背面
				"card_back_3"+//技术合伙人身份证背面
				" from find_lawyer_lawfirm_login ", null);
		// Each row replaces the previous bean, so if the table held several rows the last one read
		// is returned.
		while (cursor.moveToNext()) {
			user = new UserLawFirmBean();
			user.setOffice_id(cursor.getString(cursor.getColumnIndex("office_id")));
			user.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
			user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
			user.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
			user.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			user.setCity(cursor.getString(cursor.getColumnIndex("city")));
			user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			user.setOrganiz_name(cursor.getString(cursor.getColumnIndex("organiz_name")));
			user.setCertify_num(cursor.getString(cursor.getColumnIndex("certify_num")));
			user.setToken(cursor.getString(cursor.getColumnIndex("token")));
			user.setSkill(cursor.getString(cursor.getColumnIndex("skill")));
			user.setScore(cursor.getString(cursor.getColumnIndex("score")));
			user.setScale(cursor.getString(cursor.getColumnIndex("scale")));
			user.setIntroduce(cursor.getString(cursor.getColumnIndex("introduce")));
			user.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
			user.setCertify_front(cursor.getString(cursor.getColumnIndex("certify_front")));
			user.setCertify_back(cursor.getString(cursor.getColumnIndex("certify_back")));
			user.setCertify_check(cursor.getString(cursor.getColumnIndex("certify_check")));
			user.setCard_num_1(cursor.getString(cursor.getColumnIndex("card_num_1")));
			user.setCard_num_2(cursor.getString(cursor.getColumnIndex("card_num_2")));
			user.setCard_num_3(cursor.getString(cursor.getColumnIndex("card_num_3")));
			user.setCard_front_1(cursor.getString(cursor.getColumnIndex("card_front_1")));
			user.setCard_front_2(cursor.getString(cursor.getColumnIndex("card_front_2")));
			user.setCard_front_3(cursor.getString(cursor.getColumnIndex("card_front_3")));
			user.setCard_back_1(cursor.getString(cursor.getColumnIndex("card_back_1")));
			user.setCard_back_2(cursor.getString(cursor.getColumnIndex("card_back_2")));
			user.setCard_back_3(cursor.getString(cursor.getColumnIndex("card_back_3")));
		}
		// The cursor is closed before the database that produced it.
		cursor.close();
		db.close();
		return user;
	}

	/**
	 * 获得律师本地用户
	 *
	 * @return null 或 table数据对象
	 */
	public UserLawyerBean getLawyerUser() {

		// Null when find_lawyer_lawyer_login is empty.
		UserLawyerBean user = null;
		SQLiteDatabase db = baseDB.getReadableDatabase();
		// The lawyer table has a single card_num, card_front and card_back, where the law-firm
		// table has three numbered sets.
		Cursor cursor = db.rawQuery("select" +
				" user_id ," +
				"true_name ," +
				"email ," +
				"avatar ," +
				"sex , " +
				"status ," +
				"user_type ," +
				"mobile , " +
				"province , " +
				"city ," +
				"skill ," +
				"certify_num ," +
				"introduce ," +
				"company ," +
				"edu ," +
				"token," +
				"card_num," +
				"certify_front," +
				"certify_back," +
				"certify_check," +
				"card_front," +
				"card_back" +
				" from find_lawyer_lawyer_login ", null);
		// As with the law-firm read, the last row read wins when there are several.
		while (cursor.moveToNext()) {
			user = new UserLawyerBean();
			user.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
			user.setTrue_name(cursor.getString(cursor.getColumnIndex("true_name")));
			user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
			user.setSex(cursor.getString(cursor.getColumnIndex("sex")));
			user.setStatus(cursor.getString(cursor.getColumnIndex("status")));
			user.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
			user.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
			user.setProvince(cursor.getString(cursor.getColumnIndex("province")));
			user.setCity(cursor.getString(cursor.getColumnIndex("city")));
			user.setToken(cursor.getString(cursor.getColumnIndex("token")));
			user.setSkill(cursor.getString(cursor.getColumnIndex("skill")));
			user.setCertify_num(cursor.getString(cursor.getColumnIndex("certify_num")));
			user.setIntroduce(cursor.getString(cursor.getColumnIndex("introduce")));
			user.setCompany(cursor.getString(cursor.getColumnIndex("company")));
			user.setEdu(cursor.getString(cursor.getColumnIndex("edu")));
			user.setCard_num(cursor.getString(cursor.getColumnIndex("card_num")));
			user.setCertify_front(cursor.getString(cursor.getColumnIndex("certify_front")));
			user.setCertify_back(cursor.getString(cursor.getColumnIndex("certify_back")));
			user.setCertify_check(cursor.getString(cursor.getColumnIndex("certify_check")));
			user.setCard_front(cursor.getString(cursor.getColumnIndex("card_front")));
			user.setCard_back(cursor.getString(cursor.getColumnIndex("card_back")));
		}
		cursor.close();
		db.close();
		return user;
	}

	/**
	 * 添加律所
	 * 
	 * @param user 数据模型
	 * @return true or false
	 */
	public boolean insertLawFirmUser(UserLawFirmBean user) {
		// Becomes true only after execSQL returns without an exception.
		boolean isOk = false;
		// The bind array below must follow this column order exactly, for example user_type comes
		// fourth, after email and before avatar. Moving a getter shifts every later value into the
		// wrong column.
		String sql = "insert into find_lawyer_lawfirm_login(office_id,user_id,email,user_type,avatar,status,mobile,province,city,address,organiz_name,certify_num,token ,skill,score,scale,introduce,certify_front ,certify_back ,certify_check ,card_num_1 ,card_num_2 ,card_num_3 ,card_front_1 ,card_front_2 ,card_front_3,card_back_1,card_back_2,card_back_3) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql, new String[] {
					user.getOffice_id(),
					user.getUser_id(),
					user.getEmail(),
					user.getUser_type(),
					user.getAvatar(),
					user.getStatus(),
					user.getMobile(),
					user.getProvince(),
					user.getCity(),
					user.getAddress(),
					user.getOrganiz_name(),
					user.getCertify_num(),
					user.getToken() ,
					user.getSkill(),
					user.getScore(),
					user.getScale(),
					user.getIntroduce(),
					user.getCertify_front(),
					user.getCertify_back(),
					user.getCertify_check(),
					user.getCard_num_1(),
					user.getCard_num_2(),
					user.getCard_num_3(),
					user.getCard_front_1(),
					user.getCard_front_2(),
					user.getCard_front_3(),
					user.getCard_back_1(),
					user.getCard_back_2(),
					user.getCard_back_3()
			});
			// Marks the insert for commit; without this call endTransaction would roll it back.
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both paths. After an exception the transaction was never marked successful,
			// so the insert is rolled back, the exception is only printed and the method returns
			// false.
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	/**
	 * 添加律师
	 *
	 * @param user 数据模型
	 * @return true or false
	 */
	public boolean insertLawyerUser(UserLawyerBean user) {
		boolean isOk = false;
		// The lawyer column order differs from the law-firm insert (sex is fifth, and user_type
		// follows status), so the bind array below follows this list and not the other one.
		String sql = "insert into find_lawyer_lawyer_login(user_id ,true_name ,email ,avatar ,sex , status ,user_type ,mobile , province , city ,skill ,certify_num ,introduce ,company ,edu ,token,card_num,certify_front,certify_back,certify_check,card_front,card_back) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql, new String[] {
					user.getUser_id(),
					user.getTrue_name(),
					user.getEmail(),
					user.getAvatar(),
					user.getSex(),
					user.getStatus(),
					user.getUser_type(),
					user.getMobile(),
					user.getProvince(),
					user.getCity(),
					user.getSkill(),
					user.getCertify_num(),
					user.getIntroduce(),
					user.getCompany(),
					user.getEdu(),
					user.getToken(),
					user.getCard_num(),
					user.getCertify_front(),
					user.getCertify_back(),
					user.getCertify_check(),
					user.getCard_front(),
					user.getCard_back()
			});
			// Commit happens at endTransaction in the finally block only because of this mark.
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	
	/**
	 * 删除律所
	 * 
	 * @param userId 用户编号
	 * @return true or false
	 */
	public Boolean deleteLawFirmUser(String userId) {
		// Boxed Boolean, returned as true whenever execSQL does not throw, even when no row has
		// that user_id.
		Boolean ok = false;
		// The user_id is bound as a parameter, so its text is never spliced into the SQL.
		String sql = "delete from find_lawyer_lawfirm_login where user_id = ?";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql, new String[] { userId });
			db.setTransactionSuccessful();
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return ok;
	}

	/**
	 * 删除律师
	 *
	 * @param userId 用户编号
	 * @return true or false
	 */
	public Boolean deleteLawyerUser(String userId) {
		Boolean ok = false;
		// Same shape as the law-firm delete: a user_id with no matching row still yields true.
		String sql = "delete from find_lawyer_lawyer_login where user_id = ?";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql, new String[] { userId });
			db.setTransactionSuccessful();
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return ok;
	}

	/**
	 * 修改律所
	 * 
	 * @param user 律所的数据模型
	 * @return true or false
	 */
	public boolean updateLawFirmUser(
		UserLawFirmBean user) {
		boolean isOk = false;
		// No where clause limits this statement, so every row of the table receives these six
		// values. Columns not named here, such as token or mobile, keep their stored values.
		String sql = "update find_lawyer_lawfirm_login set office_id=?,avatar=?,user_type=?,skill=?,introduce=?,organiz_name=?";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			// Values bind in the order of the set list: office_id, avatar, user_type, skill,
			// introduce, organiz_name.
			db.execSQL(sql, new String[] {
					user.getOffice_id(),
					user.getAvatar(),
					user.getUser_type(),
					user.getSkill(),
					user.getIntroduce(),
					user.getOrganiz_name()
			});
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	/**
	 * 修改律师
	 *
	 * @param user 律师的数据模型
	 * @return true or false
	 */
	public boolean updateLawyerUser(
			UserLawyerBean user) {
		boolean isOk = false;
		// Also has no where clause, so every row is written, including its user_id. Columns
		// outside this list keep their values.
		String sql = "update find_lawyer_lawyer_login set user_id=?,avatar=?,mobile=?,certify_num=?,skill=?,edu=?,introduce=?,user_type=?,true_name=?,company=?";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			// Array order must match the ten set targets, from user_id through company.
			db.execSQL(sql, new String[] {
					user.getUser_id(),
					user.getAvatar(),
					user.getMobile(),
					user.getCertify_num(),
					user.getSkill(),
					user.getEdu(),
					user.getIntroduce(),
					user.getUser_type(),
					user.getTrue_name(),
					user.getCompany()
			});
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	/**
	 * 添加一条消息
	 *
	 * @param messageBean 消息
	 * @return true or false
	 */
	public boolean insertMessage(MessageBean messageBean) {
		// Numeric fields are turned into strings with +"" because the bind array is String[];
		// getMessageBean parses them back with Integer.valueOf.
		boolean isOk = false;
		String sql = "insert into find_lawyer_lawyer_chat(otheruid,myuid,msgid,timestamp,touid,fromuid,mtype,content,filesize,filename,url,msgType,userAvatar,token) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql, new String[]{
					messageBean.getOtheruid() ,
					messageBean.getMyuid() ,
					messageBean.getMsgid()  ,
					messageBean.getTimestamp() +"" ,
					messageBean.getTo() +"",
					messageBean.getFrom() +"",
					messageBean.getMtype() ,
					messageBean.getContent() ,
					messageBean.getFilesize() +"",
					messageBean.getFilename() ,
					messageBean.getUrl() ,
					messageBean.getMsgType() +"",
					messageBean.getUserAvatar()
			});
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	/**
	 * 得到消息列表
	 *
	 * @param otherId 对方编号
	 * @param myuid 我的编号
	 */
	public List<MessageBean> getMessageBean(String otherId , String myuid) {
		List<MessageBean> list = new ArrayList<>();
		SQLiteDatabase db = baseDB.getReadableDatabase();
		// Both ids must match. There is no order by, so rows come back in whatever order SQLite
		// returns them, and an empty result gives an empty list, never null.
		Cursor cursor = db.rawQuery("select * from find_lawyer_lawyer_chat where  otheruid=? and myuid=?", new String[] { otherId , myuid });
		while (cursor.moveToNext()) {
			MessageBean messageBean = new MessageBean();
			// otheruid and myuid are not copied into the bean; the caller already passed them in
			// as the filter.
			messageBean.setMsgid(cursor.getString(cursor.getColumnIndex("msgid")));
			// Integer.valueOf throws NumberFormatException when the stored text is null or not a
			// whole number. For example "1712" parses to 1712, while "1712.5" throws.
			messageBean.setTimestamp(Integer.valueOf(cursor.getString(cursor.getColumnIndex("timestamp"))));
			messageBean.setTo(Integer.valueOf(cursor.getString(cursor.getColumnIndex("touid"))));
			messageBean.setFrom(Integer.valueOf(cursor.getString(cursor.getColumnIndex("fromuid"))));
			messageBean.setMtype(cursor.getString(cursor.getColumnIndex("mtype")));
			messageBean.setContent(cursor.getString(cursor.getColumnIndex("content")));
			messageBean.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
			messageBean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			messageBean.setUserAvatar(cursor.getString(cursor.getColumnIndex("userAvatar")));
			// filesize and msgType are parsed the same way, so they too must be stored as integer
			// text.
			messageBean.setFilesize(Integer.valueOf(cursor.getString(cursor.getColumnIndex("filesize"))));
			messageBean.setMsgType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("msgType"))));
			list.add(messageBean);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 添加聊天成员
	 *
	 * @return true or false
	 */
	public boolean insertChatMember(SystemMessageBean systemMessageBean) {
		// Columns get bean fields under other names: subject goes to othername, pic to userAvatar,
		// content to lastmsg and create_time to timestamp. Both readers below map them back the
		// same way.
		boolean isOk = false;
		String sql = "insert into find_lawyer_lawyer_chat_member(myuid,otherid,othername,userAvatar,lastmsg,timestamp) values(?,?,?,?,?,?)";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql, new String[]{
					systemMessageBean.getMyuid(),
					systemMessageBean.getOtherid(),
					systemMessageBean.getSubject(),
					systemMessageBean.getPic(),
					systemMessageBean.getContent(),
					systemMessageBean.getCreate_time()
			});
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	/**
	 * 得到对方的列表
	 *
	 * @param myuid 我的编号
	 */
	public List<SystemMessageBean> getChatMembers(String myuid) {
		// Returns an empty list, not null, when this user has no chat partners.
		List<SystemMessageBean> list = new ArrayList<>();
		SQLiteDatabase db = baseDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from find_lawyer_lawyer_chat_member where myuid=?", new String[] { myuid });
		while (cursor.moveToNext()) {
			SystemMessageBean systemMessageBean = new SystemMessageBean();
			// Taken from the argument rather than the cursor; the where clause makes the two
			// equal.
			systemMessageBean.setMyuid(myuid);
			systemMessageBean.setOtherid(cursor.getString(cursor.getColumnIndex("otherid")));
			systemMessageBean.setSubject(cursor.getString(cursor.getColumnIndex("othername")));
			systemMessageBean.setPic(cursor.getString(cursor.getColumnIndex("userAvatar")));
			systemMessageBean.setContent(cursor.getString(cursor.getColumnIndex("lastmsg")));
			systemMessageBean.setCreate_time(cursor.getString(cursor.getColumnIndex("timestamp")));
			list.add(systemMessageBean);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 得到最近聊天的对方
	 *
	 * @param otherid 对方编号
	 * @param myuid 我的编号
	 */
	public SystemMessageBean getChatMember(String otherid , String myuid) {
		// Null when no row matches both ids.
		SystemMessageBean systemMessageBean = null;
		SQLiteDatabase db = baseDB.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from find_lawyer_lawyer_chat_member where otherid=? and myuid=?", new String[] { otherid , myuid });
		// If the pair appears in several rows, the last one read is returned.
		while (cursor.moveToNext()) {
			 systemMessageBean = new SystemMessageBean();
			systemMessageBean.setMyuid(cursor.getString(cursor.getColumnIndex("myuid")));
			systemMessageBean.setOtherid(cursor.getString(cursor.getColumnIndex("otherid")));
			systemMessageBean.setSubject(cursor.getString(cursor.getColumnIndex("othername")));
			systemMessageBean.setPic(cursor.getString(cursor.getColumnIndex("userAvatar")));
			systemMessageBean.setContent(cursor.getString(cursor.getColumnIndex("lastmsg")));
			systemMessageBean.setCreate_time(cursor.getString(cursor.getColumnIndex("timestamp")));
		}
		cursor.close();
		db.close();
		return systemMessageBean;
	}

	/**
	 * 更新聊天成员
	 *
	 * @param systemMessageBean 聊天成员的数据模型
	 * @return true or false
	 */
	public boolean updateChatMember(
			SystemMessageBean systemMessageBean) {
		boolean isOk = false;
		// The four set values are bound first and the two keys last, otherid then myuid, so the
		// array below keeps that order.
		String sql = "update find_lawyer_lawyer_chat_member set othername=?,userAvatar=?,lastmsg=?,timestamp=? where otherid = ? and myuid = ?";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			// Same field-to-column mapping as insertChatMember: subject to othername, pic to
			// userAvatar, content to lastmsg, create_time to timestamp.
			db.execSQL(sql, new String[] {
				systemMessageBean.getSubject(),
				systemMessageBean.getPic(),
				systemMessageBean.getContent(),
				systemMessageBean.getCreate_time(),
				systemMessageBean.getOtherid(),
				systemMessageBean.getMyuid()
			});
			db.setTransactionSuccessful();
			isOk = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return isOk;
	}

	/**
	 * 删除聊天成员
	 *
	 * @param otherid 对方编号
	 * @param myuid 我的编号
	 * @return true or false
	 */
	public boolean deleteChatMember(String otherid, String myuid) {
		// True whenever execSQL does not throw, including when no row matched the pair.
		Boolean ok = false;
		String sql = "delete from find_lawyer_lawyer_chat_member where otherid = ? and myuid = ?";
		SQLiteDatabase db = baseDB.getWritableDatabase();
		try {
			db.beginTransaction();
			// Only rows matching both otherid and myuid are removed; the same partner under
			// another myuid is kept.
			db.execSQL(sql, new String[]{otherid, myuid});
			db.setTransactionSuccessful();
			ok = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return ok;
	}
}
