/*
 * Robolectric tests of the real-name certification flow. The first step is
 * RealnameCertificationActivity, with the name, the ID number and three ID photos. For the
 * business role two more screens follow: UploadLicenseActivity for the licence and
 * UploadContractActivity for two contract pages, then AuditActivity. Every photo takes the same
 * path through pick: tap the image, choose the gallery in the popup, take a row in the picker,
 * hand the picker's result back, and wait for the thumbnail to change. Accounts are set up by
 * calling the server directly. Each test checks the next started screen and what the server or
 * shared preferences hold afterwards.
 */
package com.st.guotan.activity.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.AppTestBase;
import com.st.guotan.R;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.base.TitleBaseActivity;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: ID photos, licence and contract picked through the photo picker, uploaded, the data
 * committed, and the review state shown.
 */
public class RealnameCertificationActivityTest extends AppTestBase {

    @Before
    public void galleryWithAPhoto() throws IOException {
        // The picker reads images from shared storage, so the permission is granted before any
        // activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 40 by 30 bitmap filled with one colour, saved as JPEG at quality 90, puts a real image
        // file in the public pictures folder for the picker to list.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // The try-with-resources closes the stream, so the file is complete before any test opens
        // the picker.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "id.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void businessSendsIdLicenceAndContractThenWaitsForReview() {
        // The business account is registered straight against the server: the code asked for here
        // is read back through server.lastCode and passed to register.
        call("agent/getValidateCode", json("phone", "13800000601", "type", "1"));
        call("agent/register", json("phone", "13800000601", "password", "123456", "code", server.lastCode("13800000601")));
        sendId("business", "13800000601", "张三", "110101199001011234");
        // sendId taps send. The next started intent must be the licence screen, and its
        // positiveUrl extra, beginning with /upload/agent/, carries the front photo's upload
        // answer forward.
        Intent next = nextStarted();
        assertEquals(UploadLicenseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("positiveUrl").startsWith("/upload/agent/"));

        // The started intent is replayed into a real activity, so the licence screen gets exactly
        // the extras the certification screen passed.
        UploadLicenseActivity license = Robolectric.buildActivity(UploadLicenseActivity.class, next).setup().get();
        pick(license, R.id.iv_upload);
        license.onRightClick();
        next = nextStarted();
        assertEquals(UploadContractActivity.class.getName(), next.getComponent().getClassName());

        UploadContractActivity contract = Robolectric.buildActivity(UploadContractActivity.class, next).setup().get();
        pick(contract, R.id.iv_contract_one);
        pick(contract, R.id.iv_contract_two);
        contract.onRightClick();
        // The audit screen is waited for rather than read at once, because it follows the commit's
        // answer from the server.
        Intent audit = awaitStarted();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        // The default of -9 makes a missing state extra fail here instead of passing as 0.
        assertEquals(0, audit.getIntExtra("state", -9));
        assertTrue(texts(launch(AuditActivity.class, audit)).contains("资料审核中，请耐心等待"));
        // The same phone and password, sent to the server's login, now answer with status 4013.
        assertEquals(4013, call("agent/login", json("phone", "13800000601", "password", "123456")).get("status").getAsInt());
    }

    @Test
    public void delivererSendsIdPhotosAndGoesHomeFromTheReview() {
        call("deliverer/getValidateCode", json("phone", "13800000602", "type", "1"));
        call("deliverer/register", json("phone", "13800000602", "password", "123456", "code", server.lastCode("13800000602")));
        // The deliverer is logged in by hand. Its LoginInfo is stored as JSON under delivererInfo,
        // and the token and role go into ShareUserInfoUtil, the same places RegisterActivityTest
        // sees the app fill.
        LoginInfo info = new Gson().fromJson(call("deliverer/login", json("phone", "13800000602", "password", "123456")).get("data"), LoginInfo.class);
        new SPUtils("delivererInfo").putString("delivererInfo", new Gson().toJson(info));
        ShareUserInfoUtil.getInstance(true).putString("user_token", info.getToken());
        ShareUserInfoUtil.getInstance(true).putString("role", "distributor");

        // A 15-digit ID number is sent here, and the audit screen still follows, so that length
        // passes the format check just as the 18-digit number does.
        sendId("distributor", "13800000602", "李四", "110101900101123");
        Intent audit = awaitStarted();
        assertEquals(AuditActivity.class.getName(), audit.getComponent().getClassName());
        AuditActivity screen = launch(AuditActivity.class, audit);
        assertTrue(texts(screen).contains("资料审核中，请耐心等待"));
        // Tapping tv_know leads to Main2Activity. The stored LoginInfo is read back afterwards and
        // must now have submit true and approved 0.
        click(screen.findViewById(R.id.tv_know));
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
        LoginInfo saved = new Gson().fromJson(new SPUtils("delivererInfo").getString("delivererInfo"), LoginInfo.class);
        assertTrue(saved.isSubmit());
        assertEquals(0, saved.getApproved());
    }

