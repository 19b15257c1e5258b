/*
 * Shows the signed-in lawyer's profile through a two-step fetch. initView builds both presenters
 * and asks the info presenter for the profile. Its success callback stores the profile in UserDB,
 * fills the text and image views, and then asks the skill presenter for the full skill list.
 * getSkillSuccess turns the comma-separated skill ids kept in field into names from that list. The
 * edit menu item opens LawyerEditInfoActivity with the current bean under request code 1, and an
 * OK result from it re-runs the whole fetch chain.
 */
package com.fentano.lawyer.activity.user;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.Menu;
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
import com.fentano.lawyer.activity.user.contract.GetLawyerInfoContract;
import com.fentano.lawyer.activity.user.presenter.GetLawyerInfoPresenterImpl;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.bean.UserLawyerBean;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;
import com.fentano.lawyer.utils.UserDB;
import com.fentano.lawyer.utils.defineview.CircleImageView;
import com.fentano.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements both presenter view contracts, so each presenter can call back here with its result
 * and ask for its request body.
 */
public class LawyerInfoActivity extends FentanoLawyerBaseActivity implements Toolbar.OnMenuItemClickListener,
        GetLawyerInfoContract.View, GetSkillContract.View {

    @BindView(R.id.user_info_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.user_info_icon)
    CircleImageView mUser_icon;

    @BindView(R.id.user_info_icon_bg)
    ImageView mUser_icon_bg;

    @BindView(R.id.user_info_name)
    TextView mUser_name;

    @BindView(R.id.user_info_sex)
    TextView mUser_sex;

    @BindView(R.id.user_info_phone)
    TextView mUser_phone;

    @BindView(R.id.user_info_card)
    TextView mUser_card;

    @BindView(R.id.user_info_field)
    TextView mUser_skill;

    @BindView(R.id.user_info_cancel)
    TextView mUser_cancel;

    @BindView(R.id.user_info_college)
    TextView mUser_college;

    @BindView(R.id.user_info_lawfirm)
    TextView mUser_lawfirm;

    @BindView(R.id.user_info_introduce)
    TextView mUser_introduce;


    /**
     * Last profile received; it stays null until getLawyerInfoSuccess runs and is passed as the
     * extra to the edit screen.
     */
    private UserLawyerBean userLawyerBean;
    GetLawyerInfoPresenterImpl mGetInfoPresenter;

    GetSkillPresenterImpl mGetSkillPresenter;


    /**
     * Skill list used to resolve ids into names; only getSkillSuccess fills it.
     */
    ArrayList<SkillBean> fieldList;

    @Override
    protected int setContentView() {
        return R.layout.activity_lawyer_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);

        mToolbar.setOnMenuItemClickListener(this);
        // Clears the default activity title from the action bar.
        getSupportActionBar().setTitle("");

        mGetInfoPresenter = new GetLawyerInfoPresenterImpl(this);

        fieldList = new ArrayList<>();
        // Created before initData runs, so the skill presenter already exists when setData calls
        // getSkill.
        mGetSkillPresenter = new GetSkillPresenterImpl(this);

        initData();
    }

    private void initData() {

        // Starts the chain: the info request goes first, and setData sends the skill request after
        // the info result arrives.
        mGetInfoPresenter.getLawyerInfo();

    }

    @OnClick({R.id.user_info_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_info_edit:
                Intent intent = new Intent(this, LawyerEditInfoActivity.class);
                intent.putExtra("userLawyerBean", userLawyerBean);
                // Request code 1 is matched in onActivityResult to reload the profile after an
                // edit.
                startActivityForResult(intent,1);
                break;

            default:
                break;
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen triggers a refetch; a cancelled edit keeps the
        // data already shown.
        if(requestCode == 1 && resultCode == RESULT_OK){
            initData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public ApiManagerService getApiManager() {
        return apiManagerService;
    }

    @Override
    public FentanoLawyerBaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void getLawyerInfoSuccess(Result result) {
        // The cast assumes the info result's data is a UserLawyerBean.
        userLawyerBean = (UserLawyerBean) result.getData();

        UserDB userDB = new UserDB(this);
        // Updates the stored lawyer record before the views, so later UserDB reads return the
        // fetched profile.
        userDB.updateLawyerUser(userLawyerBean);
        setData(userLawyerBean);
    }

    private String sex;
    private String avatar;

    /**
     * The bean holds only skill ids, so this fills every other view and then requests the skill
     * list; getSkillSuccess fills the skill names later.
     */
    public void setData(UserLawyerBean userLawyerBean) {
        avatar = userLawyerBean.getAvatar();
        mUser_name.setText(userLawyerBean.getTrue_name());

        // Maps the sex codes 0, 1 and 2 to display labels; any other code leaves sex at its
        // previous value, which is null on first load.
        if ("0".equals(userLawyerBean.getSex())) {
            sex = "保密";
        } else if ("1".equals(userLawyerBean.getSex())) {
            sex = "男";
        } else if ("2".equals(userLawyerBean.getSex())) {
            sex = "女";
        }

        mUser_sex.setText(sex);
        mUser_phone.setText(userLawyerBean.getMobile());
        mUser_card.setText(userLawyerBean.getCertify_num());
        mUser_college.setText(userLawyerBean.getEdu());
        mUser_introduce.setText(userLawyerBean.getIntroduce());
        mUser_lawfirm.setText(userLawyerBean.getOrganiz_name());
        // The same avatar drives both the background image and the round icon.
        GlideUtil.getInstance().loadImage(this, mUser_icon_bg, avatar, true);
        GlideUtil.getInstance().loadCircleImage(this, mUser_icon, avatar);

        // Keeps the comma-separated skill id string for getSkillSuccess, which runs after getSkill
        // returns.
        field = userLawyerBean.getSkill();
        mGetSkillPresenter.getSkill();
    }

    @Override
    public void getLawyerInfoError(Throwable throwable) {

    }

    @Override
    public RequestBody getLawyerInfoBody() {
        // No parameters of its own are put in the map before the body is built.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    private String field;

    private String skillContent;

    @Override
    public void getSkillSuccess(Result result) {
        fieldList.addAll((List<SkillBean>) result.getData());

        if (!StringUtil.isEmpty(field)) {
            // For field "2,5" the loop reads entries 1 and 4 and builds "NameB NameE " before the
            // trailing space is trimmed.
            String[] fields = field.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            // skill ids are 1-based positions in the skill list
            for (String s : fields) {
                // An empty skill list skips every lookup, so the builder stays empty and the skill
                // label is left unchanged.
                if (fieldList.size() > 0)
                    stringBuilder.append(fieldList.get(Integer.valueOf(s) - 1).getName() + " ");
            }

            if (stringBuilder.length() > 0) {
                // Drops the single trailing space added after the last name.
                skillContent = stringBuilder.substring(0, stringBuilder.length() - 1);


                mUser_skill.setText(skillContent);

            }
        }
    }

    @Override
    public void getSkillError(Throwable e) {

    }

    @Override
    public RequestBody getSkillRequestBody() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume; the presenters were also given this view in their constructors
        // in initView.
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
