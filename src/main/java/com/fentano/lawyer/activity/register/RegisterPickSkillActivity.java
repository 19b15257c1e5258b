/*
 * Lets the user pick skills from a list fetched from the server and hands the picks back to the
 * caller. initView asks GetSkillPresenterImpl for the list with an empty request body, and
 * getSkillSuccess appends the result to the list the SkillRecycleViewAdapter was built with before
 * attaching that adapter. Picks passed in under "intent_pick_field" are preselected, each item
 * click refreshes selectedItem from the adapter, and the screen returns the selection through
 * setBackInfo once three are chosen. Back and the toolbar arrow share one rule: no selection
 * closes with no result, fewer than three shows a snackbar and stays, otherwise the selection is
 * returned.
 */
package com.fentano.lawyer.activity.register;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.View;

import butterknife.BindView;

import com.fentano.frame.result.Result;
import com.fentano.frame.utils.SnackBarUtil;
import com.fentano.lawyer.R;
import com.fentano.lawyer.activity.register.bean.SkillBean;
import com.fentano.lawyer.activity.register.contract.GetSkillContract;
import com.fentano.lawyer.activity.register.presenter.GetSkillPresenterImpl;
import com.fentano.lawyer.adapter.SkillRecycleViewAdapter;
import com.fentano.lawyer.base.FentanoLawyerBaseActivity;
import com.fentano.lawyer.rest.ApiManagerService;
import com.fentano.lawyer.utils.RequestBodyUtil;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class RegisterPickSkillActivity extends FentanoLawyerBaseActivity implements GetSkillContract.View,SkillRecycleViewAdapter.OnItemClickListener {

    @BindView(R.id.recycleview_skill)
    RecyclerView mRecycleView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    GetSkillPresenterImpl skillPresenter;
    SkillRecycleViewAdapter skillRecycleViewAdapter;
    /**
     * Backing list for the adapter; it starts empty and is filled only in getSkillSuccess.
     */
    ArrayList<SkillBean> arrayList;
    /**
     * Null until picks arrive through the intent or an item is clicked; the null case lets back
     * close the screen without demanding three picks.
     */
    private ArrayList<SkillBean> selectedItem;

    @Override
    protected int setContentView() {
        return R.layout.activity_register_pick_skill;
    }

    @Override
    protected void initView() {
        super.initView();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three-way rule as onBackPressed: with two picks the user cannot leave, with
                // no selection ever made the screen closes without a result, and with three or
                // more the list is returned.
                if(selectedItem!=null&&selectedItem.size()<3){
                    SnackBarUtil.shortSnackbar(getWindow()
                                    .getDecorView(), "请选三个", getResources()
                                    .getColor(R.color.darkgray), getResources().getColor(R.color.black))
                            .show();
                }else if(selectedItem==null){
                    finish();
                }else{
                    setBackInfo();
                }
            }
        });
        arrayList = new ArrayList<SkillBean>();
        skillPresenter = new GetSkillPresenterImpl(this);
        skillPresenter.getSkill();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        setItemDecoration();
        // The adapter is built here but set on the RecyclerView only in getSkillSuccess, after the
        // data has been appended.
        skillRecycleViewAdapter = new SkillRecycleViewAdapter(arrayList);
        skillRecycleViewAdapter.setOnItemClickListener(this);

        Intent intent = getIntent();
        if(intent!=null){
            // Picks from an earlier visit arrive under the same key setBackInfo writes, so
            // reopening the screen restores them in the adapter.
            selectedItem = (ArrayList<SkillBean>) intent.getSerializableExtra("intent_pick_field");
            if(selectedItem!=null){
                skillRecycleViewAdapter.setSelectItem(selectedItem);
            }

        }


    }

    private void setItemDecoration(){
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        mRecycleView.addItemDecoration(itemDecoration);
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
    public void getSkillSuccess(Result result) {
        // The result payload is cast to a list of SkillBean and appended rather than assigned, so
        // arrayList stays the list the adapter was constructed with.
        ArrayList<SkillBean> data = (ArrayList<SkillBean>) result.getData();
        arrayList.addAll(data);
        mRecycleView.setAdapter(skillRecycleViewAdapter);

    }

    @Override
    public void getSkillError(Throwable e) {

    }

    @Override
    public RequestBody getSkillRequestBody() {
        // The skill list request carries no parameters; an empty map is still passed through
        // RequestBodyUtil.
        ArrayMap<String,String> arrayMap = new ArrayMap<>();
        return RequestBodyUtil.getRequest(arrayMap,this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter holds the selection state, so it is read back after every click to keep
        // selectedItem in step.
        selectedItem = skillRecycleViewAdapter.getSelectedItem();
        // Reaching three picks returns the selection right away, without waiting for back.
        if(selectedItem.size()>=3){
            setBackInfo();
        }
    }

    @Override
    public void onBackPressed() {
        if(selectedItem!=null&&selectedItem.size()<3){
            SnackBarUtil.shortSnackbar(getWindow()
                    .getDecorView(), "请选三个", getResources()
                    .getColor(R.color.darkgray), getResources().getColor(R.color.black))
                    .show();
        }else if(selectedItem==null){
            finish();
        }else{
            setBackInfo();
        }
    }

    private void setBackInfo(){
        Intent intent = new Intent();
        // The list goes back under the same key initView reads, so the caller can feed it in again
        // on the next visit.
        intent.putExtra("intent_pick_field",selectedItem);
        setResult(RESULT_OK,intent);
        finish();
    }
}
