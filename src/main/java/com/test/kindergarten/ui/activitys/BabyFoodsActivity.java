/*
 * Shows one day's menu and lets the user step back and forward a day at a time. The shown day is
 * the launch time plus currentDay whole days. Each arrow click changes currentDay and asks
 * BabyFoodManager for that day's list, with this activity as the callback. onResult first hides
 * all eighteen food slots, three main and three extra in each of the morning, noon and night
 * sections. It then drops each returned item into the first hidden slot of its group and finally
 * refreshes the date header and closes the progress dialog.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.BabyFoodManager;
import com.test.kindergarten.model.BabyFoodModel;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BabyFoodsActivity extends BaseActivity {
    /**
     * Meal type codes compared with BabyFoodModel.getFoodType(). Even codes are main dishes and
     * odd codes are extras, paired for morning (0, 1), noon (2, 3) and night (4, 5).
     */
    private static final int MONING_FOOD = 0;
    private static final int MONING_ADD_FOOD = 1;
    private static final int NOON_FOOD = 2;
    private static final int NOON_ADD_FOOD = 3;
    private static final int NIGHT_FOOD = 4;
    private static final int NIGHT_ADD_FOOD = 5;

    /**
     * Milliseconds in one day: 1000 * 60 * 60 * 24 = 86,400,000. This fits in an int, so the
     * constant expression does not overflow.
     */
    private static final long DAY_TIME = 1000 * 60 * 60 * 24;

    /**
     * The three meal sections. Each one holds slots with the ids main_food1..3 and add_food1..3,
     * which are looked up inside that section.
     */
    View food_morning;
    View food_afternoon;
    View food_night;

    LinearLayout left_arr;
    LinearLayout right_arr;
    
    TextView week_day;
    TextView date_day;

    /**
     * Fixed start instant. Every shown day is today + currentDay * DAY_TIME, so each step keeps
     * the time of day at which the activity started.
     */
    long today;
    String date;
    String weekDay;
    BabyFoodManager foodManager;

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
        // Read once, so every day offset is counted from the same instant.
        today = System.currentTimeMillis();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.food_main);
        setMainTitle(getResources().getString(R.string.baby_foods));

        food_morning = findViewById(R.id.food_morning);
        food_afternoon = findViewById(R.id.food_afternoon);
        food_night = findViewById(R.id.food_night);

        left_arr = (LinearLayout) findViewById(R.id.left_arr);
        right_arr = (LinearLayout) findViewById(R.id.right_arr);
        week_day = (TextView) findViewById(R.id.week_day);
        date_day = (TextView) findViewById(R.id.date_day);
        
        // currentDay is still 0 here, so the header shows the current date before any data
        // arrives.
        refreshDate();
    }

    @Override
    protected void initListener() {
        // Both arrows go to onClick below, which changes the day offset and requests the list
        // again.
        bindOnClickLister(this, left_arr, right_arr);
    }

    /**
     * Fills the food slots from the response. A failed call or a null map leaves the slots as they
     * were and shows a toast. Either way the date header is refreshed and the dialog closed.
     */
    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        if (isok && result != null) {
            boolean status = (Boolean) result.get("result_status");
            // Hides every slot so each response fills from slot 1 of each group. Without this,
            // items from the previously shown day would stay visible next to the new ones.
            initFoodList();
            if (status) {
                List<BabyFoodModel> foodList = (List<BabyFoodModel>) result.get("result_data");
                // Reset to null after each item. A food type matching no case therefore leaves it
                // null, and that item is skipped below.
                View view = null;
                for (BabyFoodModel babyFoodModel : foodList) {
                    switch (babyFoodModel.getFoodType()) {
                        // Takes the first hidden slot of the group. For example, the second
                        // morning main dish finds main_food1 already visible and goes to
                        // main_food2. If all three are visible, view is left on main_food3, so a
                        // fourth item of this type writes its name over the third one.
                        case MONING_FOOD:
                            view = food_morning.findViewById(R.id.main_food1);
                            if (view.getVisibility() == View.GONE) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view = food_morning.findViewById(R.id.main_food2);
                                if (view.getVisibility() == View.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view = food_morning.findViewById(R.id.main_food3);
                                    if (view.getVisibility() == View.GONE) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case MONING_ADD_FOOD:
                            view = food_morning.findViewById(R.id.add_food1);
                            if (view.getVisibility() == View.GONE) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view = food_morning.findViewById(R.id.add_food2);
                                if (view.getVisibility() == View.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view = food_morning.findViewById(R.id.add_food3);
                                    if (view.getVisibility() == View.GONE) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case NOON_FOOD:
                            view = food_afternoon.findViewById(R.id.main_food1);
                            if (view.getVisibility() == View.GONE) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view = food_afternoon.findViewById(R.id.main_food2);
                                if (view.getVisibility() == View.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view = food_afternoon.findViewById(R.id.main_food3);
                                    if (view.getVisibility() == View.GONE) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case NOON_ADD_FOOD:
                            view = food_afternoon.findViewById(R.id.add_food1);
                            if (view.getVisibility() == View.GONE) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view = food_afternoon.findViewById(R.id.add_food2);
                                if (view.getVisibility() == View.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view = food_afternoon.findViewById(R.id.add_food3);
                                    if (view.getVisibility() == View.GONE) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case NIGHT_FOOD:
                            view = food_night.findViewById(R.id.main_food1);
                            if (view.getVisibility() == View.GONE) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view = food_night.findViewById(R.id.main_food2);
                                if (view.getVisibility() == View.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view = food_night.findViewById(R.id.main_food3);
                                    if (view.getVisibility() == View.GONE) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case NIGHT_ADD_FOOD:
                            view = food_night.findViewById(R.id.add_food1);
                            if (view.getVisibility() == View.GONE) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view = food_night.findViewById(R.id.add_food2);
                                if (view.getVisibility() == View.GONE) {
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view = food_night.findViewById(R.id.add_food3);
                                    if (view.getVisibility() == View.GONE) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // showFoodItem marks the slot visible and sets its name. Clearing view stops
                    // the next item from reusing this slot when its type hits the default case.
                    if (view != null) {
                        Log.i("ttest", " babyFoodModel.getFoodName() = " + babyFoodModel.getFoodName());
                        showFoodItem(view, null, babyFoodModel.getFoodName());
                        view = null;
                    }
                }
            }
        } else {
            ToastUtil.showToast(this, "获取供餐列表失败");
        }

        // Runs on success and failure alike, so after each response the header shows the day that
        // was requested.
        refreshDate();
        cancelProgressDialog();
    }

    /**
     * Calling showFoodItem with a null name and a null URL hides the slot. This resets all
     * eighteen slots (3 sections x 6) before a response is filled in.
     */
    private void initFoodList() {
        View view = food_morning.findViewById(R.id.add_food1);
        showFoodItem(view, null, null);
        view = food_morning.findViewById(R.id.add_food2);
        showFoodItem(view, null, null);
        view = food_morning.findViewById(R.id.add_food3);
        showFoodItem(view, null, null);
        view = food_morning.findViewById(R.id.main_food1);
        showFoodItem(view, null, null);
        view = food_morning.findViewById(R.id.main_food2);
        showFoodItem(view, null, null);
        view = food_morning.findViewById(R.id.main_food3);
        showFoodItem(view, null, null);
        
        view = food_afternoon.findViewById(R.id.add_food1);
        showFoodItem(view, null, null);
        view = food_afternoon.findViewById(R.id.add_food2);
        showFoodItem(view, null, null);
        view = food_afternoon.findViewById(R.id.add_food3);
        showFoodItem(view, null, null);
        view = food_afternoon.findViewById(R.id.main_food1);
        showFoodItem(view, null, null);
        view = food_afternoon.findViewById(R.id.main_food2);
        showFoodItem(view, null, null);
        view = food_afternoon.findViewById(R.id.main_food3);
        showFoodItem(view, null, null);
        
        view = food_night.findViewById(R.id.add_food1);
        showFoodItem(view, null, null);
        view = food_night.findViewById(R.id.add_food2);
        showFoodItem(view, null, null);
        view = food_night.findViewById(R.id.add_food3);
        showFoodItem(view, null, null);
        view = food_night.findViewById(R.id.main_food1);
        showFoodItem(view, null, null);
        view = food_night.findViewById(R.id.main_food2);
        showFoodItem(view, null, null);
        view = food_night.findViewById(R.id.main_food3);
        showFoodItem(view, null, null);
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

    /**
     * Day offset from the start instant: negative for past days, positive for future ones. It
     * starts at 0 and has no bound.
     */
    int currentDay;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_arr:
            previewDay();
            break;

        case R.id.right_arr:
            nextDay();
            break;

        default:
            break;
        }
    }

    /**
     * Moves one day back and requests it. The header text changes only when onResult runs.
     */
    private void previewDay() {
        currentDay--;
        getFoodList();
    }

    private void nextDay() {
        currentDay++;
        getFoodList();
    }
    
    /**
     * Requests the selected day. For example, currentDay -1 asks for today minus 86,400,000 ms.
     * Multiplying the int offset by the long DAY_TIME gives a long product.
     */
    private void getFoodList() {
        showProgressDialog(R.string.baby_foods);
        foodManager.getBabyFoodList(today + currentDay * DAY_TIME, this);
    }

    @Override
    protected void getDataFromServer() {
        // foodManager is assigned only here, and getFoodList and the arrow clicks both use it.
        foodManager = new BabyFoodManager(this);
        getFoodList();
        showProgressDialog(R.string.baby_foods);
    }

    /**
     * Hides the slot when both the name and the URL are null or empty. Otherwise it shows the
     * slot, loads an image only for a non-null URL, and sets the name text. Every call in this
     * class passes a null URL, so only names are shown.
     */
    private void showFoodItem(View v, String foodUrl, String foodName) {
        if (TextUtils.isEmpty(foodName) && TextUtils.isEmpty(foodUrl)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) v.findViewById(R.id.food_image);
            TextView name = (TextView) v.findViewById(R.id.food_name);
            if (foodUrl != null) {
                mImageLoader.displayImage(foodUrl, icon);
            }
            name.setText(foodName);
        }
    }
    
    /**
     * Uses the same day formula as getFoodList, so the header matches the day that was last
     * requested.
     */
    private void refreshDate() {
        date_day.setText(formatDate(today + currentDay * DAY_TIME));
        week_day.setText(formDayOfWeek(today + currentDay * DAY_TIME));
    }
    
    /**
     * An argument of 0 falls back to the current time. Any other value is formatted with the
     * pattern yyyy-MM-dd in the default time zone.
     */
    private String formatDate(long date) {
        long l = date == 0 ? System.currentTimeMillis() : date;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(l));
    }
    
    /**
     * Date.getDay() returns 0 for Sunday through 6 for Saturday in the local time zone, and each
     * value is mapped to its string resource. The default branch would return an empty string.
     */
    private String formDayOfWeek(long date) {
        long l = date == 0 ? System.currentTimeMillis() : date;
        String dayOfWeek = "";
        switch(new Date(l).getDay()) {
            case 0:
                dayOfWeek = getString(R.string.sunday);
            break;
            case 1:
                dayOfWeek = getString(R.string.monday);
            break;
            case 2:
                dayOfWeek = getString(R.string.tuesday);
            break;
            case 3:
                dayOfWeek = getString(R.string.wednesday);
            break;
            case 4:
                dayOfWeek = getString(R.string.thursday);
            break;
            case 5:
                dayOfWeek = getString(R.string.friday);
            break;
            case 6:
                dayOfWeek = getString(R.string.saturday);
            break;
            default:
                break;
        }
        return dayOfWeek;
    }
}
