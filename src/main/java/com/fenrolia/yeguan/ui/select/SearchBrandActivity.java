/*
 * Searches car brands by keyword and returns the chosen one to the calling activity. The keyboard
 * opens on entry. A Done, Search or Go action, or an Enter key-down, sends the trimmed text to the
 * cartype keyword endpoint, with a loading dialog shown until either callback dismisses it. A
 * success replaces the result list. Tapping a result sets RESULT_OK with a Bundle under
 * "returnKey" holding id, name, pid and level as strings, then finishes.
 */
package com.fenrolia.yeguan.ui.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.model.SCCarBrandResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.views.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBrandActivity extends AppCompatActivity {


    private EditText et_search;
    private RelativeLayout rl_back;
    private ListView listView;

    private BrandSearchResultItemAdapter adapter;
    private List<SCCarBrandResponse> itemList;

    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_brand);

        // Created once and reused for every search. show() in searchRequest is paired with
        // dismiss() in both callbacks.
        loadingDialog = new LoadingDialog(this, "加载中");

        initView();
    }

    public void initView() {

        // Starts empty so the adapter and the item click listener have a list before any search
        // returns.
        itemList = new ArrayList<>();

        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchBrandActivity.this.finish();
            }
        });

        et_search = findViewById(R.id.search_et_input);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter counts only on key-down. Its key-up falls to return false, so one press
                // starts one search.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // e.g. "  audi " is sent as "audi". An empty keyword is still sent.
                    String searchkey = v.getText().toString().trim();
                    searchRequest(searchkey);
                    return true;
                }
                return false;
            }
        });

        // Must follow the findViewById for et_search, since showKeyboard focuses that field.
        showKeyboard();

        listView = findViewById(R.id.listView);
        adapter = new BrandSearchResultItemAdapter(SearchBrandActivity.this, itemList);
        listView.setAdapter(adapter);
        //条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // itemList is the list last passed to adapter.updateData, so position indexes the
                // rows currently shown.
                SCCarBrandResponse itemBean = itemList.get(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putString("id", itemBean.getId().toString());

                bundle.putString("name", itemBean.getName());
                // String.valueOf makes every value a string, matching the id and name entries.
                bundle.putString("pid", String.valueOf(itemBean.getParentId()));
                bundle.putString("level", String.valueOf(itemBean.getLevel()));
                intent.putExtra("returnKey", bundle);
                // Reaches the caller only if it started this activity for a result.
                SearchBrandActivity.this.setResult(Activity.RESULT_OK, intent);
                SearchBrandActivity.this.finish();
            }
        });
    }

    // 进入页面时自动弹出软键盘
    private void showKeyboard() {
        et_search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
    }

    public void searchRequest(String kw) {
        this.loadingDialog.show();

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", kw);
        HttpHelper.getInstance().appendUrl("/baseprod/cartype/getGroupByKeyword")
                .addGetParam(params)
                .get(new HttpCallBack<SCCarBrandResponse>(SearchBrandActivity.this) {

                    @Override
                    public void onSuccessed(SCCarBrandResponse posBean) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        List<SCCarBrandResponse> items = posBean.getData();
                        // The field is replaced, not filled, so the click listener and the adapter
                        // see the same new list.
                        itemList = items;
                        adapter.updateData(itemList);
                        if (items != null && items.size() > 0) {
                            // Logs the results only when the search found something.
                            Log.e("caiyc-search", "搜索结果:" + JSON.toJSONString(items));
                        }
                    }

                    @Override
                    public void onFailured(String errCode, String errMsg) {
                        // On failure the previous results stay on screen.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}
