/*
 * Walks registration against the test server: choosing lawyer or law firm, the mobile, the SMS
 * code, the password, then that type's account form. Each test then checks the fields the server
 * stored, the user UserDB keeps and the mode of the resulting home screen. toAccountScreen holds
 * the steps the two account types share. Other tests cover the skill picker, which only closes on
 * exactly three choices and reopens with earlier ticks, and the refusals on the early screens,
 * after which no user exists.
 */
package com.fentano.lawyer.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.MainActivity;
import com.fentano.lawyer.activity.register.RegisterAddMobileActivity;
import com.fentano.lawyer.activity.register.RegisterChooseTypeActivity;
import com.fentano.lawyer.activity.register.RegisterCreateLawFirmAccountActivity;
import com.fentano.lawyer.activity.register.RegisterCreateLawyerAccountActivity;
import com.fentano.lawyer.activity.register.RegisterPickSkillActivity;
import com.fentano.lawyer.activity.register.RegisterProtocolActivity;
import com.fentano.lawyer.activity.register.RegisterSetPwdActivity;
import com.fentano.lawyer.activity.register.RegisterVerificationActivity;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.utils.UserDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestCase {

    /** 注册 → type → mobile → the SMS code → two passwords → the account screen of that type. */
    private <T extends android.app.Activity> T toAccountScreen(int typeButton, String mobile, Class<T> screen)
            throws Exception {
        RegisterChooseTypeActivity choose = start(RegisterChooseTypeActivity.class, null);
        // The type must be chosen before next, or the choose screen refuses to move on.
        click(choose, typeButton);
        click(choose, R.id.choose_type_next);
        RegisterAddMobileActivity addMobile = follow(choose, RegisterAddMobileActivity.class);
        type(addMobile, R.id.register_edittext_phonenumber, mobile);
        click(addMobile, R.id.register_button_next);
        RegisterVerificationActivity verification = follow(addMobile, RegisterVerificationActivity.class);
        // Entering the code the server last sent advances the screen by itself, so it is followed
        // directly.
        enterCode(verification, server.lastCode(mobile));
        RegisterSetPwdActivity setPwd = follow(verification, RegisterSetPwdActivity.class);
        type(setPwd, R.id.register_edittext_password, "secret123");
        type(setPwd, R.id.register_edittext_confirm_password, "secret123");
        // The same nine-character password in both fields, which passes the eight-character
        // minimum and the match check.
        click(setPwd, R.id.register_button_next);
        return follow(setPwd, screen);
    }

    @Test
    public void registersALawyer() throws Exception {
        final RegisterCreateLawyerAccountActivity create =
                toAccountScreen(R.id.choose_type_lawyer, "13800000001", RegisterCreateLawyerAccountActivity.class);
        // With nothing filled in, the missing avatar is the first thing reported.
        refused(create, R.id.register_button_next, "请上传头像");
        // After pickMissing the avatar refusal is unchanged, so the form still has no avatar.
        pickMissing(create, R.id.register_image_icon);
        refused(create, R.id.register_button_next, "请上传头像");
        type(create, R.id.register_edittext_name, "张律师");
        click(create, R.id.register_rb_man);
        // Sixteen digits; this number is refused further on, once the avatar is present.
        type(create, R.id.register_edittext_no, "1101012345678901");
        // Rows 0, 2 and 4 are stored below as skill ids 1,3,5, so each id is its row index plus
        // one.
        pickSkills(create, R.id.register_edittext_field, 0, 2, 4);
        assertEquals("婚姻家庭,交通事故,刑事辩护",
                text(create, R.id.register_edittext_field));
        pick(create, R.id.register_image_icon);
        // clickNow returns the toast at once; while the upload runs the avatar field is still
        // unset, so the avatar refusal repeats.
        assertEquals("请上传头像", clickNow(create, R.id.register_button_next));   // still uploading
        // Only when the upload finishes does the avatar field get a value and the form move on to
        // its next check.
        waitUntil(() -> field(create, "avatar") != null);
        refused(create, R.id.register_button_next, "请输入正确的许可证号");
        // Seventeen digits, which passes the license check.
        type(create, R.id.register_edittext_no, "11010123456789012");
        refused(create, R.id.register_button_next, "请先阅读用户协议");
        // Reading the agreement opens its own screen, and the checkbox is ticked afterwards.
        click(create, R.id.register_textview_read);
        follow(create, RegisterProtocolActivity.class);
        click(create, R.id.register_checkbox_protocol);
        click(create, R.id.register_button_next);

        // A complete form leads straight to the home screen, whose Intent is used to start it
        // below.
        Intent home = next(create, MainActivity.class);
        Map<String, String> user = server.user("13800000001");
        assertEquals("2", user.get("user_type"));
        assertEquals("张律师", user.get("true_name"));
        // Clicking the man button is stored as sex 1.
        assertEquals("1", user.get("sex"));
        assertEquals("11010123456789012", user.get("certify_num"));
        assertEquals("1,3,5", user.get("skill"));
        assertUploaded(user.get("avatar"));
        // The new password works for a real login on the server.
        assertNotNull(server.login("13800000001", "secret123"));
        UserLawyerBean stored = new UserDB(create).getLawyerUser();
        assertEquals(user.get("user_id"), stored.getUser_id());
        assertEquals(user.get("avatar"), stored.getAvatar());
        assertNotNull(stored.getToken());
        MainActivity main = start(MainActivity.class, home);
        assertEquals("找好律师", text(main, R.id.toolbar_title));
    }

    @Test
    public void registersALawFirm() throws Exception {
        final RegisterCreateLawFirmAccountActivity create = toAccountScreen(R.id.choose_type_lawFirm,
                "13800000002", RegisterCreateLawFirmAccountActivity.class);
        type(create, R.id.register_edittext_name, "明理律师事务所");
        click(create, R.id.register_edittext_scale);
        AlertDialog scales = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the scale dialog is the 10-30 range, shown in the field and later stored.
        shadowOf(scales).clickOnItem(1);
        assertEquals("10-30人", text(create, R.id.register_edittext_scale));
        // Entered with spaces; the server receives the 17 digits without them.
        type(create, R.id.register_edittext_no, "1101 0123 4567 8901 2");
        // Rows 1, 3 and 7 become skill ids 2,4,8, again each row plus one.
        pickSkills(create, R.id.register_edittext_field, 1, 3, 7);
        type(create, R.id.register_edittext_address, "北京市朝阳区建国路1号");
        // Unlike the lawyer form, the checkbox is ticked here without opening the agreement, and
        // the form still goes through.
        click(create, R.id.register_checkbox_protocol);
        pick(create, R.id.register_image_icon);
        // The law-firm form gives its own message while the logo is uploading.
        assertEquals("请上传律所LOGO", clickNow(create, R.id.register_button_next));   // still uploading
        waitUntil(() -> field(create, "avatar") != null);
        click(create, R.id.register_button_next);

        Intent home = next(create, MainActivity.class);
        Map<String, String> firm = server.user("13800000002");
        assertEquals("3", firm.get("user_type"));
        assertEquals("明理律师事务所", firm.get("organiz_name"));
        assertEquals("10-30人", firm.get("scale"));
        assertEquals("11010123456789012", firm.get("certify_num"));
        assertEquals("2,4,8", firm.get("skill"));
        assertEquals("北京市朝阳区建国路1号", firm.get("address"));
        assertUploaded(firm.get("avatar"));
        UserLawFirmBean stored = new UserDB(create).getLawFirmUser();
        assertEquals(firm.get("user_id"), stored.getUser_id());
        assertNotNull(stored.getToken());
        MainActivity main = start(MainActivity.class, home);
        assertEquals("找好律所", text(main, R.id.toolbar_title));
        assertEquals(View.GONE, main.findViewById(R.id.main_order_action).getVisibility());
    }

    @Test
    public void picksExactlyThreeSkillsAndShowsThemOnTheCaller() throws Exception {
        RegisterCreateLawyerAccountActivity create = start(RegisterCreateLawyerAccountActivity.class, null);
        EditText field = create.findViewById(R.id.register_edittext_field);
        click(create, R.id.register_edittext_field);
        // The Intent that started the picker is kept, because the picker's result is delivered
        // against it by hand.
        Intent request = next(create, RegisterPickSkillActivity.class);
        RegisterPickSkillActivity pick = start(RegisterPickSkillActivity.class, request);
        final ViewGroup list = pick.findViewById(R.id.recycleview_skill);
        // Rows appear asynchronously; ten of them are expected.
        waitUntil(() -> list.getChildCount() == 10);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        ShadowToast.reset();
        // With only two chosen, back is refused with a toast and the picker stays open.
        pick.onBackPressed();
        assertEquals("请选三个", ShadowToast.getTextOfLatestToast().toString());
        assertFalse(pick.isFinishing());
        // The third choice finishes the picker at once, without any confirm step.
        list.getChildAt(9).performClick();
        assertTrue(pick.isFinishing());
        shadowOf(create).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Rows 0, 1 and 9 give these three labels, in the order they were picked.
        assertEquals("婚姻家庭,劳动纠纷,医疗纠纷", field.getText().toString());

        // opened again, the choice is ticked; one taken off is again too few, another one completes it
        click(create, R.id.register_edittext_field);
        request = next(create, RegisterPickSkillActivity.class);
        pick = start(RegisterPickSkillActivity.class, request);
        final ViewGroup again = pick.findViewById(R.id.recycleview_skill);
        waitUntil(() -> again.getChildCount() == 10);
        for (int i = 0; i < 10; i++) {
            CheckBox check = again.getChildAt(i).findViewById(R.id.adapter_skill_check);
            // Only rows 0, 1 and 9 are ticked on reopening, so the picker restores exactly the
            // earlier choice.
            assertEquals(i == 0 || i == 1 || i == 9, check.isChecked());
        }
        again.getChildAt(1).performClick();
        ShadowToast.reset();
        pick.onBackPressed();
        assertEquals("请选三个", ShadowToast.getTextOfLatestToast().toString());
        // Row 5 is the new third choice; the result lists rows 0, 9 and 5 in that order, so labels
        // follow pick order, not row order.
        again.getChildAt(5).performClick();
        shadowOf(create).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("婚姻家庭,医疗纠纷,房产纠纷", field.getText().toString());
    }

    @Test
    public void refusesAMissingTypeBadMobilesAWrongCodeAndBadPasswords() throws Exception {
        // An existing account, so this mobile is refused as already registered.
        server.createLawyer("13800000003", "secret123", "王律师");
        RegisterChooseTypeActivity choose = start(RegisterChooseTypeActivity.class, null);
        refused(choose, R.id.choose_type_next, "请选择注册类型");
        click(choose, R.id.choose_type_lawyer);
        click(choose, R.id.choose_type_next);

        RegisterAddMobileActivity addMobile = follow(choose, RegisterAddMobileActivity.class);
        refused(addMobile, R.id.register_button_next, "手机号不能为空");
        // Eleven digits, but the 12 prefix fails the format check.
        type(addMobile, R.id.register_edittext_phonenumber, "12800000004");
        refused(addMobile, R.id.register_button_next, "手机号格式不正确");
        type(addMobile, R.id.register_edittext_phonenumber, "13800000003");
        refused(addMobile, R.id.register_button_next, "该手机号已注册");
        type(addMobile, R.id.register_edittext_phonenumber, "13800000004");
        click(addMobile, R.id.register_button_next);

        RegisterVerificationActivity verification = follow(addMobile, RegisterVerificationActivity.class);
        String code = server.lastCode("13800000004");
        // Any code other than the real one will do; this picks whichever of two fixed codes
        // differs from it.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ShadowToast.reset();
        // Entering the code triggers the check by itself, so the test waits for the toast instead
        // of pressing a button.
        enterCode(verification, wrong);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast().toString());
        assertFalse(verification.isFinishing());
        enterCode(verification, code);

        RegisterSetPwdActivity setPwd = follow(verification, RegisterSetPwdActivity.class);
        refused(setPwd, R.id.register_button_next, "密码不能为空");
        // Seven characters, one short of the minimum.
        type(setPwd, R.id.register_edittext_password, "secret1");
        type(setPwd, R.id.register_edittext_confirm_password, "secret1");
        refused(setPwd, R.id.register_button_next, "密码不能少于8位");
        type(setPwd, R.id.register_edittext_password, "secret123");
        type(setPwd, R.id.register_edittext_confirm_password, "secret124");
        refused(setPwd, R.id.register_button_next, "两次输入的密码不一致");
        // Stopping at the password screen leaves no user on the server.
        assertEquals(null, server.user("13800000004"));
    }
}
