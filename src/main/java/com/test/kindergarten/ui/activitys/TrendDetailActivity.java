/*
 * Shows the detail page for one item of a type code: an active (1028), a notice (1034) or a news
 * item (1036), and lets the user comment on it or reply to a comment. initData reads the type,
 * title and key from the launching intent. initView shows or hides the sign-up and comment areas
 * by type. getDataFromServer asks TrendManager for the detail, which comes back through onResult.
 * For actives and news, onResult flattens the comments, issues one reply request per entry and
 * puts in a new comment adapter once all have answered. The isReply and commentKey fields are
 * shared by the reply button, list taps and the send button to decide whether a send is a comment
 * or a reply.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.ActiveCommentModel;
import com.test.kindergarten.model.BabyActiveModel;
import com.test.kindergarten.model.BabyInformationModel;
import com.test.kindergarten.model.NewsCommentModel;
import com.test.kindergarten.model.NewsListModel;
import com.test.kindergarten.model.NoticeModel;
import com.test.kindergarten.ui.adapter.ActiveCommentAdapter;
import com.test.kindergarten.ui.adapter.TrendCommentAdapter;
import com.test.kindergarten.ui.utils.ListViewUtils;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrendDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra keys read in initData; callers put the type code, the page subtitle and the key
     * of the item to show.
     */
    public final static String KEY_TYPE = "type";
    public final static String KEY_TITLE = "title";
    public final static String KEY_TREND_ID = "trend_id";
    private String mTitle;
    /**
     * Type code of the item; it is 0 when the extra is missing, which matches none of the branches
     * below, so getDataFromServer sends no request and the sign-up area stays hidden.
     */
    private int mType;
    /**
     * Key of the shown item; onResult replaces it with the key carried by the loaded model, and it
     * is sent with comments, replies and the scan-people screen.
     */
    private String mTrendKey;
    /**
     * Created anew in each getDataFromServer call; the send button and both reply loaders use it,
     * so they depend on a load having been started first.
     */
    TrendManager mTrendManager;
    
    ImageView head_icon;
    TextView head_name;
    TextView head_date;
    TextView head_count;
    
    TextView content_title;
    RelativeLayout scan_people;
    ImageView scan_people_icon;
    TextView scan_people_text;
    
    TextView content;
    ImageView content_image;
    ListView comment_list;
    EditText mCommentEdit;
    TextView mSendBtn;
    /**
     * Both adapters are built only once all replies have loaded; onItemClick reads items from the
     * one that matches mType.
     */
    TrendCommentAdapter mNewsCommentAdapter;
    ActiveCommentAdapter mActiveCommentAdapter;
    /**
     * Header avatar options: the given placeholder drawable and a rounded displayer with radius
     * 180.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(
            R.drawable.ic_yeydt_gywy_005).displayer(
            new RoundedBitmapDisplayer(180)).build();
    
    /**
     * Options for the first attached image of a news item.
     */
    DisplayImageOptions contentImageOptions = DisplayImageOption.getHttpBuilder(R.drawable.ic_zls_006).build();
    
    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        mTrendKey = getIntent().getStringExtra(KEY_TREND_ID);
    }

    View trend_detail_comment_edit;
    View sign_up_area;
    /**
     * Five fixed baby slots in the sign-up area; at most five are shown, and more_item marks that
     * there are more.
     */
    View baby_1; 
    View baby_2;
    View baby_3;
    View baby_4;
    View baby_5;
    LinearLayout more_item;
    LinearLayout people_list_area;

    TextView sign_up_people_count;
    TextView sign_up_time;
    
    @Override
    protected void initView() {
        setContentView(R.layout.trend_detail);
        head_icon = (ImageView) findViewById(R.id.head_icon);
        head_name = (TextView) findViewById(R.id.head_name);
        head_date = (TextView) findViewById(R.id.head_date);
        head_count = (TextView)findViewById(R.id.head_count);
        
        content_title = (TextView)findViewById(R.id.content_title);
        scan_people = (RelativeLayout)findViewById(R.id.scan_people);
        scan_people_icon = (ImageView)findViewById(R.id.scan_people_icon);
        scan_people_text = (TextView)findViewById(R.id.scan_people_text);
        
        content = (TextView)findViewById(R.id.trend_content);
        content_image = (ImageView)findViewById(R.id.content_image);
        comment_list = (ListView) findViewById(R.id.comment_list);
        mCommentEdit = (EditText) findViewById(R.id.comment_edit);
        mSendBtn = (TextView) findViewById(R.id.send_btn);
        
        trend_detail_comment_edit = findViewById(R.id.trend_detail_comment_edit);
        //init sign up area
        sign_up_area = findViewById(R.id.sign_up_area);
        baby_1 = findViewById(R.id.baby_1);
        baby_2 = findViewById(R.id.baby_2);
        baby_3 = findViewById(R.id.baby_3);
        baby_4 = findViewById(R.id.baby_4);
        baby_5 = findViewById(R.id.baby_5);

        more_item = (LinearLayout)findViewById(R.id.more_item);
        people_list_area = (LinearLayout)findViewById(R.id.people_list_area);
        
        sign_up_people_count = (TextView)findViewById(R.id.sign_up_people_count);
        sign_up_time = (TextView)findViewById(R.id.sign_up_time);
        // the sign up area is only shown for actives
        if(mType == 1028) {
            sign_up_area.setVisibility(View.VISIBLE);
            // Starts with no slots visible; onResult redraws them with the real sign-up count once
            // the active has loaded.
            showSignUpPerson(0);
        }else {
            sign_up_area.setVisibility(View.GONE);
        }
        
        // notices cannot be commented
        if(mType == 1034) {
            trend_detail_comment_edit.setVisibility(View.GONE);
        }else {
            trend_detail_comment_edit.setVisibility(View.VISIBLE);
        }
        
        comment_list.setAdapter(mNewsCommentAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(comment_list);
        setSubTitle(mTitle);
    }

    @Override
    protected void initListener() {
        // Send and scan-people clicks both go to onClick; list taps go to onItemClick to choose a
        // reply target.
        bindOnClickLister(this, mSendBtn, scan_people);
        comment_list.setOnItemClickListener(this);
    }
    
    BabyActiveModel active;
    NewsListModel news;
    NoticeModel notice;
    /**
     * When true, the next send posts a reply to commentKey instead of a new comment; it is set by
     * the reply button or a list tap and cleared after every send attempt.
     */
    boolean isReply;
    String commentKey;
    

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // The progress dialog is closed first, whatever the outcome of the call.
        cancelProgressDialog();
        if(isok) {
            // result_status separates an empty answer from a good one; result_data is read only
            // when it is true.
            boolean status = (Boolean) result.get("result_status");
            if(status) {
                Object obj = result.get("result_data");
                switch (event) {
                // After a comment is posted (either code), a success toast is shown and the whole
                // detail is reloaded so the new comment appears.
                case 1030:
                case 1038:
                    ToastUtil.showToast(this, "评论成功");
                    getDataFromServer();
                    break;
                // After a reply is posted (either code), a success toast is shown and the detail
                // is reloaded in the same way.
                case 1031:
                case 1039:
                    ToastUtil.showToast(this, "回复成功");
                    getDataFromServer();
                    break;
                // Active detail: the model fills the header, body and sign-up fields, then its
                // comments are flattened and their replies fetched; head_count shows the size of
                // the flattened list, so replies already attached count too.
                case 1028:
                    active = (BabyActiveModel) obj;
                    mTrendKey = active.getActiveKey();
                    //set data to view
                    content_title.setText(active.getActiveTitle());
                    // Content is HTML, so it is rendered through Html.fromHtml rather than shown
                    // as raw markup.
                    content.setText(Html.fromHtml(active.getActiveContent()));
                    head_name.setText(active.getPublisher());
                    mImageLoader.displayImage(active.getPersonimg(), head_icon, options);
                    head_date.setText(active.getPublishDate());
                    sign_up_time.setText(getString(R.string.sign_up_time, active.getStarttime(), active.getEndtime()));
                    sign_up_people_count.setText(getString(R.string.sign_person_count, active.getYlpersonno()));
                    // ylpersonno is used both as the shown count and to decide how many baby slots
                    // appear.
                    showSignUpPerson(active.getYlpersonno());
                    List<ActiveCommentModel> listActiveComment = formatActiveCommentReply(active.getActiveCommentList());
                    getActiveReply(listActiveComment);
                    head_count.setText("" + listActiveComment.size());
                    
                    break;
                // The notice branch reads no comment list, so the count is fixed at 0 and no reply
                // loading starts.
                case 1034:
                    notice = (NoticeModel) obj;
                    mTrendKey = notice.getNoticeKey();
                    //set data to view
                    content_title.setText(notice.getNottitle());
                    content.setText(Html.fromHtml(notice.getNoticeContent()));
                    head_name.setText(notice.getTeacherName());
                    mImageLoader.displayImage(notice.getTeacherImage(), head_icon, options);
                    head_date.setText(notice.getNoticePublishDate());
                    head_count.setText("0");
                    break;
                case 1036:
                    news = (NewsListModel) obj;
                    mTrendKey = news.getNewsKey();
                  //set data to view
                    content_title.setText(news.getNewsTitle());
                    content.setText(Html.fromHtml(news.getNewsContent()));
                    head_name.setText(news.getTeacherName());
                    mImageLoader.displayImage(news.getTeacherImage(), head_icon, options);
                    head_date.setText(news.getNewsDate());
                    // Only the first attached image is shown, and only when the list is non-null
                    // and non-empty.
                    if(news.getFileimage() != null && news.getFileimage().size()>0) {
                        mImageLoader.displayImage(news.getFileimage().get(0).getImagepath(), content_image, contentImageOptions);
                    }
                    
                    // Same flatten-then-load path as for actives, with news comment models and
                    // TrendCommentAdapter.
                    List<NewsCommentModel> list = formatCommentReply(news.getCommentList());
                    getNewsReply(list);
                    head_count.setText("" + list.size());
                    break;
                }
            }else {
                ToastUtil.showToast(this, "加载数据为空。");
            }
        }else {
            ToastUtil.showToast(this, "加载数据失败，请稍后再试。");
        }
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dMetrics) {}

    @Override
    protected void getDataFromServer() {
        mTrendManager = new TrendManager(this);
        // The default dialog text is the news one; the notice and active cases overwrite it before
        // the dialog is shown.
        int res = R.string.get_news_detail;
        switch (mType) {
        case 1036:
            mTrendManager.getNewsInfo(mTrendKey, this);
            break;
        case 1034:
            res = R.string.get_notice_detail;
            mTrendManager.getNoticeInfo(mTrendKey, this);
            break;
        case 1028:
            res = R.string.get_active_detail;
            mTrendManager.getActivesInfo(mTrendKey, this);
            break;
        }
        showProgressDialog(res);
    }
    

    @Override
    public boolean handleNotifyMessage(Message msg) {
        // None of the three message hooks handles anything; each returns false.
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
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_btn:
            String content_str = mCommentEdit.getText().toString();
            if(TextUtils.isEmpty(content_str)) {
                ToastUtil.showToast(this, "回复的内容不能为空");
            }else {
                //do comment
                if(isReply) {
                    switch (mType) {
                    case 1036:
                        mTrendManager.replyNews(mTrendKey, commentKey, content_str, this);
                        break;
                    case 1028:
                        mTrendManager.replyActives(mTrendKey, commentKey, content_str, this);
                        break;
                    }
                }else {
                    switch (mType) {
                    case 1036:
                        mTrendManager.commentNews(mTrendKey, content_str, this);
                        break;
                    case 1028:
                        mTrendManager.commentActives(mTrendKey, content_str, this);
                        break;
                    }
                }
            }
            // Reply state and the edit box are reset even when the text was empty, so an empty
            // attempt also drops the chosen reply target.
            isReply = false;
            commentKey = "";
            mCommentEdit.setText("");
            break;
        case R.id.scan_people:
            // Opens ScanPeopleActivity with the item key and a type code mapped from mType: 1036
            // to 1052, 1034 to 1053, 1028 to 1054; other types pass no type extra.
            Intent intent = new Intent(this, ScanPeopleActivity.class);
            intent.putExtra("key", mTrendKey);
            
            switch (mType) {
            case 1036:
                intent.putExtra("type", 1052);
                break;
            case 1034:
                intent.putExtra("type", 1053);
                break;
            case 1028:
                intent.putExtra("type", 1054);
                break;
            }
            startActivity(intent);
            break;
        // The reply view carries the target comment key under tag R.id.reply and the author name
        // under R.id.name; the prefilled prefix stays in the edit box and is sent as part of the
        // reply text.
        case R.id.reply:
            commentKey = (String) v.getTag(R.id.reply);
            mCommentEdit.setText("回复 " + v.getTag(R.id.name) +": ");
            isReply = true;
            Log.i("test", "reply onClick -> commentKey = " + commentKey);
            break;
        }
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Selects the comment at the tapped position, from the adapter of the current type, as the
        // reply target without changing the edit box text.
        if(mType == 1028) {
            ActiveCommentModel obj = (ActiveCommentModel) mActiveCommentAdapter.getItem(position);
            commentKey = obj.getActiveCommentKey();
            isReply =true;
        }else if(mType == 1036) {
            NewsCommentModel obj = (NewsCommentModel) mNewsCommentAdapter.getItem(position);
            commentKey = obj.getNewCommentKey();
            isReply =true;
        }
    }
    
    /**
     * Passes null, so it only hides the people list and shows a count of 0.
     */
    private void showActiveDetail(BabyActiveModel active) {
        showSignUpPeople(null);
    }
    
    /**
     * With a list, initViewStatus first hides everything, then the switch falls through from the
     * count's case down to case 0, so a count of 3 turns on slots 3, 2 and 1. Counts above five
     * take the default branch, which shows four slots plus more_item.
     */
    private void showSignUpPeople(List<BabyInformationModel> signBabyList) {

        if(signBabyList != null) {
            sign_up_time = (TextView) findViewById(R.id.sign_up_time);
            int count = signBabyList.size();
            //init sign up area
            initViewStatus();              
            switch (count) {
            case 5:
                baby_5.setVisibility(View.VISIBLE);
                more_item.setVisibility(View.GONE);
            case 4:
                baby_4.setVisibility(View.VISIBLE);
            case 3:
                baby_3.setVisibility(View.VISIBLE);
            case 2:
                baby_2.setVisibility(View.VISIBLE);
            case 1:
                baby_1.setVisibility(View.VISIBLE);
            case 0:
                people_list_area.setVisibility(View.GONE);
                break;
            default:
                more_item.setVisibility(View.VISIBLE);
                baby_5.setVisibility(View.GONE);                
                baby_4.setVisibility(View.VISIBLE);
                baby_3.setVisibility(View.VISIBLE);
                baby_2.setVisibility(View.VISIBLE);
                baby_1.setVisibility(View.VISIBLE);
            }
            sign_up_people_count.setText(getResources().getString(R.string.active_sign_up_people_count, count));
        }else {
            people_list_area.setVisibility(View.GONE);
            sign_up_people_count.setText(getResources().getString(R.string.active_sign_up_people_count, 0));
        }
    }
    
    /**
     * Hides all slots, more_item and the list area; unlike initSignUp, it also leaves the list
     * area hidden.
     */
    private void initViewStatus() {
        more_item.setVisibility(View.GONE);
        baby_5.setVisibility(View.GONE);
        baby_4.setVisibility(View.GONE);
        baby_3.setVisibility(View.GONE);
        baby_2.setVisibility(View.GONE);
        baby_1.setVisibility(View.GONE);
        people_list_area.setVisibility(View.GONE);
    }
    
    /**
     * Flattens one level: each top-level comment is marked type 0 and followed by its replies
     * marked type 1, so A with replies a1 and a2, then B, gives [A, a1, a2, B]. The models are
     * changed in place and replies of replies are not walked. Null gives null, and an empty list
     * gives an empty list.
     */
    private List<NewsCommentModel> formatCommentReply(List<NewsCommentModel> commentList) {
        List<NewsCommentModel> result = null;
        if(commentList == null) {
            return null;
        }else {
            result = new ArrayList<NewsCommentModel>();
            for(NewsCommentModel comment : commentList) {
                comment.setType(0);
                result.add(comment);
                List<NewsCommentModel> replyList = comment.getReplyList();
                if(comment.getReplyList() != null) {
                    for(NewsCommentModel reply : replyList) {
                        reply.setType(1);
                        result.add(reply);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Same flattening for active comments, using setIsReply(0) and setIsReply(1) as the row
     * marker.
     */
    private List<ActiveCommentModel> formatActiveCommentReply(List<ActiveCommentModel> commentList) {
        List<ActiveCommentModel> result = null;
        if(commentList == null) {
            return null;
        }else {
            result = new ArrayList<ActiveCommentModel>();
            for(ActiveCommentModel comment : commentList) {
                comment.setIsReply(0);
                result.add(comment);
                List<ActiveCommentModel> replyList = comment.getReplyList();
                if(comment.getReplyList() != null) {
                    for(ActiveCommentModel reply : replyList) {
                        reply.setIsReply(1);
                        result.add(reply);
                    }
                }
            }
        }
        return result;
    }
    /**
     * Reset used before showSignUpPerson: all slots and more_item are hidden and the list area is
     * visible.
     */
    private void initSignUp() {
        baby_1.setVisibility(View.GONE);
        baby_2.setVisibility(View.GONE);
        baby_3.setVisibility(View.GONE);
        baby_4.setVisibility(View.GONE);
        baby_5.setVisibility(View.GONE);
        more_item.setVisibility(View.GONE);
        people_list_area.setVisibility(View.VISIBLE);
    }
    /**
     * Math.min caps the switch at five and the cases fall through, so a count of 3 shows slots 3,
     * 2 and 1. Zero or a negative count takes the default branch and hides the list area. A count
     * of 7 shows all five slots and then more_item.
     */
    private void showSignUpPerson(int count) {
        initSignUp();
        switch (Math.min(count, 5)) {
        case 5:
            baby_5.setVisibility(View.VISIBLE);
        case 4:
            baby_4.setVisibility(View.VISIBLE);
        case 3:
            baby_3.setVisibility(View.VISIBLE);
        case 2:
            baby_2.setVisibility(View.VISIBLE);
        case 1:
            baby_1.setVisibility(View.VISIBLE);
            break;
        default:
            people_list_area.setVisibility(View.GONE);
        }
        if(count > 5) {
            more_item.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sends one reply request per entry and rebuilds the adapter only after all of them have
     * answered. Null or empty input returns at once, so no adapter is built.
     */
    private void getNewsReply(final List<NewsCommentModel> commentList) {
        if(commentList == null || commentList.size() <= 0) {
            return;
        }
        int count = commentList.size();
        // indices of comments whose replies are still loading
        final Set<Integer> set = new HashSet<Integer>();
        for(int i=0; i<count; i++) {
            set.add(i);
        }
        for(int i=0; i<count; i++) {
            final NewsCommentModel comment = commentList.get(i);
            final int index = i;
            // index and comment are final per-iteration copies, so each callback updates its own
            // entry.
            mTrendManager.getNewsCommentList(comment.getNewCommentKey(), new RequestCallback() {
                
                @Override
                public void onResult(int event, boolean isok, Map<String, Object> result) {
                    Log.i("getNewsReply", " i = " + index + ", isok =" + isok + ", result = " + result);
                    // A failed or null answer leaves the entry's reply list as it was, but it
                    // still counts as answered below.
                    if(isok && result != null) {
                        List<NewsCommentModel> list = (List<NewsCommentModel>) result.get("result_data");
                        comment.setReplyList(list);
                    }
                    // Example: with three entries the set starts as {0, 1, 2}; answers may arrive
                    // in any order, and only the removal that empties the set builds the adapter.
                    set.remove(index);
                    if(set.size() == 0) {
                        // The list is flattened again with the new reply lists before being given
                        // to a fresh TrendCommentAdapter.
                        List<NewsCommentModel> replyList = formatCommentReply(commentList);
                        if(commentList != null) {
                            mNewsCommentAdapter = new TrendCommentAdapter(TrendDetailActivity.this, replyList, mImageLoader);
                            comment_list.setAdapter(mNewsCommentAdapter);
                            ListViewUtils.setListViewHeightBasedOnChildren(comment_list);
                        }
                    }
                }
            });
        }
        
    }

    /**
     * Mirror of getNewsReply for active comments, using getActivesComment and ActiveCommentAdapter
     * with the same pending-index set.
     */
    private void getActiveReply(final List<ActiveCommentModel> list) {
        if(list == null || list.size() <= 0) {
            return;
        }

        int count = list.size();
        // indices of comments whose replies are still loading
        final Set<Integer> set = new HashSet<Integer>();
        for(int i=0; i<count; i++) {
            set.add(i);
        }
        for(int i=0; i<count; i++) {
            final ActiveCommentModel comment = list.get(i);
            final int index = i;
            mTrendManager.getActivesComment(comment.getActiveCommentKey(), new RequestCallback() {
                
                @Override
                public void onResult(int event, boolean isok, Map<String, Object> result) {
                    Log.i("getActiveReply", " i = " + index + ", isok =" + isok + ", result = " + result);
                    if(isok && result != null) {
                        List<ActiveCommentModel> replyList = (List<ActiveCommentModel>) result.get("result_data");
                        comment.setReplyList(replyList);
                    }
                    // Each answer, failed or not, removes its index; the one that empties the set
                    // builds the adapter from the re-flattened list.
                    set.remove(index);
                    if(set.size() == 0) {
                        List<ActiveCommentModel> listActiveComment = formatActiveCommentReply(list);
                        if(listActiveComment != null) {
                            mActiveCommentAdapter = new ActiveCommentAdapter(TrendDetailActivity.this, listActiveComment, mImageLoader);
                            comment_list.setAdapter(mActiveCommentAdapter);
                            ListViewUtils.setListViewHeightBasedOnChildren(comment_list);
                        }
                    }
                }
            });
        }
    }

    
}