    @Test
    public void missingFieldsAndPhotosAreAskedFor() {
        // Each tap of send shows one toast for the first item still wrong, in this order: name, ID
        // number, ID format, front photo.
        RealnameCertificationActivity cert = open("business", "13800000603");
        cert.onRightClick();
        assertEquals("请输入真实姓名", toast());
        ((EditText) cert.findViewById(R.id.et_name)).setText("张三");
        cert.onRightClick();
        assertEquals("请输入身份证号", toast());
        ((EditText) cert.findViewById(R.id.et_num)).setText("1101011990");
        cert.onRightClick();
        assertEquals("身份证号格式不正确", toast());
        ((EditText) cert.findViewById(R.id.et_num)).setText("110101199001011234");
        cert.onRightClick();
        assertEquals("请上传正面照片", toast());

        // The licence and contract screens are checked on their own, given only role and phone.
        // The same Intent is reused, with setClass pointing it at the contract screen.
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), UploadLicenseActivity.class)
                .putExtra("role", "business").putExtra("phone", "13800000603");
        launch(UploadLicenseActivity.class, extras).onRightClick();
        assertEquals("请上传营业执照", toast());
        launch(UploadContractActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), UploadContractActivity.class)).onRightClick();
        assertEquals("请上传合同第一页", toast());
        // No failed check may start another screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void refusedCommitIsShownAndLaterPhotosStillUpload() {
        // The account is logged in first. Then the certification commit is refused, with the toast
        // waited for below.
        loggedIn("distributor", "13800000604");
        RealnameCertificationActivity cert = sendId("distributor", "13800000604", "李四", "110101900101123");
        waitUntil(() -> "已通过实名认证".equals(toast()));
        // After the refusal the screen stays open and a new front photo still uploads.
        pickAgain(cert, R.id.iv_positive);
        assertFalse(cert.isFinishing());

        // Phone 13800000605 is never registered here, so the contract commit is refused too. A
        // later pick must still upload, and no screen may start.
        UploadContractActivity contract = launch(UploadContractActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadContractActivity.class).putExtra("role", "business").putExtra("phone", "13800000605"));
        pick(contract, R.id.iv_contract_one);
        pick(contract, R.id.iv_contract_two);
        contract.onRightClick();
        waitUntil(() -> "该手机号未注册".equals(toast()));
        pickAgain(contract, R.id.iv_contract_one);
        assertNull(nextStarted());
    }

    /**
     * Opens the certification screen with role and phone, the two extras RegisterActivityTest sees
     * RegisterActivity pass on.
     */
    private RealnameCertificationActivity open(String role, String phone) {
        return launch(RealnameCertificationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RealnameCertificationActivity.class).putExtra("role", role).putExtra("phone", phone));
    }

    /** Fills in the name and ID number, picks the three ID photos and sends them. */
    private RealnameCertificationActivity sendId(String role, String phone, String name, String number) {
        // All three photos are picked before the send tap, so the photo checks pass. The activity
        // is returned so callers can keep acting on it after a refused commit.
        RealnameCertificationActivity cert = open(role, phone);
        ((EditText) cert.findViewById(R.id.et_name)).setText(name);
        ((EditText) cert.findViewById(R.id.et_num)).setText(number);
        pick(cert, R.id.iv_positive);
        pick(cert, R.id.iv_back);
        pick(cert, R.id.iv_hold_positive);
        cert.onRightClick();
        return cert;
    }

    /**
     * Taps the image, picks the gallery in the bottom popup, picks the photo in the picker and
     * hands its answer back, then waits for the upload's answer to reach the screen.
     */
    private void pick(TitleBaseActivity activity, int imageId) {
        ImageView image = activity.findViewById(imageId);
        click(image);
        // The gallery choice is found in the most recent popup window, the bottom popup that the
        // image tap opened.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.selectGallery));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The picker is built from the app's own request intent, so it runs with the options the
        // app asked for.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        ListView list = findList(picker.getWindow().getDecorView());
        // Row position 1 is clicked. The assertion below requires that click to finish the picker
        // with a result.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered back against the original request, as
        // the activity's result callback would receive them.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload's answer shows the photo in the thumbnail, cropped to fill it.
        waitUntil(() -> image.getScaleType() == ImageView.ScaleType.CENTER_CROP);
    }

    /** A later photo for the same image: past the tap guard's two seconds, and waited for again. */
    private void pickAgain(TitleBaseActivity activity, int imageId) {
        // The main looper is advanced two seconds of virtual time before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        ((ImageView) activity.findViewById(imageId)).setScaleType(ImageView.ScaleType.FIT_XY);
        // Setting FIT_XY just above means pick's wait for CENTER_CROP can only end on this new
        // upload's answer, not on the state left by the previous pick.
        pick(activity, imageId);
    }

    /**
     * A depth-first walk over the view tree that returns the first ListView met in pre-order, or
     * null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
