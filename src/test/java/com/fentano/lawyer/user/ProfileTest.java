/*
 * Checks the profile screens of a lawyer and a law firm end to end. An account registered directly
 * on the server is shown by the info screen, edited on the edit screen opened from its menu, and
 * saved to the server. It is shown again once the info screen receives RESULT_OK, after which the
 * user stored locally in UserDB must match. Both tests also pick a new avatar and tap finish
 * before its upload returns, which must be refused with the screen kept open. They then tap finish
 * again once the edit screen's avatar field has changed.
 */
package com.fentano.lawyer.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.user.LawFirmInfoActivity;
import com.fentano.lawyer.activity.user.LawfirmEditActivity;
import com.fentano.lawyer.activity.user.LawyerEditInfoActivity;
import com.fentano.lawyer.activity.user.LawyerInfoActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends UserTestCase {

    /** Taps 完成 at once, before the picked photo's upload is back: refused, the screen stays. */
    private static void finishWhileUploading(Activity edit) {
        // Reset so the assertion reads only this tap's toast.
        ShadowToast.reset();
        ((Toolbar) edit.findViewById(R.id.edit_user_info_toolbar)).getMenu()
                .performIdentifierAction(R.id.edit_user_info_finish, 0);
        // Runs straight after pick with no wait, so the avatar upload is still outstanding and
        // finishing must be refused.
        assertEquals("头像尚未上传成功", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void lawyerEditsProfileAndSeesItBackAndStored() throws Exception {
        register("registerLawyer", "13800000001", "user_type", "2", "true_name", "张律师", "sex", "1",
                "skill", "1,2,3", "certify_num", "11010120200101234", "avatar", uploadAvatar("lawyer.png"));
        login(2, "13800000001", "password1");
        final LawyerInfoActivity info = start(LawyerInfoActivity.class, null);
        // The skills text is awaited first; the other fields are asserted after it without a
        // further wait.
        waitUntil(() -> text(info, R.id.user_info_field).equals("婚姻家庭 劳动纠纷 交通事故"));
        assertEquals("张律师", text(info, R.id.user_info_name));
        assertEquals("男", text(info, R.id.user_info_sex));
        assertEquals("13800000001", text(info, R.id.user_info_phone));
        assertEquals("11010120200101234", text(info, R.id.user_info_card));
        // Both the avatar view and its background view must receive a drawable.
        waitUntil(() -> ((ImageView) info.findViewById(R.id.user_info_icon)).getDrawable() != null
                && ((ImageView) info.findViewById(R.id.user_info_icon_bg)).getDrawable() != null);

        menu(info, R.id.user_info_toolbar, R.id.user_info_edit);
        // The request intent is kept so that the same intent can later deliver the edit result
        // back to the info screen.
        Intent editRequest = next(info, LawyerEditInfoActivity.class);
        final LawyerEditInfoActivity edit = start(LawyerEditInfoActivity.class, editRequest);
        waitUntil(() -> text(edit, R.id.edit_user_info_field).equals("婚姻家庭 劳动纠纷 交通事故"));
        assertEquals("男", text(edit, R.id.edit_user_info_sex));
        type(edit, R.id.edit_user_info_name, "李律师");
        type(edit, R.id.edit_user_info_college, "北京大学");
        type(edit, R.id.edit_user_info_lawfirm, "金杜律师事务所");
        type(edit, R.id.edit_user_info_introduce, "十年诉讼经验");
        click(edit, R.id.edit_user_info_sex);
        // Item 1 shows 女 and is saved as sex 2, so item i maps to sex i + 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(edit, R.id.edit_user_info_sex));
        // Going by the expected values, position p toggles skill id p + 1. With 1,2,3 chosen, 2
        // drops 交通事故 (id 3) and 4 adds 刑事辩护 (id 5), giving 1,2,5. After a pick the field joins
        // names with commas, not spaces.
        pickSkills(edit, R.id.edit_user_info_field, 2, 4);
        assertEquals("婚姻家庭,劳动纠纷,刑事辩护", text(edit, R.id.edit_user_info_field));
        // The avatar field still holds the registered avatar, so a change in it shows that the new
        // upload has returned.
        final Object registered = field(edit, "avatar");
        // An empty pick first, which must change nothing, then a real one.
        pickMissing(edit, R.id.edit_user_info_icon);
        pick(edit, R.id.edit_user_info_icon);
        finishWhileUploading(edit);
        waitUntil(() -> !registered.equals(field(edit, "avatar")));

        // This second finish runs after the upload, so it saves and finishes with RESULT_OK.
        menu(edit, R.id.edit_user_info_toolbar, R.id.edit_user_info_finish);
        waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Map<String, String> saved = server.user("13800000001");
        assertEquals("李律师", saved.get("true_name"));
        assertEquals("2", saved.get("sex"));
        assertEquals("1,2,5", saved.get("skill"));
        assertEquals("金杜律师事务所", saved.get("organiz_name"));
        // The new avatar's key ends with the mobile and .png.
        assertTrue(assertUploaded(saved.get("avatar")).endsWith("13800000001.png"));

        // Delivering RESULT_OK makes the info screen reload; the wait below covers that reload,
        // and names are joined with spaces again.
        shadowOf(info).receiveResult(editRequest, Activity.RESULT_OK, null);
        waitUntil(() -> text(info, R.id.user_info_field).equals("婚姻家庭 劳动纠纷 刑事辩护"));
        assertEquals("李律师", text(info, R.id.user_info_name));
        assertEquals("女", text(info, R.id.user_info_sex));
        assertEquals("北京大学", text(info, R.id.user_info_college));
        assertEquals("金杜律师事务所", text(info, R.id.user_info_lawfirm));
        assertEquals("十年诉讼经验", text(info, R.id.user_info_introduce));
        UserLawyerBean stored = new UserDB(info).getLawyerUser();
        assertEquals("李律师", stored.getTrue_name());
        assertEquals("1,2,5", stored.getSkill());
        assertEquals("北京大学", stored.getEdu());
        assertEquals("十年诉讼经验", stored.getIntroduce());
        // The stored company must equal the server's company field, since the typed law firm is
        // saved as organiz_name.
        assertEquals(saved.get("company"), stored.getCompany());   // the law firm is organiz_name, not company
    }

    @Test
    public void lawFirmEditsProfileAndSeesItBackAndStored() throws Exception {
        // Registered without an avatar, so the edit screen's avatar field starts as null and is
        // awaited below until it is set.
        register("registerLawFirm", "13900000002", "user_type", "3", "organiz_name", "天元律所",
                "skill", "4,5,6", "certify_num", "31000020200101234", "scale", "10-30人", "address", "北京");
        login(3, "13900000002", "password1");
        final LawFirmInfoActivity info = start(LawFirmInfoActivity.class, null);
        waitUntil(() -> text(info, R.id.user_info_field).equals("合同纠纷 刑事辩护 房产纠纷"));
        assertEquals("天元律所", text(info, R.id.user_info_name));
        assertEquals("13900000002", text(info, R.id.user_info_phone));
        assertEquals("31000020200101234", text(info, R.id.user_info_card));

        menu(info, R.id.user_info_toolbar, R.id.user_info_edit);
        Intent editRequest = next(info, LawfirmEditActivity.class);
        final LawfirmEditActivity edit = start(LawfirmEditActivity.class, editRequest);
        waitUntil(() -> text(edit, R.id.edit_user_info_field).equals("合同纠纷 刑事辩护 房产纠纷"));
        type(edit, R.id.edit_user_info_name, "天元律师事务所");
        type(edit, R.id.edit_user_info_introduce, "专注公司法务");
        // Positions 5 and 7 drop 房产纠纷 (id 6) and add 公司法务 (id 8), so 4,5,6 becomes 4,5,8.
        pickSkills(edit, R.id.edit_user_info_field, 5, 7);
        pickMissing(edit, R.id.edit_user_info_icon);
        pick(edit, R.id.edit_user_info_icon);
        finishWhileUploading(edit);
        waitUntil(() -> field(edit, "avatar") != null);

        menu(edit, R.id.edit_user_info_toolbar, R.id.edit_user_info_finish);
        waitUntil(edit::isFinishing);
        assertEquals("4,5,8", server.user("13900000002").get("skill"));
        assertTrue(assertUploaded(server.user("13900000002").get("avatar")).endsWith("13900000002.png"));

        shadowOf(info).receiveResult(editRequest, Activity.RESULT_OK, null);
        waitUntil(() -> text(info, R.id.user_info_field).equals("合同纠纷 刑事辩护 公司法务"));
        assertEquals("天元律师事务所", text(info, R.id.user_info_name));
        assertEquals("专注公司法务", text(info, R.id.user_info_introduce));
        UserLawFirmBean stored = new UserDB(info).getLawFirmUser();
        assertEquals("天元律师事务所", stored.getOrganiz_name());
        assertEquals("4,5,8", stored.getSkill());
        assertEquals("专注公司法务", stored.getIntroduce());
    }
}
