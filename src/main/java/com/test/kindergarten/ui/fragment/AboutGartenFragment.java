/*
 * Shows the kindergarten's profile screen: picture, name, address, phone, home page, description,
 * and the principal's name and photo. initData first asks PermissionManager whether the screen may
 * be shown, passing this fragment as listener. onResult then handles two rounds: the permission
 * answer in its 1056 branch and, if access is allowed, the profile data requested from the host
 * KindergartenTrendActivity's trend manager. Denial hides content_view and shows permission_alert,
 * and tapping the home page hands its address to a viewing activity.
 */
package com.test.kindergarten.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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
import com.test.kindergarten.model.AboutGartenModel;
import com.test.kindergarten.ui.activitys.KindergartenTrendActivity;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.Map;

@SuppressLint("ValidFragment")
public class AboutGartenFragment extends BaseFragment implements View.OnClickListener {
    ImageView kindergarten_image;
    TextView kindergarten_location;
    TextView kindergarten_name;
    TextView principal_name;
    ImageView principal_icon;
    TextView kindergarten_phone;
    TextView kindergarten_home_page;
    TextView simple_description;
    TextView kindergarten_description;
    TextView permission_alert;
    RelativeLayout content_view;
    public AboutGartenFragment() {
    }

    /**
     * Lint flags fragments with non-default constructors because the system re-creates them
     * through the empty one; the Bundle is stored with setArguments so it survives that
     * re-creation.
     */
    @SuppressLint("ValidFragment")
    public AboutGartenFragment(Bundle bundle) {
        setArguments(bundle);
    }

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    /**
     * Home page address saved by onResult and read by onClick; it is set only together with the
     * click listener, so it is non-null whenever onClick can run.
     */
    String url;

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
        // Starts the flow; the permission answer is handled by the 1056 branch of onResult.
        new PermissionManager(mActivity).isPerform("2014122610343651659",0,this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_garten, container, false);
        kindergarten_image  = (ImageView) root.findViewById(R.id.kindergarten_image);
        kindergarten_location = (TextView) root.findViewById(R.id.kindergarten_location);
        kindergarten_name = (TextView) root.findViewById(R.id.kindergarten_name);
        principal_name = (TextView) root.findViewById(R.id.principal_name);
        principal_icon = (ImageView) root.findViewById(R.id.principal_icon);
        kindergarten_phone = (TextView) root.findViewById(R.id.kindergarten_phone);
        kindergarten_home_page = (TextView) root.findViewById(R.id.kindergarten_home_page);
        simple_description = (TextView) root.findViewById(R.id.simple_description);
        kindergarten_description =((TextView) root.findViewById(R.id.kindergarten_description));
        permission_alert = (TextView)root.findViewById(R.id.permission_alert);
        content_view = (RelativeLayout)root.findViewById(R.id.content_view);
        return root;
    }

    @Override
    public void onResult(int eventCode, boolean isok, Map<String, Object> dataMap) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + dataMap);
        // The map must hold a Boolean under result_status, since a missing key fails when it is
        // unboxed. A failed call or a null map shows the load-failed toast instead.
        if (isok && dataMap != null) {
            boolean result_status = (Boolean) dataMap.get("result_status");
            // Permission answer: when granted, the profile request goes out with this fragment as
            // listener, and the method returns before the notification at the end, which then runs
            // after the data round instead.
            if(eventCode == 1056){
                if(result_status){
                    Log.i(TAG,"有权限查看关于我园界面");
                    KindergartenTrendActivity activity = (KindergartenTrendActivity) mActivity;
                    activity.mTrendManager.getAboutGartenList(this);
                    return;
                }else{
                    permission_alert.setVisibility(View.VISIBLE);
                    content_view.setVisibility(View.GONE);
                }
            }else{
                if (result_status) {
                    // Data round: the host must be a KindergartenTrendActivity, whose shared image
                    // loader fills both pictures. Each field is set only when non-null, so absent
                    // values leave the layout's own text or image in place.
                    AboutGartenModel gartenModel = (AboutGartenModel) dataMap.get("result_data");
                    KindergartenTrendActivity activity = (KindergartenTrendActivity) mActivity;
                    ImageLoader mImageLoader = activity.mImageLoader;
                    if (gartenModel.getMyschoolimg() != null) {
                        mImageLoader.displayImage(gartenModel.getMyschoolimg(), kindergarten_image);
                    }
                    if (gartenModel.getMyschoolname() != null) {
                        kindergarten_name.setText(gartenModel.getMyschoolname());
                    }
                    if (gartenModel.getMyshcooladdress() != null) {
                        kindergarten_location.setText(gartenModel.getMyshcooladdress());
                    }
                    if (gartenModel.getMytel() != null) {
                        kindergarten_phone.setText(gartenModel.getMytel());
                    }

                    if (gartenModel.getTheurl() != null) {
                        url = gartenModel.getTheurl();
                        kindergarten_home_page.setText(gartenModel.getTheurl());
                        kindergarten_home_page.setOnClickListener(this);
                    }

                    if (gartenModel.getMytext() != null) {
                        kindergarten_description.setText(gartenModel.getMytext());
                    }

                    if (gartenModel.getYzname() != null) {
                        principal_name.setText(gartenModel.getYzname());
                    }
                    if (gartenModel.getYzPhoto() != null) {
                        // The principal photo is drawn with corners rounded by a 90 px radius, on
                        // a DisplayImageOption builder given ic_yeydt_gywy_005.
                        DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_yeydt_gywy_005).displayer(new RoundedBitmapDisplayer(90)).build();
                        mImageLoader.displayImage(gartenModel.getYzPhoto(), principal_icon,options);
                    }

                } else {
                    ToastUtil.showToast(mActivity, "获取数据为空");

                }
            }


        } else {
            ToastUtil.showToast(mActivity, "获取数据失败");

        }
        // Reached after every outcome except a granted permission, including denial and the empty
        // or failed toasts.
        Utils.notifyMessage(286331157);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.kindergarten_home_page:

                Uri content_url = Uri.parse("http://" + url);
                Intent it = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(it);
                break;


        }
    }

}
