/*
 * Shows a child's daily report: photo, name, date, the teacher's remark and photo, and six status
 * ratings for sleep, stool, drinking, eating, body temperature and mood. initData takes the host
 * BabyTrendActivity's image loader and asks PermissionManager for access with this fragment as
 * listener. onResult's 1056 branch then either requests the daily comments from the host's trend
 * manager or shows permission_alert in place of content_view. Only the first comment of the
 * returned list is displayed, each rating passing through setState, and the arrow icon expands or
 * collapses the daily_status_bottom panel.
 */
package com.test.kindergarten.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.model.DailyCommentModel;
import com.test.kindergarten.ui.activitys.BabyTrendActivity;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.List;
import java.util.Map;

public class DailyCommentFragment extends BaseFragment implements View.OnClickListener {
    ImageView baby_icon;
    TextView baby_name;
    TextView date;
    TextView daily_comment;
    ImageView teacher_icon;

    View daily_status_bottom;
    ImageView sleep_status_icon;
    TextView sleep_status_content;

    ImageView stool_status_icon;
    TextView stool_status_content;

    ImageView mood_status_icon;
    TextView mood_status_content;

    ImageView eat_status_icon;
    TextView eat_status_content;

    ImageView body_temperature_status_icon;
    TextView body_temperature_status_content;

    ImageView drink_status_icon;
    TextView drink_status_content;

    View daily_status_top;

    ImageView arrow_icon;
    /**
     * Borrowed from the host activity in initData rather than created here.
     */
    ImageLoader mImageLoader;
    TextView permission_alert;
    RelativeLayout content_view;
    /**
     * The child's photo is rounded with a 180 px corner radius and the teacher's with 90 px, each
     * built on a DisplayImageOption builder given its own drawable.
     */
    DisplayImageOptions optionsBaby = DisplayImageOption.getHttpBuilder(R.drawable.ic_userphoto).displayer(new RoundedBitmapDisplayer(180)).build();
    DisplayImageOptions optionsTeacher = DisplayImageOption.getHttpBuilder(R.drawable.ic_user_pic).displayer(new RoundedBitmapDisplayer(90)).build();

    public DailyCommentFragment() {
    }

    /**
     * The Bundle is kept through setArguments so it survives the system re-creating the fragment
     * with the empty constructor.
     */
    public DailyCommentFragment(Bundle bundle) {
        setArguments(bundle);
    }

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected String setFragmentTag() {
        return null;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must run before any data arrives, since onResult draws both photos with this loader; the
        // cast requires the host to be a BabyTrendActivity.
        mImageLoader = ((BabyTrendActivity) mActivity).mImageLoader;
        new PermissionManager(mActivity).isPerform("2015010123141337751",0,this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.daily_comment, container, false);
        baby_icon = (ImageView) root.findViewById(R.id.baby_icon);
        baby_name = (TextView) root.findViewById(R.id.baby_name);
        date = (TextView) root.findViewById(R.id.date);
        daily_comment = (TextView) root.findViewById(R.id.daily_comment);
        teacher_icon = (ImageView) root.findViewById(R.id.teacher_icon);
        daily_status_bottom = root.findViewById(R.id.daily_status_bottom);
        sleep_status_icon = (ImageView) root.findViewById(R.id.sleep_status_icon);
        sleep_status_content = (TextView) root.findViewById(R.id.sleep_status_content);
        stool_status_icon = (ImageView) root.findViewById(R.id.stool_status_icon);
        stool_status_content = (TextView) root.findViewById(R.id.stool_status_content);
        mood_status_icon = (ImageView) root.findViewById(R.id.mood_status_icon);
        mood_status_content = (TextView) root.findViewById(R.id.mood_status_content);
        daily_status_top = root.findViewById(R.id.daily_status_top);
        eat_status_icon = (ImageView) root.findViewById(R.id.eat_status_icon);
        eat_status_content = (TextView) root.findViewById(R.id.eat_status_content);
        arrow_icon = (ImageView) root.findViewById(R.id.arrow_icon);
        body_temperature_status_icon = (ImageView) root.findViewById(R.id.body_temperature_status_icon);
        body_temperature_status_content = (TextView) root.findViewById(R.id.body_temperature_status_content);
        drink_status_icon = (ImageView) root.findViewById(R.id.drink_status_icon);
        drink_status_content = (TextView) root.findViewById(R.id.drink_status_content);
        arrow_icon.setOnClickListener(this);
        permission_alert = (TextView)root.findViewById(R.id.permission_alert);
        content_view = (RelativeLayout)root.findViewById(R.id.content_view);
        return root;
    }

