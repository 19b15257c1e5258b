/*
 * Shows the signed-in law firm's profile and reloads it after an edit. initView builds the info
 * and skill presenters and asks for the profile. getLawfirmInfoSuccess keeps the bean, fills the
 * views, saves the bean to UserDB and then starts the skill request. getSkillSuccess turns the
 * profile's comma-separated skill ids into names. The edit menu item opens LawfirmEditActivity
 * with the bean, and a RESULT_OK reply runs the profile request again. Both presenters are
 * attached on every onResume and detached in onDestroy.
 */
package com.fentano.lawyer.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.GlideUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.bean.SkillBean;
import com.fentano.lawyer.activity.register.contract.GetSkillContract;
import com.fentano.lawyer.activity.register.presenter.GetSkillPresenterImpl;
import com.fentano.lawyer.activity.user.contract.GetLawfirmInfoContract;
import com.fentano.lawyer.activity.user.presenter.GetLawfirmInfoPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.UserLawFirmBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.fentano.lawyer.utils.defineview.CircleImageView;
import com.fentano.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * define 律所信息
 * package com.fentano.lawyer.activity.user.
 */

public class LawFirmInfoActivity  extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener,
        GetLawfirmInfoContract.View, GetSkillContract.View {
    @BindView(R.id.user_info_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_info_cancel)
    TextView mUser_cancel;
    @BindView(R.id.user_info_icon)
    CircleImageView mUser_icon;
    @BindView(R.id.user_info_name)
    TextView mUser_name;
    @BindView(R.id.user_info_icon_bg)
    ImageView mUser_icon_bg;
    @BindView(R.id.user_info_phone)
    TextView mUser_phone;
    @BindView(R.id.user_info_card)
    TextView mUser_card;
    @BindView(R.id.user_info_field)
    TextView mUser_skill;
    @BindView(R.id.user_info_introduce)
    TextView mUser_introduce;

    GetLawfirmInfoPresenterImpl mGetInfoPresenter;
    GetSkillPresenterImpl mGetSkillPresenter;
    /**
     * Latest profile from the server, handed whole to the edit screen through the intent extra
     * "userLawFirmBean".
     */
    private UserLawFirmBean userLawFirmBean;
    /**
     * Skill list from the server. getSkillSuccess appends to it on each reply and looks names up
     * in it by position.
     */
    ArrayList<SkillBean> fieldList;
    private String avatar;//图像URL地址
    /**
     * Comma-separated skill ids copied from the profile, read only once the skill list arrives.
     */
    private String field;
    private String skillContent;

    @Override
    protected int setContentView() {
        return R.layout.activity_law_firm_info;
    }

    @OnClick({R.id.user_info_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_cancel:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_info_edit:
                Intent intent = new Intent(LawFirmInfoActivity.this, LawfirmEditActivity.class);
                intent.putExtra("userLawFirmBean", userLawFirmBean);
                // Request code 1 is matched in onActivityResult, where RESULT_OK from the edit
                // screen reloads the profile.
                startActivityForResult(intent,1);
                break;
            default:break;
        }
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        mToolbar.setOnMenuItemClickListener(this);
        getSupportActionBar().setTitle("");
        // Each presenter takes this activity as its view, supplying both the request bodies and
        // the success and error callbacks.
        mGetInfoPresenter = new GetLawfirmInfoPresenterImpl(this);
        fieldList = new ArrayList<SkillBean>();
        mGetSkillPresenter = new GetSkillPresenterImpl(this);
        initData();
    }

    private void initData() {
        mGetInfoPresenter.getLawfirmInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode== Activity.RESULT_OK){
            //刷新数据
            initData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载标题栏菜单
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.user_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return LawFirmInfoActivity.this;
    }

    /**
     * Fills the text and image views from the bean, then asks for the skill list. The ids kept in
     * field can only be turned into names once that list is loaded.
     */
    public void setData(UserLawFirmBean userLawFirmBean) {
        avatar = userLawFirmBean.getAvatar();
        mUser_name.setText(userLawFirmBean.getOrganiz_name());
        mUser_phone.setText(userLawFirmBean.getMobile());
        mUser_card.setText(userLawFirmBean.getCertify_num());
        mUser_introduce.setText(userLawFirmBean.getIntroduce());
        // One avatar URL feeds both the background image and the round icon.
        GlideUtil.getInstance().loadImage(LawFirmInfoActivity.this, mUser_icon_bg, avatar, true);
        GlideUtil.getInstance().loadCircleImage(LawFirmInfoActivity.this, mUser_icon, avatar);
        field = userLawFirmBean.getSkill();
        mGetSkillPresenter.getSkill();
    }

    @Override
    public void getLawfirmInfoSuccess(Result result) {
        // Stored so the edit menu item can pass it on, and written to the local UserDB copy after
        // the views are filled.
        userLawFirmBean= (UserLawFirmBean) result.getData();
        setData(userLawFirmBean);
        UserDB userDB = new UserDB(this);
        userDB.updateLawFirmUser(userLawFirmBean);
    }

    @Override
    public void getLawfirmInfoError(Throwable throwable) {

    }

    @Override
    public RequestBody getLawfirmInfoBody() {
        // The request adds no fields of its own; RequestBodyUtil builds the body from an empty
        // map.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap, LawFirmInfoActivity.this);
    }

    @Override
    public void getSkillSuccess(Result result) {
        fieldList.addAll((List<SkillBean>)result.getData());
        // Example: with field "2,5", names are read from fieldList.get(1) and fieldList.get(4) and
        // shown as "Name2 Name5". With an empty or null field the skill text is left unchanged.
        if(!StringUtil.isEmpty(field)){
            //获取field字符串'，'分隔的代表的是哪几个擅长领域
            String[] skillIds= field.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            //拼接出擅长领域的内容
            for(String value:skillIds){
                if (fieldList.size()>0) {
                   // Id n is read from position n - 1, so fieldList must be ordered by id. Nothing
                   // is appended while the list is empty.
                   stringBuilder.append(fieldList.get(Integer.valueOf(value) - 1).getName() + " ");
                }
            }

            if (stringBuilder.length() > 0) {
                //编辑专业领域
                skillContent = stringBuilder.substring(0, stringBuilder.length() - 1);
                mUser_skill.setText(skillContent);
            }
        }
    }

    @Override
    public void getSkillError(Throwable throwable) {

    }

    @Override
    public RequestBody getSkillRequestBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap, LawFirmInfoActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached here and detached only in onDestroy, so the callbacks can still reach this
        // activity after the edit screen returns.
        mGetInfoPresenter.attach(this);
        mGetSkillPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGetInfoPresenter.detach();
        mGetSkillPresenter.detach();
    }
}
