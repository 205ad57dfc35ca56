/*
 * Shows the stored health questions as a list with a submit button in the footer, and sends the
 * answers to the server once every question has one. Each question is wrapped in a list item held
 * in mItemList, which the adapter displays. Changed answers come back as a HealthQuestionEvent on
 * EventBus, carrying the item's position and the updated question. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.adaptor.HealthQuetionaryAdapter;
import com.wellalio.fitnessapp.db.HealthQuestionTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.listitems.HeathQuetinaryListitem;
import com.wellalio.fitnessapp.model.HealthQuestion;
import com.wellalio.fitnessapp.model.HealthQuestionEvent;
import com.wellalio.fitnessapp.network.SubmitHealthQuestionnaierService;
import com.wellalio.fitnessapp.util.Item;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthQuestionnaierActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private HealthQuetionaryAdapter mHealthQuetionaryAdapter;
    /**
     * This list is shared with the adapter. Each position holds a HeathQuetinaryListitem, and
     * event positions index into it.
     */
    private List<Item> mItemList = new ArrayList<>();
    private LoginSessionManager mLoggedInUser;
    private Context mContext;
    private CoordinatorLayout mCoordinatorLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_questionnaire_activty);
        mContext = this;

        //Logged in user's session
        mLoggedInUser = LoginSessionManager.getInstance(mContext);

        //Tool bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatelayout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbartitle  = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbartitle.setText(getResources().getString(R.string.title_activity_health_questionnaire));

        //List view
        ListView listView = (ListView) findViewById(R.id.listview_health_que);

        //Footer view
        View footerView = LayoutInflater.from(mContext).inflate(
                R.layout.footerview_health_quetionary, listView, false);
        Button btnSubmit = (Button) footerView
                .findViewById(R.id.btn_submit_health_quetionary);

        // The footer is added before setAdapter, which older versions of ListView require.
        listView.addFooterView(footerView);

        //Health Questionnaire
        List<HealthQuestion> mHealthQuestionList = new HealthQuestionTable(mContext).getAll();

        mHealthQuetionaryAdapter = new HealthQuetionaryAdapter(mContext, LayoutInflater.from(mContext), mItemList);
        listView.setAdapter(mHealthQuetionaryAdapter);

        // The items are added after the adapter has been given the list, so notifyDataSetChanged
        // below is needed for the ListView to show them.
        for(int i=0; i<mHealthQuestionList.size(); i++){
            HeathQuetinaryListitem heathQuetinaryListitem = new HeathQuetinaryListitem(mContext, mHealthQuestionList.get(i));
            mItemList.add(heathQuetinaryListitem);
        }

        mHealthQuetionaryAdapter.notifyDataSetChanged();

        //on Health Questionnaires click
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JsonObject submitData = new JsonObject();;
                JsonArray jsonArray = new JsonArray();
                for(Item item : mItemList){
                    JsonObject jsonObject = new JsonObject();
                    HeathQuetinaryListitem heathQuetinaryListitem = (HeathQuetinaryListitem)item;
                    // An answer of -1 marks an unanswered question, and such questions are left
                    // out of the array.
                    if(heathQuetinaryListitem.getmHealthQuestion().getAnswer() != -1 ) {
                        jsonObject.addProperty("id", heathQuetinaryListitem.getmHealthQuestion().getQuestion_id());
                        jsonObject.addProperty("answer", heathQuetinaryListitem.getmHealthQuestion().getAnswer());
                        jsonObject.addProperty("description", heathQuetinaryListitem.getmHealthQuestion().getDescription());
                        jsonArray.add(jsonObject);
                    }
                }

                // The form is sent only if no question was skipped. For example, with 10 questions
                // and 9 answered the array has 9 entries, so the snackbar is shown and nothing is
                // sent. An empty question table gives 0 == 0 and sends an empty array.
                if(mItemList.size() == jsonArray.size()) {
                    submitData.add("health_questionnaire", jsonArray);
                    submitData.addProperty("user_id", mLoggedInUser.getUserId());
                    submitData.addProperty("gym_id", mLoggedInUser.getGymId());
                    submitData.addProperty("device_id", Helper.getDeviceId(mContext));
                    submitData.addProperty("token_id", mLoggedInUser.getTokenId());
                    SubmitHealthQuestionnaierService submitHealthQuestionnaierService = new SubmitHealthQuestionnaierService(mContext, mCoordinatorLayout);
                    submitHealthQuestionnaierService.submitHealthQuestionnaier(submitData);
                }else{
                    Helper.alertSnackbar(mContext, mCoordinatorLayout, getResources().getString(R.string.hq_error), true);
                }

            }

        });

        //EventBus initilization
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(HealthQuestionEvent healthQuestionEvent) {
        // The event's position must be a valid index into mItemList. The cast assumes that every
        // item in the list is a HeathQuetinaryListitem.
        HeathQuetinaryListitem item = (HeathQuetinaryListitem)mItemList.get(healthQuestionEvent.position);
        item.setmHealthQuestion(healthQuestionEvent.healthQuestion);
        mHealthQuetionaryAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
