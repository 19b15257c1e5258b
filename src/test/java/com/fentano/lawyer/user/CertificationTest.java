/*
 * Drives the lawyer and law-firm certification screens against the test server. Each test logs in,
 * then submits again and again, expecting one refusal toast per missing or malformed field in the
 * order the screen checks them, and fills in that field after each refusal. Photo fields go
 * through upload, which picks an image, then waits for the image view to replace its button and
 * for the progress dialog to close. After the last submit the screen finishes, and the server
 * record is checked for status 3, the typed numbers and one stored photo per field, numbered in
 * submission order. The lawyer test then reopens the screen to check that it is read-only.
 */
package com.fentano.lawyer.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.user.LawFirmAuthenticationActivity;
import com.fentano.lawyer.activity.user.LawyerAutherticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest extends UserTestCase {

    /**
     * Server fields of the five lawyer photos in upload order; the photo at index i is expected
     * under number i + 1 in its key.
     */
    static final String[] LAWYER_PHOTOS = {"certify_front", "certify_back", "certify_check", "card_front", "card_back"};

    @Before
    public void grantGallery() {
        // Granted before every test so the screens' storage permission checks pass and picking a
        // photo goes ahead without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits until no request's progress dialog shows. */
    static void settle() throws Exception {
        // Only the most recent dialog is checked, so this relies on each request's progress dialog
        // being the latest one shown.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** Taps 完成 and returns the message shown. */
    static String submit(Activity a) {
        // Cleared first so that a submit showing no toast returns null rather than an older
        // message; the reopened lawyer screen relies on that.
        ShadowToast.reset();
        menu(a, R.id.toolbar, R.id.edit_user_info_finish);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a photo with the button and waits until it is uploaded and shown in place of the button. */
    void upload(final Activity a, final int button, final int image) throws Exception {
        pick(a, button);
        // The button is hidden and the image shown only once the upload is back; settle then lets
        // the progress dialog close before the next step.
        waitUntil(() -> a.findViewById(image).getVisibility() == View.VISIBLE
                && a.findViewById(button).getVisibility() == View.GONE);
        settle();
    }

    /** The stored photo: uploaded to the stand-in at domain/key, key = time + mobile + "_" + code + ".png". */
    void assertPhoto(String url, String mobile, int code) {
        // With mobile 13800000003 and code 1, the key must be fourteen digits followed by
        // 13800000003_1.png.
        String key = assertUploaded(url);
        assertTrue(key, key.matches("\\d{14}" + mobile + "_" + code + "\\.png"));
    }

    @Test
    public void lawyerCertifiesRefusedPieceByPieceThenUnderReview() throws Exception {
        server.createLawyer("13800000003", "password1", "王律师");
        login(2, "13800000003", "password1");
        LawyerAutherticationActivity auth = start(LawyerAutherticationActivity.class, null);
        settle();
        // A pick that yields no photo must leave the button visible, so nothing counts as
        // uploaded.
        pickMissing(auth, R.id.auth_license_button_one);
        settle();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.auth_license_button_one).getVisibility());
        // The license number is checked before any photo.
        assertEquals("执业证号不能为空", submit(auth));
        type(auth, R.id.auth_edit_license, "11010120200101234");
        assertEquals("请上传执业证第一页", submit(auth));
        upload(auth, R.id.auth_license_button_one, R.id.auth_license_image_one);
        assertEquals("请上传执业证第二页", submit(auth));
        upload(auth, R.id.auth_license_button_two, R.id.auth_license_image_two);
        assertEquals("请上传年审页", submit(auth));
        upload(auth, R.id.auth_license_button_nianshen, R.id.auth_license_image_nianshen);
        assertEquals("身份证号不能为空", submit(auth));
        type(auth, R.id.auth_edit_card_one, "11010519800101123");
        // Seventeen digits are refused as an ID number; the eighteen-digit value on the next line
        // is accepted.
        assertEquals("请输入正确的身份证号", submit(auth));
        type(auth, R.id.auth_edit_card_one, "110105198001011234");
        assertEquals("请上传身份证正面", submit(auth));
        upload(auth, R.id.auth_card_button_one_positive, R.id.auth_card_image_one_positive);
        assertEquals("请上传身份证反面", submit(auth));
        upload(auth, R.id.auth_card_button_one_opposite, R.id.auth_card_image_one_opposite);
        // Every field is filled, so this submit reaches the server and the screen finishes once
        // the submit succeeds.
        submit(auth);
        waitUntil(auth::isFinishing);

        Map<String, String> user = server.user("13800000003");
        // Status 3 is what the record holds right after submission.
        assertEquals("3", user.get("status"));
        assertEquals("11010120200101234", user.get("certify_num"));
        assertEquals("110105198001011234", user.get("card_num"));
        for (int i = 0; i < LAWYER_PHOTOS.length; i++) {
            assertPhoto(user.get(LAWYER_PHOTOS[i]), "13800000003", i + 1);
        }

        // opened again: under review, the stored photos come back through their private URLs, nothing editable
        final LawyerAutherticationActivity again = start(LawyerAutherticationActivity.class, null);
        // Each image must receive a drawable from its stored photo before the read-only checks
        // run.
        for (final int id : new int[]{R.id.auth_license_image_one, R.id.auth_license_image_two,
                R.id.auth_license_image_nianshen, R.id.auth_card_image_one_positive, R.id.auth_card_image_one_opposite}) {
            waitUntil(() -> ((ImageView) again.findViewById(id)).getDrawable() != null);
        }
        assertEquals(View.GONE, again.findViewById(R.id.auth_license_button_one).getVisibility());
        assertEquals("110105198001011234", text(again, R.id.auth_edit_card_one));
        // Under review the license field is not focusable, tapping a photo starts no picker, and
        // submit shows no toast at all.
        assertFalse(again.findViewById(R.id.auth_edit_license).isFocusable());
        click(again, R.id.auth_license_image_one);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNull(submit(again));
    }

    @Test
    public void lawFirmCertifiesWithThreePartnersAndSeesTheServersMessage() throws Exception {
        server.createLawFirm("13900000004", "password1", "天元律所");
        login(3, "13900000004", "password1");
        LawFirmAuthenticationActivity auth = start(LawFirmAuthenticationActivity.class, null);
        settle();
        // As for the lawyer, an empty pick leaves the first license button in place.
        pickMissing(auth, R.id.auth_license_button_one);
        settle();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.auth_license_button_one).getVisibility());
        type(auth, R.id.auth_edit_license, "31000020200101234");
        upload(auth, R.id.auth_license_button_one, R.id.auth_license_image_one);
        upload(auth, R.id.auth_license_button_two, R.id.auth_license_image_two);
        upload(auth, R.id.auth_license_button_nianshen, R.id.auth_license_image_nianshen);
        type(auth, R.id.auth_edit_card_one, "110105198001011234");
        upload(auth, R.id.auth_card_button_one_positive, R.id.auth_card_image_one_positive);
        upload(auth, R.id.auth_card_button_one_opposite, R.id.auth_card_image_one_opposite);
        // The first partner's ID and photos are in, so the checks move on to partner 2.
        assertEquals("合伙人2的身份证号不能为空", submit(auth));
        type(auth, R.id.auth_edit_card_two, "11010519800101123");
        assertEquals("请输入正确的合伙人2身份证号", submit(auth));
        // An eighteenth character X is accepted where seventeen digits were refused.
        type(auth, R.id.auth_edit_card_two, "11010519800101123X");
        upload(auth, R.id.auth_card_button_two_positive, R.id.auth_card_image_two_positive);
        upload(auth, R.id.auth_card_button_two_opposite, R.id.auth_card_image_two_opposite);
        type(auth, R.id.auth_edit_card_three, "110105198001011256");
        upload(auth, R.id.auth_card_button_three_positive, R.id.auth_card_image_three_positive);
        // Partner 3's front photo alone is not enough; the back is still required.
        assertEquals("请上传许合伙人3身份证反面", submit(auth));
        upload(auth, R.id.auth_card_button_three_opposite, R.id.auth_card_image_three_opposite);
        submit(auth);
        waitUntil(auth::isFinishing);
        // The toast left after finishing carries the message from the server's reply.
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        Map<String, String> firm = server.user("13900000004");
        assertEquals("3", firm.get("status"));
        assertEquals("11010519800101123X", firm.get("card_num_2"));
        // Nine photos: three license pages, then front and back for partners 1 to 3, numbered 1 to
        // 9 in this order, so card_back_2 must end in _7.png.
        String[] photos = {"certify_front", "certify_back", "certify_check", "card_front_1", "card_back_1",
                "card_front_2", "card_back_2", "card_front_3", "card_back_3"};
        for (int i = 0; i < photos.length; i++) {
            assertPhoto(firm.get(photos[i]), "13900000004", i + 1);
        }
    }
}
