/*
 * Drives the login screens against the test server. Covers a lawyer login, with each refusal the
 * login button gives in the order it checks them; a law-firm login that switches the home screen;
 * a password reset through the SMS code; and the signing of request bodies by RequestBodyUtil.
 * Each successful login is checked three ways: what UserDB stores, a chat message arriving as a
 * broadcast over the user's socket, and MainActivity's reaction to result code 2. The signature is
 * recomputed independently with MD5 and a TreeMap, so it is compared against the field order and
 * formula the app must produce.
 */
package com.fentano.lawyer.account;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.login.LoginActivity;
import com.fentano.lawyer.activity.login.LoginForgotPwdActivity;
import com.fentano.lawyer.activity.register.RegisterSetPwdActivity;
import com.fentano.lawyer.activity.register.RegisterVerificationActivity;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestCase {

    /** A chat message sent to the user reaches the app over the socket opened with the user's token. */
    private void assertChatReaches(String userId) throws Exception {
        // The expected broadcast carries the message as Base64 of its UTF-8 bytes, so the wait
        // looks for that encoding rather than the plain text.
        server.sendChat("1", userId, "您好");
        final String content = Base64.getEncoder().encodeToString("您好".getBytes(StandardCharsets.UTF_8));
        // Any broadcast sent so far counts, including ones sent before this call, and it only
        // needs to contain the encoded content in its result extra.
        waitUntil(() -> {
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                String result = i.getStringExtra("result");
                if (result != null && result.contains(content)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void logsInAsALawyer() throws Exception {
        // The returned id is what the stored UserLawyerBean must carry after login.
        String id = server.createLawyer("13900000001", "secret123", "李律师");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.main_order_action);
        Intent request = next(main, LoginActivity.class);
        LoginActivity login = start(LoginActivity.class, request);

        // The refusals show the button's order of checks: account type first, then empty fields,
        // then the phone format, and only then the credentials.
        refused(login, R.id.login_button, "请选择账户类型");
        click(login, R.id.login_type_lawyer);
        refused(login, R.id.login_button, "手机号和密码不能为空");
        // Ten digits, so the format check fails even though the password is filled in.
        type(login, R.id.login_edittext_phonenumber, "1390000000");
        type(login, R.id.login_edittext_password, "secret123");
        refused(login, R.id.login_button, "手机号格式不正确");
        type(login, R.id.login_edittext_phonenumber, "13900000001");
        type(login, R.id.login_edittext_password, "secret12");
        // A wrong password passes every local check; the refusal leaves the screen open and stores
        // no lawyer user.
        refused(login, R.id.login_button, "手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(new UserDB(login).getLawyerUser());

        EditText password = login.findViewById(R.id.login_edittext_password);
        // Toggled twice to prove the button switches between shown and masked text, not just into
        // one state.
        click(login, R.id.login_imagebutton_show_pwd);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.login_imagebutton_show_pwd);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Type 2 is the lawyer type; the same value is asserted as user_type for a registered
        // lawyer.
        login(login, 2, "13900000001", "secret123");
        UserLawyerBean user = new UserDB(login).getLawyerUser();
        assertEquals(id, user.getUser_id());
        assertEquals("李律师", user.getTrue_name());
        assertChatReaches(id);
        // Robolectric does not deliver results between separately built activities, so the login's
        // result code 2 is handed to the home by hand; a lawyer login keeps the lawyer title.
        shadowOf(main).receiveResult(request, 2, null);
        assertEquals("找好律师", text(main, R.id.toolbar_title));
    }

    @Test
    public void logsInAsALawFirmAndTheHomeSwitchesToIt() throws Exception {
        String id = server.createLawFirm("13900000002", "secret123", "明理律师事务所");
        MainActivity main = start(MainActivity.class, null);
        assertEquals("找好律师", text(main, R.id.toolbar_title));
        click(main, R.id.main_order_action);
        Intent request = next(main, LoginActivity.class);
        LoginActivity login = start(LoginActivity.class, request);
        click(login, R.id.login_type_lawyer);
        type(login, R.id.login_edittext_phonenumber, "13900000002");
        type(login, R.id.login_edittext_password, "secret123");
        // Correct credentials are still refused when a law-firm account logs in with the lawyer
        // type selected.
        refused(login, R.id.login_button, "该账号是律所账号");

        // Type 3 succeeds, and afterwards only the law-firm slot of UserDB is filled.
        login(login, 3, "13900000002", "secret123");
        assertEquals(id, new UserDB(login).getLawFirmUser().getUser_id());
        assertNull(new UserDB(login).getLawyerUser());
        assertChatReaches(id);
        shadowOf(main).receiveResult(request, 2, null);
        // The same result code 2 now makes the home switch to the law-firm title and hide the
        // order button.
        assertEquals("找好律所", text(main, R.id.toolbar_title));
        assertEquals(View.GONE, main.findViewById(R.id.main_order_action).getVisibility());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        server.createLawyer("13900000003", "oldpass123", "赵律师");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_forgot_password);
        LoginForgotPwdActivity forgot = follow(login, LoginForgotPwdActivity.class);
        type(forgot, R.id.login_edittext_phonenumber, "13900000009");
        // An unregistered number is refused on this screen, before any SMS code is sent.
        refused(forgot, R.id.login_button_next, "该手机号未注册");
        type(forgot, R.id.login_edittext_phonenumber, "13900000003");
        click(forgot, R.id.login_button_next);
        RegisterVerificationActivity verification = follow(forgot, RegisterVerificationActivity.class);
        // The code is read back from the server; entering it is enough to move on, with no button
        // press.
        enterCode(verification, server.lastCode("13900000003"));
        RegisterSetPwdActivity setPwd = follow(verification, RegisterSetPwdActivity.class);
        type(setPwd, R.id.register_edittext_password, "newpass123");
        type(setPwd, R.id.register_edittext_confirm_password, "newpass123");
        click(setPwd, R.id.register_button_next);
        // Success finishes the set-password screen, and its toast is checked once that has
        // happened.
        waitUntil(() -> setPwd.isFinishing());
        assertNull(server.lastCode("13900000003"));   // the code is spent by the reset
        assertEquals(setPwd.getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());

        // After the reset the flow returns to a LoginActivity, which must then reject the old
        // password and accept the new one.
        login = follow(setPwd, LoginActivity.class);
        click(login, R.id.login_type_lawyer);
        type(login, R.id.login_edittext_phonenumber, "13900000003");
        type(login, R.id.login_edittext_password, "oldpass123");
        refused(login, R.id.login_button, "手机号或密码错误");
        login(login, 2, "13900000003", "newpass123");
    }

    @Test
    public void signsTheSortedFieldsAndAddsTheStoredUsersToken() throws Exception {
        UserDB db = new UserDB(RuntimeEnvironment.getApplication());
        // Built before anyone has logged in, so no token field is added.
        JsonObject body = body(db);
        assertFalse(body.has("token"));
        assertSigned(body);

        server.createLawyer("13900000004", "secret123", "钱律师");
        // This login overload takes no screen; it stores the lawyer so that the next body picks up
        // its token.
        login(2, "13900000004", "secret123");
        body = body(db);
        assertEquals(db.getLawyerUser().getToken(), body.get("token").getAsString());
        assertSigned(body);
    }

    /**
     * Sends a fixed three-field map through RequestBodyUtil, writes the request body into an okio
     * Buffer and parses it as JSON. The helper then checks the app id, the sign method and that a
     * field given by the caller comes through unchanged.
     */
    private static JsonObject body(UserDB db) throws Exception {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("mobile", "13900000004");
        map.put("type", "1");
        // The capital Z makes this key sort before every lowercase key, because uppercase ASCII
        // letters order first; this is why the expected prefix starts with Zone=cn.
        map.put("Zone", "cn");
        Buffer buffer = new Buffer();
        RequestBodyUtil.getRequest(map, RuntimeEnvironment.getApplication()).writeTo(buffer);
        JsonObject body = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        assertEquals("302", body.get("appid").getAsString());
        assertEquals("1", body.get("sign_method").getAsString());
        assertEquals("cn", body.get("Zone").getAsString());
        return body;
    }

    /** sign = md5("k=v&" over the sorted other fields + "key=" + md5("302" + t)), t the timestamp sent. */
    private static void assertSigned(JsonObject body) throws Exception {
        StringBuilder s = new StringBuilder();
        // The TreeMap orders keys by natural String order, which is the order the signature is
        // built in.
        Map<String, String> sorted = new TreeMap<>();
        body.entrySet().forEach(e -> sorted.put(e.getKey(), e.getValue().getAsString()));
        // Removed first, so the sign never takes part in its own input.
        String sign = sorted.remove("sign");
        // Every pair, the last one included, ends with an ampersand, giving for example
        // Zone=cn&appid=302&mobile=13900000004&sign_method=1&timestamp=...&type=1& before the key
        // part; a token, when present, sorts between timestamp and type.
        sorted.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        assertTrue(s.toString(), s.toString().startsWith("Zone=cn&appid=302&mobile="));
        long t = Long.parseLong(sorted.get("timestamp"));
        // The timestamp is in seconds and may differ from the test clock by at most one.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - t) <= 1);
        assertEquals(md5(s + "key=" + md5("302" + t)), sign);
    }

    private static String md5(String s) throws Exception {
        // The digest is read as a positive BigInteger and padded to 32 hex digits, so hashes with
        // leading zero bytes keep their full length.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