    @Override
    public void onResult(int eventCode, boolean isok, Map<String, Object> dataMap) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + dataMap);
        if (isok && dataMap != null) {
            // A Boolean must be present under result_status, since a missing key fails on
            // unboxing.
            boolean result_status = (Boolean) dataMap.get("result_status");
            if(eventCode == 1056){
                // When granted, the comment request goes out with this fragment as listener, and
                // the early return skips the notification below until the data round finishes.
                if(result_status){
                    Log.i(TAG,"有权限查看关于我园界面");
                    BabyTrendActivity activity = (BabyTrendActivity) mActivity;
                    activity.mTrendManager.getDailyCommentsList(this);
                    return;
                }else{
                    permission_alert.setVisibility(View.VISIBLE);
                    content_view.setVisibility(View.GONE);
                }
            }else{
                if (result_status) {
                    List<DailyCommentModel> modelList = (List<DailyCommentModel>) dataMap.get("result_data");
                    // An empty or null list is not treated as an error: no toast is shown and the
                    // views keep their previous contents.
                    if (modelList != null && modelList.size() > 0) {
                        DailyCommentModel model = modelList.get(0);
                        mImageLoader.displayImage(model.getBabyimage(), baby_icon, optionsBaby);
                        mImageLoader.displayImage(model.getPjpersonimage(), teacher_icon, optionsTeacher);
                        baby_name.setText(model.getBabyname());
                        date.setText(model.getExchangedate());
                        daily_comment.setText(model.getRemark());
                        // Each load starts with the daily_status_bottom panel collapsed until the
                        // arrow is tapped.
                        daily_status_bottom.setVisibility(View.GONE);
                        // Ratings 1, 2 and 3 become good, medium and poor; for example, a sleep
                        // state of 2 shows ic_status_002 with 中.
                        setState(sleep_status_icon,sleep_status_content,model.getSleepstate());
                        setState(stool_status_icon,stool_status_content,model.getStoolstate());
                        setState(drink_status_icon,drink_status_content,model.getWaterstate());
                        setState(eat_status_icon,eat_status_content,model.getExstate());
                        setState(body_temperature_status_icon,body_temperature_status_content,model.getTempstate());
                        setState(mood_status_icon,mood_status_content,model.getMoodstate());
                    }
                } else {
                    ToastUtil.showToast(mActivity, "获取日评为空");

                }
            }


        } else {
            ToastUtil.showToast(mActivity, "获取日评失败");

        }
        // Runs after the denied, empty, failed and loaded outcomes alike.
        Utils.notifyMessage(286331159);
    }

    /**
     * Maps ratings 1 to 3 onto ic_status_001 to ic_status_003; any other value, such as 0 or 4,
     * falls back to ic_status_001, the same icon as a good rating.
     */
    private int getResourceByStatus(int state){
       switch (state){
           case 1:return  R.drawable.ic_status_001;
           case 2:return  R.drawable.ic_status_002;
           case 3 :return R.drawable.ic_status_003;
       }
       return R.drawable.ic_status_001;
    }
    /**
     * Sets the icon through getResourceByStatus and the short label 好, 中 or 差; a value outside 1
     * to 3 still gets the fallback icon but leaves the label's previous text.
     */
    private void setState(ImageView imageView,TextView textView,int state){
        imageView.setImageResource(getResourceByStatus(state));
        switch (state){
            case 1:textView.setText("好");break;
            case 2:textView.setText("中");break;
            case 3 :textView.setText("差"); break;
        }
    }
    /**
     * Sleep-specific variant of setState: same icon mapping, but a full phrase (very good, average
     * or rather poor sleep) for 1 to 3 and no label change otherwise.
     */
    private void setSleepState(int sleepState) {
        sleep_status_icon.setImageResource(getResourceByStatus(sleepState));

        switch (sleepState) {
            case 1:
                sleep_status_content.setText("睡眠很好");
                break;
            case 2:
                sleep_status_content.setText("睡眠一般");
                break;
            case 3:
                sleep_status_content.setText("睡眠较差");
                break;
        }
    }

    /**
     * Eating variant: labels ratings 1 to 3 as well fed, average eating and rather picky, with
     * icons from getResourceByStatus.
     */
    private void setEatState(int eatState) {
        eat_status_icon.setImageResource(getResourceByStatus(eatState));

        switch (eatState) {
            case 1:
                eat_status_content.setText("吃的很饱");
                break;
            case 2:
                eat_status_content.setText("吃饭一般");
                break;
            case 3:
                eat_status_content.setText("比较挑食");
                break;
        }
    }

    /**
     * Drinking variant: normal, average or little water for ratings 1 to 3; other values update
     * only the icon.
     */
    private void setDrinkState(int drinkState) {
        drink_status_icon.setImageResource(getResourceByStatus(drinkState));

        switch (drinkState) {
            case 1:
                drink_status_content.setText("喝水正常");
                break;
            case 2:
                drink_status_content.setText("喝水一般");
                break;
            case 3:
                drink_status_content.setText("喝水较少");
                break;
        }
    }

    /**
     * Mood variant: very good, average or rather poor mood for ratings 1 to 3.
     */
    private void setMoodState(int moodState) {
        mood_status_icon.setImageResource(getResourceByStatus(moodState));

        switch (moodState) {
            case 1:
                mood_status_content.setText("心情很好");
                break;
            case 2:
                mood_status_content.setText("心情一般");
                break;
            case 3:
                mood_status_content.setText("心情较差");
                break;
        }
    }

    /**
     * Stool variant: normal, average or less for ratings 1 to 3.
     */
    private void setStoolState(int stoolState) {
        stool_status_icon.setImageResource(getResourceByStatus(stoolState));

        switch (stoolState) {
            case 1:
                stool_status_content.setText("大便正常");
                break;
            case 2:
                stool_status_content.setText("大便一般");
                break;
            case 3:
                stool_status_content.setText("大便较少");
                break;
        }
    }

    /**
     * Temperature variant: normal, average or slight fever for ratings 1 to 3, so a value of 3
     * shows ic_status_003 with a fever note.
     */
    private void setTempstate(int tempstate) {
        body_temperature_status_icon.setImageResource(getResourceByStatus(tempstate));

        switch (tempstate) {
            case 1:
                body_temperature_status_content.setText("体温正常");
                break;
            case 2:
                body_temperature_status_content.setText("体温一般");
                break;
            case 3:
                body_temperature_status_content.setText("有点发烧");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrow_icon:
                // Toggles the daily_status_bottom panel: collapsing it shows ic_arrow_top, and
                // expanding it shows ic_arrow_down.
                if (daily_status_bottom.getVisibility() == View.VISIBLE) {
                    daily_status_bottom.setVisibility(View.GONE);
                    arrow_icon.setImageResource(R.drawable.ic_arrow_top);
                }else{
                    daily_status_bottom.setVisibility(View.VISIBLE);
                    arrow_icon.setImageResource(R.drawable.ic_arrow_down);
                }
                break;
        }
    }

}
