/*
 * A two-level job picker: the job.json asset is read into one string and parsed with Gson into
 * JobBean, whose categories fill the left list and whose selected category's child names fill the
 * right list. A "name" extra, when given, preselects the category and child that contain it. The
 * two click listeners share firstPosition, secondPosition and childJobs with init(), so the right
 * list and childJobs always reflect the last tapped category. Tapping a child returns its name
 * under the "job" extra with RESULT_OK and closes the screen.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.model.JobBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.adapter.JobAdapter;
import app.adapter.JobTwoAdapter;

public class JobDataActivity extends BaseCustomActivity {
    @BindView(R.id.lv_name)
    public ListView lv_name;

    @BindView(R.id.lv_name_two)
    public ListView lv_name_two;

    @BindView(R.id.position_view)
    public View positionView;

    private JobAdapter firstAdapter;

    private JobTwoAdapter secondAdapter;

    private List<JobBean.Job> jobs;

    private List<String> childJobs;

    /**
     * Index into jobs of the highlighted category; starts at the first category.
     */
    private int firstPosition = 0;

    /**
     * Index into childJobs of the highlighted child; -1 means no child is preselected.
     */
    private int secondPosition = -1;

    private Context context;

    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_data;
    }

    @Override
    public void initView() {

        name = getIntent().getStringExtra("name");
        context = this;
        initToolbar();
        init();
    }

    private void initToolbar() {
        setCenterTextRes(R.string.choose_a_career);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Lines are trimmed and concatenated with no separator, which JSON tolerates; on an
     * IOException the text read so far, possibly empty, is returned.
     */
    public String readAssetFile(Context context, String fileName) {

        StringBuilder builder = new StringBuilder();
        AssetManager mAssetManager = context.getAssets();

        try {
            BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mAssetManager.open(fileName), "utf-8"));
            for (String line; (line = mBufferedReader.readLine()) != null; ) {
                builder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void init() {
        jobs = new ArrayList<>();
        childJobs = new ArrayList<>();
        getSharedPreferences("job", MODE_PRIVATE); //私有数据
        String json = readAssetFile(context, "job.json");
        // Gson returns null for empty input, so a failed asset read skips all list setup below.
        JobBean bean = parseJson(json,JobBean.class);
        if (bean != null) {
            jobs = bean.getJobList();
            // With no preselected name, the first category's children are shown; otherwise they
            // stay empty until a matching category is found.
            if (name != null && !"".equals(name)) {
                // The loop does not break, so if several categories contain the name, the last one
                // wins; if none does, childJobs stays empty and the right list gets no adapter.
                for (int i = 0; i < jobs.size(); i++) {
                    if (jobs.get(i).getChildList().contains(name)) {
                        firstPosition = i;
                        childJobs = jobs.get(i).getChildList();
                        secondPosition = childJobs.indexOf(name);
                    }
                }
            } else {
                childJobs = jobs.get(firstPosition).getChildList();
            }
            if (jobs != null && jobs.size() > 0) {
                firstAdapter = new JobAdapter(context, jobs);
                firstAdapter.setSelectedPosition(firstPosition);
                lv_name.setAdapter(firstAdapter);
            }
            if (childJobs != null && childJobs.size() > 0) {
                secondAdapter = new JobTwoAdapter(context, childJobs);
                secondAdapter.setSelectedPosition(secondPosition);
                lv_name_two.setAdapter(secondAdapter);
            }
        }
        lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                firstPosition = i;
                if (firstAdapter != null) {
                    firstAdapter.setSelectedPosition(i);
                    firstAdapter.notifyDataSetChanged();
                }
                // Switching category rebuilds the right adapter without a selection, while
                // secondPosition keeps its previous value.
                childJobs = jobs.get(i).getChildList();
                if (childJobs != null && childJobs.size() > 0) {
                    secondAdapter = new JobTwoAdapter(context, childJobs);
                    lv_name_two.setAdapter(secondAdapter);
                } else {
                    secondAdapter = null;
                    // Clearing the adapter for a category without children keeps the old children
                    // from staying visible.
                    lv_name_two.setAdapter(null);
                }
            }
        });

        lv_name_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                secondPosition = i;
                if (secondAdapter != null) {
                    secondAdapter.setSelectedPosition(i);
                    secondAdapter.notifyDataSetChanged();
                }

                Intent data = new Intent();
                // childJobs is the list of the category shown on the right, so index i matches the
                // tapped row.
                data.putExtra("job", childJobs.get(i));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * A Class works as the Type argument, so callers get a typed result without a TypeToken.
     */
    public static <T> T parseJson(String jsonData, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonData, type);
    }
}
