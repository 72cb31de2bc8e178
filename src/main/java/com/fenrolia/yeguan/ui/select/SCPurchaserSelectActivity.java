/*
 * Lets the user pick one user of the current merchant from an alphabetically indexed list and
 * sends the choice to the React Native JS side. onCreate reads the title and "from" extras, binds
 * views and requests the merchant's users. The success callback turns each user into an ItemBean
 * and only then calls setView, which attaches the adapter, the title and divider decorations and
 * the index bar. All three share the single mDatas list. A row click marks that item selected,
 * emits it as a "commonEvent", and closes the screen.
 */
package com.fenrolia.yeguan.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.SCApplication;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.SCAllUserListResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.util.StringUtils;
import com.fenrolia.yeguan.util.pinyinhelper.Pinyin;
import com.fenrolia.yeguan.views.brandselectbar.ItemBean;
import com.fenrolia.yeguan.views.brandselectbar.decoration.DividerItemDecoration;
import com.fenrolia.yeguan.views.brandselectbar.decoration.TitleItemDecoration;
import com.fenrolia.yeguan.views.brandselectbar.widget.IndexBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCPurchaserSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private SCPurchaserSelectAdapter mAdapter;
    private RecyclerView mRv;
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager mManager;
    private TextView tvPurchaser;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private TextView tv_title;
    private RelativeLayout rl_back;

    /**
     * The same instance goes to the adapter, the title decoration and the index bar, so it must be
     * filled before setView runs and never be replaced.
     */
    private List<ItemBean> mDatas = new ArrayList<>();
    private List<SCAllUserListResponse> users;

    /**
     * Not assigned in this class. The selection check in getUserList compares against this field.
     */
    private Long unionId;
    private Long merchantId;
    private Long purchaserId;// 采购员
    private boolean isFromUnion = false;
    private boolean isFromSold = false;
    private String title;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 状态栏使用深色字体
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_scpurchaser_select);
        // Must run before tv_title.setText below, which uses title. The "from" value is forwarded
        // unchanged to JS when an item is chosen.
        getData();
        mRv = findViewById(R.id.rv);
        mManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mManager);
        tvPurchaser = findViewById(R.id.tvPurchaserSelect);
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mIndexBar = findViewById(R.id.indexBar);
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title.setText(title);

        // The request is asynchronous. The list has no adapter until the success callback calls
        // setView.
        getUserList();

    }

    private void getData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            from = getIntent().getStringExtra("from");
        }
    }

    /**
     * Runs only after mDatas is filled. Calling it again would add another pair of item
     * decorations to mRv.
     */
    private void setView() {
        mAdapter = new SCPurchaserSelectAdapter(this, mDatas);
        mRv.setAdapter(mAdapter);

        mAdapter.setCallbackListener(new SCPurchaserSelectAdapter.CallbackListener() {
            @Override
            public void itemClick(int position) {
                //把之前选中的改成false
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                //然后把选中的改成true
                mDatas.get(position).setSelect(true);
                //刷新列表
                mAdapter.notifyDataSetChanged();


                Intent intent = new Intent();
                intent.putExtra("users", mDatas.get(position));
                try {
                    ReactContext reactContext = SCApplication.getApplication()
                            .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();

                    // Returning here also skips finish() below, so the screen stays open when
                    // React Native has no current context.
                    if (reactContext == null) {
                        return;
                    }

                    WritableMap params = Arguments.createMap();
                    // The id is sent to JS as a number through putDouble. The "" + concatenation
                    // below turns a null name into the text "null".
                    params.putDouble("userId", mDatas.get(position).getId());
                    params.putString("fullname", "" + mDatas.get(position).getName());
                    // type 是为了给js区分 传到js的事件类型
                    params.putString("type", "selectUserResult");
                    params.putString("from", from);
                    // 用来回传选择用户信息
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("commonEvent",params);
                } catch (Exception e) {
                    // An exception from the lookup or the emit is only printed. finish() below
                    // still runs.
                    e.printStackTrace();
                }


                finish();
            }
        });

        // The title decoration keeps the mDatas reference, so later selection changes and
        // notifyDataSetChanged refresh its headers too.
        mRv.addItemDecoration(mDecoration = new TitleItemDecoration(this, mDatas));
        mRv.addItemDecoration(new DividerItemDecoration(this, 1));
        mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(false)
                .setmLayoutManager(mManager).setmSourceDatas(mDatas);//数据全部加载完毕
    }

    private void getUserList() {
        Map<String, Object> params = new HashMap<>();
        // The list is limited to the merchant id of the signed-in user held by SCUserInfoConfig.
        params.put("merchantId", SCUserInfoConfig.getUserinfo().getMerchantId());
        HttpHelper.getInstance().appendUrl("/userprod/user/getUsersByMerchantId")
                .addGetParam(params)
                .get(new HttpCallBack<SCAllUserListResponse>(this) {
                    @Override
                    public void onSuccessed(SCAllUserListResponse posBean) {
                        // The response's data is a list of the same response type.
                        users = posBean.getData();
                        // For a null or empty list no items are built. setView below still runs
                        // and shows an empty list.
                        if (null != users && users.size() > 0) {
                            //处理数据

                            //遍历给mDatas赋值
                            for (SCAllUserListResponse detailBean : users) {
                                ItemBean itemBean = new ItemBean();
                                // A user with no full name is listed under their own username.
                                // That username must be non-empty for charAt(0).
                                if (StringUtils.isEmpty(detailBean.getFullname())) {
                                    itemBean.setName(detailBean.getUsername());
                                    // The head letter is the pinyin of the name's first character.
                                    // An empty username would make charAt(0) throw.
                                    itemBean.setHeadLetter(Pinyin.toPinyin(detailBean.getUsername().charAt(0)));
                                } else {
                                    itemBean.setName(detailBean.getFullname());
                                    itemBean.setHeadLetter(Pinyin.toPinyin(detailBean.getFullname().charAt(0)));
                                }
                                itemBean.setId(detailBean.getUserId());

                                // Long.equals(null) is false, so an item is preselected only when
                                // purchaserId holds that same id.
                                if (detailBean.getUserId().equals(purchaserId))
                                    itemBean.setSelect(true);

                                // Uppercasing keeps index groups case-insensitive, e.g. a head
                                // letter "zhang" becomes "ZHANG".
                                itemBean.setHeadLetter(itemBean.getHeadLetter().toUpperCase());

                                // Items keep the server's order. Nothing here sorts them by head
                                // letter.
                                mDatas.add(itemBean);
                            }
                        }
                        setView();
                    }

                    @Override
                    public void onFailured(String errCode, String errMsg) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}
